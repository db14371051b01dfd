package com.dortelio.mt.chat.event;

/**
 * A "user came online" notice. user_type is gold_house, followers or watctman.
 */
public class GHMessageEvent {
    public String user_id;
    public String user_type;
    public String user_nickname;
    public String user_headpho;
}
