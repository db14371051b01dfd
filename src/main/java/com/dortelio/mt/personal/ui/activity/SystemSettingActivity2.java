/*
 * Routes each settings row to its action: most rows open another screen through the intent
 * managers, while cache clearing, the quiet-hour choice, logout and account deletion run here.
 * initView only reports whether QQ and WeChat are authorized in the share SDK. Logout and change
 * of account share exitLogin, and a successful deletion request also ends there, so each of these
 * paths clears the stored user id and returns to login. The quiet-hour choice goes into the
 * preferences file named by SystemSettingActivity.SETTING, under its DISTURB_TIME key.
 */
package com.dortelio.mt.personal.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.base.ResponseResult;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.entity.UserInfo;
import com.dortelio.mt.personal.service.UserService;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The settings: notifications, denial list, quiet hours, bound accounts, cache, about, agreement
 * and privacy, logout, change of account and deletion of the account.
 */
public class SystemSettingActivity2 extends MichatBaseActivity {
    @BindView(R.id.stv_newmsg)
    SuperTextView stvNewmsg;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.stv_denial)
    SuperTextView stvDenial;
    @BindView(R.id.stv_about)
    SuperTextView stvAbout;
    @BindView(R.id.stv_clear)
    SuperTextView stvClear;
    @BindView(R.id.stv_exit)
    SuperTextView stvExit;
    @BindView(R.id.stv_delete)
    SuperTextView stvDelete;
    @BindView(R.id.change_login_accout)
    SuperTextView change_login;
    @BindView(R.id.setuserinfo_qq_btn)
    Button mQQbtn;
    @BindView(R.id.setuserinfo_wx_btn)
    Button mWXbtn;
    @BindView(R.id.setuserinfo_phone_btn)
    Button mPHONEbtn;
    @BindView(R.id.stv_bindweixin)
    SuperTextView stvbindweixin;
    @BindView(R.id.stv_bindqq)
    SuperTextView stvbindqq;
    @BindView(R.id.stv_bindphone)
    SuperTextView stvbindphone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting2;
    }

    @Override
    protected String getBarTitle() {
        return "设置";
    }

    @Override
    protected void initView() {
        showBindState(mQQbtn, SHARE_MEDIA.QQ);
        showBindState(mWXbtn, SHARE_MEDIA.WEIXIN);
    }

    private void showBindState(Button button, SHARE_MEDIA platform) {
        // Shows 已绑定 (bound) when the share SDK holds an authorization for the platform and 未绑定
        // (not bound) otherwise; this runs only from initView, so the label is not refreshed while
        // the screen stays open.
        button.setText(UMShareAPI.get(this).isAuthorize(this, platform) ? "已绑定" : "未绑定");
    }

    @OnClick({R.id.stv_newmsg, R.id.stv_denial, R.id.stv_about, R.id.stv_clear, R.id.stv_exit,
            R.id.stv_delete, R.id.change_login_accout, R.id.stv_choosetime, R.id.stv_agreement,
            R.id.stv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_newmsg:
                startActivity(new Intent(this, SystemSettingActivity.class));
                break;
            case R.id.stv_denial:
                UserIntentManager.navToDenialList(this);
                break;
            case R.id.stv_about:
                HomeIntentManager.navtoAboutActivity(this);
                break;
            case R.id.stv_clear:
                // Glide clears its memory cache on the main thread, but clearDiskCache does disk
                // work that must run off the main thread, which is why it goes to the worker
                // thread below.
                Glide.get(this).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SystemSettingActivity2.this).clearDiskCache();
                        // The toast touches the UI, so it is posted back to the main thread, and
                        // it appears only after the disk cache has been cleared.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showShortToast("缓存已清除");
                            }
                        });
                    }
                }).start();
                break;
            case R.id.stv_exit:
            // Logging out and changing account do the same thing: both end the session and open
            // the login screen, where another account can then sign in.
            case R.id.change_login_accout:
                exitLogin();
                break;
            case R.id.stv_delete:
                // The deletion request is asynchronous, and the session ends only in onSuccess, so
                // a failed request leaves the user logged in and shows the server's message.
                UserService.getInstance().exitDelete(new ReqCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        showShortToast(data.getContent());
                        exitLogin();
                    }

                    @Override
                    public void onFail(int error, String message) {
                        showShortToast(message);
                    }
                });
                break;
            case R.id.stv_choosetime:
                // times is final so that the click listener can read the chosen entry; the dialog
                // lists R.array.disturb_times in array order.
                final String[] times = getResources().getStringArray(R.array.disturb_times);
                new AlertDialog.Builder(this)
                        .setTitle("免打扰时段")
                        .setItems(times, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores the chosen label text itself, not its position, so
                                // rewording the array changes the stored values; apply() writes in
                                // the background.
                                getSharedPreferences(SystemSettingActivity.SETTING, MODE_PRIVATE).edit()
                                        .putString(SystemSettingActivity.DISTURB_TIME, times[which]).apply();
                            }
                        })
                        .show();
                break;
            case R.id.stv_agreement:
                // Both legal rows open the web view with a fixed title and the matching HttpApi
                // address, passing null as the first argument.
                UserIntentManager.navToWebViewActivity(null, "用户协议", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.stv_privacy:
                UserIntentManager.navToWebViewActivity(null, "隐私政策", HttpApi.USER_POLICY, this);
                break;
        }
    }

    private void exitLogin() {
        // The IM session is logged out with the current id before the next line clears it;
        // swapping the two lines would pass logout a null id.
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        // The login screen gets empty strings for both arguments, and finish() takes the settings
        // screen off the back stack.
        HomeIntentManager.navToLoginActivity(this, "", "");
        finish();
    }
}
