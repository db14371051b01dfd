package com.dortelio.mt.home.event;

/**
 * Posted when a memo name was set; data is what the server returned for it.
 */
public class RefreshNicknameEvent {
    public String data;

    public RefreshNicknameEvent(String data) {
        this.data = data;
    }
}
