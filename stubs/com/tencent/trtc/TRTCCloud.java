package com.tencent.trtc;

import android.content.Context;

/**
 * Stand-in for the Tencent TRTC SDK's call engine (a device and media SDK is not rebuilt): it
 * records the room and scene of the call that is started and no camera, microphone or network is
 * used.
 */
public class TRTCCloud {
    private static TRTCCloud instance;
    private TRTCCloudDef.TRTCParams room;
    private int scene;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.room = params;
        this.scene = scene;
    }
}
