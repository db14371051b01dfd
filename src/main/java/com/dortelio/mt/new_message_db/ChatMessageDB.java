package com.dortelio.mt.new_message_db;

/**
 * Per-peer message tables and the file endings of stored voice and video messages.
 */
public class ChatMessageDB {
    public static final String tableNamePrefix = "chat_message_";
    public static final String VoicePrefix = ".amr";
    public static final String VideoPrefix = ".mp4";
}
