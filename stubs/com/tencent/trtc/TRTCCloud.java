package com.tencent.trtc;

import android.content.Context;

/**
 * Stand-in for the Tencent TRTC SDK's call engine (a device and media SDK is not rebuilt): entering
 * a room uses no camera, microphone or network.
 */
public class TRTCCloud {
    private static TRTCCloud instance;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
    }
}
