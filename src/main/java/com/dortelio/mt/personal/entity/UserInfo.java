package com.dortelio.mt.personal.entity;

/**
 * The id of the user logged in to the IM.
 */
public class UserInfo {
    private static UserInfo instance = new UserInfo();
    private String id;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
