/*
 * Writes debug messages to logcat under the single tag KLog.
 */
package com.mm.framework.klog;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
