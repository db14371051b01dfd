package com.dortelio.mt.chat.entity;

/**
 * A call the backend started: the room to enter, its type (1000 video, 1001 voice) and the text
 * to show while calling.
 */
public class CallInfo {
    public int roomid;
    public String type;
    public String hint;
}
