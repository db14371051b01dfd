package com.dortelio.mt.chat.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends cached for the IM session; clear() forgets them at logout.
 */
public class FriendshipInfo {
    private static final FriendshipInfo instance = new FriendshipInfo();
    private final List<String> friends = new ArrayList<>();

    public static FriendshipInfo getInstance() {
        return instance;
    }

    public void clear() {
        friends.clear();
    }
}
