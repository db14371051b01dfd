package com.dortelio.mt.new_message_db;

/**
 * The conversation table of im_message.db.
 */
public class ConversionDB {
    public static final String CONVERSION_TABLE = "conversion";
}
