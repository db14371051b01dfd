package com.dortelio.mt.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.douyin.OtherUserInfoActivity;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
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

    /**
     * The profile of another user.
     */
    public static void navToOtherUserInfoActivity(Context context, String userid) {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("otheruserinfo", param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
