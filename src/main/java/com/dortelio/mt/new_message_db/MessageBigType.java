/*
 * Names the message kinds as plain strings.
 */
package com.dortelio.mt.new_message_db;

public class MessageBigType {
    /**
     * These are public static but not final, so any code can reassign them; compare against them
     * with equals rather than ==.
     */
    public static String messageInvalid = "Invalid";
    public static String messageText = "Text";
    public static String messageFace = "Face";
    public static String messageImage = "Image";
    public static String messageSound = "Sound";
    public static String messageVideo = "Video";
    public static String messageGroupTips = "GroupTips";
    public static String messageFile = "File";
    public static String messageCustom = "Custom";
    public static String messageCustomExt = "CustomExt";
    public static String messageGroupSystem = "GroupSystem";
    public static String messageRevoke = "Revoke";
    public static String messageCustomVoice = "CustomVoice";
    public static String messageCustomVideo = "CustomVideo";

}
