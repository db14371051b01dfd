package com.dortelio.mt.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Loads the app's images from its resources as they are. getResBitmap decodes at once and calls
 * the listener before it returns, so views that size themselves from the bitmaps have them
 * before they are measured.
 */
public class XORUtil {
    private static final XORUtil instance = new XORUtil();

    public static XORUtil getInstance() {
        return instance;
    }

    public void getResBitmap(Context context, int res, OnLoadListener listener) {
        listener.loadSuccess(BitmapFactory.decodeResource(context.getResources(), res));
    }

    public void setImageRes(Context context, int res, ImageView imageView) {
        imageView.setImageResource(res);
    }

    public interface OnLoadListener {
        void loadSuccess(Bitmap bitmap);
    }
}
