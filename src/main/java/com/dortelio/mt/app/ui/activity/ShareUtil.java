package com.dortelio.mt.app.ui.activity;

import android.content.Context;

/**
 * Flags and values kept in the app's SharedPreferences.
 */
public class ShareUtil {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) value).apply();
        } else {
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
