/*
 * Stores boolean flags under keys in the app's private preferences file share_data; apply()
 * returns before the write reaches disk.
 */
package com.dortelio.mt.app.ui.activity;

import android.content.Context;

/**
 * Flags kept in the app's SharedPreferences.
 */
public class ShareUtil {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        // value must be a non-null Boolean, because the cast and the unboxing accept nothing else.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) value).apply();
    }
}
