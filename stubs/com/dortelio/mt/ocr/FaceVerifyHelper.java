package com.dortelio.mt.ocr;

import android.app.Activity;
import android.content.Intent;

import com.dortelio.mt.common.activity.FaceVerifyActivity;

/**
 * Stand-in for the face-verification SDK and its camera (a device, not rebuilt): the SDK films the
 * user and tells whether a live face was found. Here the camera finds one while faceInView holds,
 * which nothing in the app changes (a test may). The outcome shows on FaceVerifyActivity
 * ("success"), started for the host's result under REQUEST_CODE.
 */
public class FaceVerifyHelper {
    public static final int REQUEST_CODE = 3001;
    public static boolean faceInView = true;
    private final Activity host;

    public FaceVerifyHelper(Activity host) {
        this.host = host;
    }

    public void startFaceVerify() {
        FaceVerifyActivity.faceVerifyHelper = this;
        host.startActivityForResult(new Intent(host, FaceVerifyActivity.class).putExtra("success", faceInView), REQUEST_CODE);
    }
}
