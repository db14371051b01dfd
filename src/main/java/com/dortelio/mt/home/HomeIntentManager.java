package com.dortelio.mt.home;

import android.content.Context;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.personal.UserIntentManager;

/**
 * Opens the screens of the home.
 */
public class HomeIntentManager {

    /**
     * The about page of the backend.
     */
    public static void navtoAboutActivity(Context context) {
        UserIntentManager.navToWebViewActivity(null, "关于我们", HttpApi.ABOUT_URL, context);
    }
}
