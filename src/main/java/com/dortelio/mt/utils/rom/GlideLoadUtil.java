/*
 * Loads a URL into an ImageView through Glide, using the man or girl head as placeholder and error
 * image.
 */
package com.dortelio.mt.utils.rom;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.dortelio.mt.R;

/**
 * Loads heads and icons; the default image shows while loading and when the load fails.
 */
public class GlideLoadUtil {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final GlideLoadUtil instance = new GlideLoadUtil();

    public static GlideLoadUtil getInstance() {
        return instance;
    }

    public void glideManDefaultActivity(Activity activity, String url, ImageView imageView) {
        glideLoad(activity, url, imageView, R.mipmap.head_default_man);
    }

    public void glideGirlDefaultActivity(Activity activity, String url, ImageView imageView) {
        glideLoad(activity, url, imageView, R.mipmap.head_default_girl);
    }

    /**
     * defaultRes 0 loads with no default image.
     */
    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        // Zero skips both placeholder and error image, so a failed load leaves nothing set by this
        // request.
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes).error(defaultRes);
        }
        // Glide.with(context) ties the request to that context's lifecycle, so passing an Activity
        // stops the load when the activity is destroyed.
        request.into(imageView);
    }
}
