/*
 * Asks the IM SDK's manager to log out and only logs the outcome; the call returns at once and the
 * result arrives later in the callback.
 */
package com.mm.qcloud.tlslib.service;

import android.util.Log;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * Signs the user in and out of the IM service.
 */
public class TlsBusiness {
    private static final String TAG = "TlsBusiness";

    /**
     * The userId appears only in the log lines.
     */
    public static void logout(final String userId) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "logout " + userId + " failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "logout " + userId);
            }
        });
    }
}
