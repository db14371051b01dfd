package com.dortelio.mt.login.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dortelio.mt.R;
import com.dortelio.mt.app.ui.activity.ShareUtil;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.ui.activity.HomeActivity;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.login.service.LoginService;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.personal.service.SettingService;
import com.dortelio.mt.utils.ToastUtil;
import com.quatetia.ChooseSexActivity;

/**
 * The start: a saved session logs in again and opens the home; without one, or when the backend
 * refuses the login, the quick registration opens. An unreachable backend keeps the session.
 */
public class LoginActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        // The personal page's logout leaves this flag instead of clearing the session; the
        // registration then opens as a new task, so no page of the logged-out home is left.
        SharedPreferences share = getSharedPreferences(ShareUtil.FILE_NAME, MODE_PRIVATE);
        if (share.getBoolean("flag", false)) {
            share.edit().putBoolean("flag", false).apply();
            UserSession.clear();
        }
        if (UserSession.getUserid() == null || UserSession.getPassword() == null) {
            startActivity(new Intent(this, ChooseSexActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return;
        }
        new LoginService().login(UserSession.getUserid(), UserSession.getPassword(), new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                enterHome(LoginActivity.this);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
                if (code == -1) {
                    open(LoginActivity.this);
                    return;
                }
                startActivity(new Intent(LoginActivity.this, ChooseSexActivity.class));
                finish();
            }
        });
    }

    /**
     * After a login or registration: caches the system parameters, then opens the home in place of
     * the activity. Without them the home still opens.
     */
    public static void enterHome(final MichatBaseActivity activity) {
        new SettingService().getSysParam(new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                open(activity);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
                open(activity);
            }
        });
    }

    private static void open(MichatBaseActivity activity) {
        activity.dismissLoading();
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
