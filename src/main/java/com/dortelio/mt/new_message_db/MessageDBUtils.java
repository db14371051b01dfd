package com.dortelio.mt.new_message_db;

/**
 * A message shows its time when it comes more than hasTime seconds after the one before it.
 */
public class MessageDBUtils {
    public static final long hasTime = 300;
}
