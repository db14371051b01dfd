/*
 * Wraps one private SharedPreferences file per instance for string values, plus a static writer
 * for first-run flags in their own file.
 */
package com.dortelio.mt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortelio.mt.app.MiChatApplication;

/**
 * Named preferences.
 */
public class SPUtil {
    private final SharedPreferences sp;

    public SPUtil(String name) {
        sp = MiChatApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply() writes in the background, while the in-memory value is visible to getString
        // immediately.
        sp.edit().putString(key, value).apply();
    }

    public void clear() {
        // Empties only this instance's file.
        sp.edit().clear().apply();
    }

    /** The first-run flags, kept in the preferences "isfrist". */
    public static void writeIsFristSP(String key, boolean value) {
        // Writes to the "isfrist" file, not to the instance's sp.
        MiChatApplication.getContext().getSharedPreferences("isfrist", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
