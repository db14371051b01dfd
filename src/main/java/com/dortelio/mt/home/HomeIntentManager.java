package com.dortelio.mt.home;

import android.content.Context;
import android.content.Intent;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.douyin.OtherUserInfoActivity;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.login.ui.activity.LoginActivity;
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
        UserIntentManager.start(context, intent);
    }

    /**
     * The logout paths end here: the session is forgotten and the start screen opens as a new
     * task in place of all others. The callers pass "" as account and password.
     */
    public static void navToLoginActivity(Context context, String account, String password) {
        UserSession.clear();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
