/*
 * Shows a personal settings page. initView routes taps on nine views to one onClick, which
 * switches on the view id. Depending on the id it opens agreement or privacy pages, profile
 * editing, the follow list, notification settings, the blocked list or the about page, exits the
 * app, or logs out of the IM service and opens login. initData starts IMEventService and requests
 * the profile from SettingService, whose callback fills the avatar, sex icon and name through
 * setdata.
 */
package com.dortelio.mt.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.app.ui.activity.ShareUtil;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.home.event.ExitAppEvent;
import com.dortelio.mt.home.ui.activity.FriendListActivity;
import com.dortelio.mt.home.ui.activity.QuickSetUserInfoBySelfActivity;
import com.dortelio.mt.impush.IMEventService;
import com.dortelio.mt.login.ui.activity.LoginActivity;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.service.SettingService;
import com.dortelio.mt.personal.ui.activity.SystemSettingActivity;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.CircleImageView;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.greenrobot.eventbus.EventBus;

public class DebugPersonalFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.debug_personal_image)
    CircleImageView mImageView;
    @BindView(R.id.debug_personal_edit)
    TextView mEditText;
    @BindView(R.id.debug_personal_name)
    TextView mNameText;
    @BindView(R.id.debug_personal_sex)
    ImageView mSexImage;
    @BindView(R.id.debug_personal_follow)
    TextView mFollowText;
    @BindView(R.id.debug_personal_black)
    TextView mBlackText;
    @BindView(R.id.debug_personal_about)
    TextView mAboutText;
    @BindView(R.id.debug_personal_notification)
    TextView mNotificationText;
    @BindView(R.id.debug_personal_out)
    TextView mOutText;

    @BindView(R.id.stv_agreement)
    TextView tvAgree;
    @BindView(R.id.stv_privacy)
    TextView tvPrivacy;

    @BindView(R.id.debug_personal_exit)
    TextView tvExit;


    /**
     * Created with the fragment, so each initData call reuses the same service object.
     */
    SettingService settingService = new SettingService();

    @Override
    public void onClick(View v) {
        // Only views registered in initView reach here. An unlisted id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.stv_agreement: // 用户协议
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, getActivity());
                break;

            case R.id.stv_privacy:  // 隐私协议
                UserIntentManager.navToWebViewActivity(null, "Privacy Policy", HttpApi.USER_POLICY, getActivity());
                break;

            case R.id.debug_personal_edit: // 编辑个人资料
                startActivity(new Intent(getContext(),QuickSetUserInfoBySelfActivity.class));
                break;

            case R.id.debug_personal_follow: // 我的关注
                Intent followIntent = new Intent(getActivity(), FriendListActivity.class);
                followIntent.putExtra("type","follow");
                startActivity(followIntent);
                break;

            case R.id.debug_personal_notification: //  消息通知
                startActivity(new Intent(getContext(),SystemSettingActivity.class));
                break;

            case R.id.debug_personal_black: // 屏蔽列表
                UserIntentManager.navToDenialList(getContext());
                break;

            case R.id.debug_personal_about: // 关于我们
                HomeIntentManager.navtoAboutActivity(getContext());
                break;

            case R.id.debug_personal_out:   //  退出应用
                // The ExitAppEvent is posted before the application's exit is called, so
                // subscribers get the event before exit runs.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();

                break;

            case R.id.debug_personal_exit:
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                // Stores flag as true through ShareUtil and starts the IM logout. The login screen
                // opens right away rather than after the logout callback.
                ShareUtil.put(getActivity(),"flag",true);
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                startActivity(loginIntent);

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.debug_fragment_personal2;
    }



    @Override
    protected void initView() {
        // One listener serves all nine views, and onClick tells them apart by id.
        mFollowText.setOnClickListener(this);
        mAboutText.setOnClickListener(this);
        mBlackText.setOnClickListener(this);
        mOutText.setOnClickListener(this);
        mNotificationText.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //启动事件分发服务
        Intent intent = new Intent(getActivity(), IMEventService.class);
        // From API 26 (Android O) a background app may not start a plain service, so
        // startForegroundService is used there. Older versions call startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }

        // The response goes to setdata. On failure the views are left as they are.
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                setdata(personalListBean);
            }

            @Override
            public void onFail(int error, String message) {

            }
        });



    }

    private void setdata(PersonalListBean personalListBean) {
        // The callback may arrive after the fragment is detached. isAdded skips the update then,
        // since Glide.with(this) needs an attached fragment.
        if (isAdded()) {
            Glide.with(this).load(personalListBean.headpho).into(mImageView);
            // The icon follows AppConstants.SELF_SEX, not the loaded bean: "2" gives the lady icon
            // and any other value the man icon.
            if (AppConstants.SELF_SEX.equals("2")){
                mSexImage.setBackgroundResource(R.drawable.ranking_age_lady_icon);
            }else
                mSexImage.setBackgroundResource(R.drawable.ranking_age_man_icon);
            mNameText.setText(personalListBean.nickname);
        }
    }

    /**
     * Each time the fragment becomes visible, initData runs again, so both the service start and
     * the profile request repeat. Starting a running service only delivers another start command.
     * Before the fragment is added, the view creation runs initData instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {// 当前Fragment是可见的
            initData();
        }
    }
}
