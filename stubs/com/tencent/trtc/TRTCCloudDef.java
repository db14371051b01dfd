package com.tencent.trtc;

/**
 * Stand-in for the Tencent TRTC SDK's definitions (a media SDK is not rebuilt): the call scenes
 * and the room to enter.
 */
public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static class TRTCParams {
        public String userId;
        public int roomId;
    }
}
