package com.dortelio.mt.chat.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups cached for the IM session; clear() forgets them at logout.
 */
public class GroupInfo {
    private static final GroupInfo instance = new GroupInfo();
    private final List<String> groups = new ArrayList<>();

    public static GroupInfo getInstance() {
        return instance;
    }

    public void clear() {
        groups.clear();
    }
}
