package com.dortelio.mt.utils.dialog;

import android.content.Context;

public class DialogUtil {

    /** The choice of a voice or a video call. */
    public static void showSvVideoDialog(Context context, SvVideoDialog.SvVideoClickLisenter listener) {
        SvVideoDialog dialog = new SvVideoDialog(context, listener);
        dialog.setContent();
        dialog.show();
    }
}
