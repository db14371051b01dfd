package com.dortelio.mt.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dortelio.mt.utils.rom.GlideLoadUtil;

public class GlideUtils {

    /**
     * Loads the image at url into the view; a null url leaves the view empty.
     */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        GlideLoadUtil.getInstance().glideLoad(context, url, imageView, 0);
    }
}
