package com.dortelio.mt.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortelio.mt.common.activity.FaceAuthActivity;
import com.dortelio.mt.common.activity.WebActivity;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.home.ui.activity.FriendListActivity;
import com.dortelio.mt.personal.ui.activity.SystemSettingActivity2;

/**
 * Opens the screens of the own account.
 */
public class UserIntentManager {

    /**
     * Opens url in the web screen under title. Callers pass null or "" as type.
     */
    public static void navToWebViewActivity(String type, String title, String url, Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URI", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * The feedback page of the backend.
     */
    public static void navToFeedBackActivity(Context context) {
        navToWebViewActivity(null, "意见反馈", HttpApi.FEEDBACK_URL, context);
    }

    /** The users that the own account blocked. */
    public static void navToDenialList(Context context) {
        start(context, new Intent(context, FriendListActivity.class).putExtra("type", "denial"));
    }

    public static void navToSystemSetting(Context context) {
        start(context, new Intent(context, SystemSettingActivity2.class));
    }

    /**
     * Face verification against the head midleheadpho; an open verification screen comes back to
     * the top instead of another one.
     */
    public static void navToFaceAuthActivity(Context context, String midleheadpho) {
        Intent intent = new Intent(context, FaceAuthActivity.class);
        intent.putExtra("midleheadpho", midleheadpho);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent);
    }

    /**
     * Called with the application context too, which needs a new task.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
