/*
 * Wraps one private SharedPreferences file named debug_sp, fetched again from the application
 * context on every call, with string and boolean accessors and their defaults.
 */
package com.quatetia;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortelio.mt.app.MiChatApplication;

/**
 * The couple space's values and flags, kept in the app's SharedPreferences.
 */
public class SpUtil {
    private static SharedPreferences sp() {
        return MiChatApplication.getContext().getSharedPreferences("debug_sp", Context.MODE_PRIVATE);
    }

    /**
     * Returns null for an unset key; the two-argument form or getValueNotNull give another
     * default.
     */
    public static String getValue(String key) {
        return sp().getString(key, null);
    }

    public static String getValue(String key, String def) {
        return sp().getString(key, def);
    }

    public static String getValueNotNull(String key) {
        return sp().getString(key, "");
    }

    public static void saveValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later get already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    /**
     * The one-argument form stores true.
     */
    public static void saveStatus(String key) {
        saveStatus(key, true);
    }

    public static void saveStatus(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getStatus(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * Removes every key in debug_sp only; other preference files are untouched.
     */
    public static void cleanAll() {
        sp().edit().clear().apply();
    }
}
