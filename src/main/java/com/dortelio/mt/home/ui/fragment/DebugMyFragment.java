/*
 * Shows the user's own profile page. On data load it fetches the profile from UserService and
 * fills the avatar and nickname, and it lets the user edit the nickname in place and confirm the
 * change in a dialog before it is sent. Visibility changes drive a side box: it pops in when the
 * page becomes visible, and it is hidden, with nickname editing switched off, when the page goes
 * away. nicknameStr ties the steps together: the load sets it, saveInfo compares against it, and a
 * successful save updates it. submitInfo relies on userService, which only getPersonalInfo
 * assigns, so initData must have run first.
 */
package com.dortelio.mt.home.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.app.XORUtil;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.NetworkUtil;
import com.dortelio.mt.utils.PopAnimationUtils;
import com.dortelio.mt.utils.SPUtil;
import com.mm.framework.base.BaseFragment;

/**
 Class: 我的
 */
public class DebugMyFragment extends BaseFragment {

    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.edit)
    ImageView edit;

    @BindView(R.id.box)
    public View box;

    @BindView(R.id.nickname)
    public EditText nickname;

    /**
     * Nickname from the last successful load or save. saveInfo compares the field against it, and
     * it stays null until that load succeeds.
     */
    private String nicknameStr;

    @BindView(R.id.avatar)
    public  ImageView avatar;

    private UserService userService;

    /**
     * Duration handed to the pop animation in showBox.
     */
    private static final long POP_DURATION = 300;

    public static DebugMyFragment newInstance(int topHigh, int bottomHigh) {
        return new DebugMyFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.debug_my_fragment;
    }

    /**
     * This may be called before the views are bound, which is why showBox, hiddenBox and the
     * nickname branch all check for null views.
     */
    @Override
    public  void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {// 当前Fragment是可见的

            showBox();

        } else {// 此时Fragment是不可见的

            hiddenBox();

            if (nickname!=null) {
                nickname.setEnabled(false);
                nickname.setSelectAllOnFocus(false);
            }
        }
    }

    @Override
    protected void initView() {
        XORUtil.getInstance().setImageRes(getActivity(), R.drawable.edit, edit);
    }

    @Override
    protected void initData() {
        getPersonalInfo();
    }

    /**
     * The request is sent with an empty PersonalInfo. On success Glide loads data.headpho into
     * avatar, and the nickname is both shown and remembered. On failure only a log line is
     * written, so nicknameStr stays null and saveInfo ignores every tap.
     */
    private void getPersonalInfo(){
        userService = UserService.getInstance();
        userService.getUserinfoByself(new PersonalInfo(), new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                Glide
                        .with(getActivity())
                        .load(data.headpho)
                        .into(avatar);
                nickname.setText(data.nickname);
                nicknameStr = data.nickname;
            }

            @Override
            public void onFail(int error, String message) {
                Log.e(TAG, ""+message);
            }
        });
    }

    @OnClick(R.id.wrap)
    public void saveInfo() {
        // Example: with loaded nickname "Ann", typing "Anna" and tapping wrap opens the dialog,
        // while "Ann" does nothing. Clearing the field also opens it, because "" differs from
        // "Ann", and submitInfo then rejects the empty name with a toast.
        String typedNickname = nickname.getText().toString();
        //若昵称有变动 则弹窗提示 否则不做任何操作
        if (null != nicknameStr && !TextUtils.isEmpty(nicknameStr) && !nicknameStr.equals(typedNickname)){
            // Editing is locked while the dialog is up, and both buttons leave it locked.
            nickname.setEnabled(false);
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("确认修改昵称吗")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel restores the last saved nickname, so the field and
                            // nicknameStr agree again.
                            nickname.setText(nicknameStr);
                            nickname.setEnabled(false);
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            nickname.setEnabled(false);
                            submitInfo();
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    private String getResourceString(int resid) {
        return getResources().getString(resid);
    }

    private void submitInfo() {
        // Checks run in order, network first and then an empty name. Each shows a toast and
        // returns before showLoading, so those paths need no dismissLoading.
        if (!NetworkUtil.isConnected()) {
            showShortToast(getResourceString(R.string.net_error));
            return;
        }

        if (TextUtils.isEmpty(nickname.getText().toString())) {
            showShortToast(getResourceString(R.string.edit_name));
            return;
        }
        showLoading(getResourceString(R.string.loading));
        // The session's profile is the base of the request. Only nickname and memoText are set
        // here, and memoText is overwritten with fixed text on every save.
        final PersonalInfo personalInfo = UserSession.getPersonalInfo();
        personalInfo.nickname = nickname.getText().toString();
        personalInfo.memoText = "这个人很懒，什么都没有留下";
        userService.setUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                showShortToast("修改昵称成功");
                // Updating nicknameStr means a later tap on wrap with unchanged text does nothing.
                nicknameStr = personalInfo.nickname;
                // The session values for headpho, canvideo and canvoice are refreshed from the
                // profile that was submitted.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);
                UserSession.saveCanVideo(personalInfo.canvideo);
                UserSession.saveCanVoice(personalInfo.canvoice);
                SPUtil.writeIsFristSP("isfrist",false);
                SPUtil.writeIsFristSP("SettingParam",true);
            }

            @Override
            public void onFail(int error, String message) {
                Log.e(TAG,message+"  error");
                // dismissLoading runs on both outcomes, pairing with the showLoading call before
                // the request.
                dismissLoading();
                showShortToast(message);
            }
        });
    }

    @OnClick(R.id.opinion)
    public void opinion() {
        UserIntentManager.navToFeedBackActivity(getActivity());
    }

    @OnClick(R.id.set)
    public void set(){
        UserIntentManager.navToSystemSetting(getActivity());
    }

    @OnClick(R.id.edit)
    public void editNickname() {
        // Enables the field and selects its whole text. selectAll overrides the cursor placed at
        // the end, so typing replaces the old nickname.
        nickname.setEnabled(true);
        nickname.setSelection(nickname.getText().toString().length());
        nickname.selectAll();
    }


    /**
     * 显示side box
     */
    private void showBox() {
        if (box == null) {
            return;
        }
        // Posting defers the work until the box has been laid out, so getWidth and getHeight give
        // its real size rather than zero. The pivot is the box's bottom-right corner.
        box.post(new Runnable() {
            @Override
            public void run() {
                box.setVisibility(View.VISIBLE);
                float pivotX = box.getWidth();
                float pivotY = box.getHeight();
                PopAnimationUtils.popAnimation(box, pivotX, pivotY, POP_DURATION, 0, 1.0f);
            }
        });
    }

    /**
     * 隐藏box
     */
    private void hiddenBox() {
        if (box != null) {
            // INVISIBLE keeps the box in the layout, so its size stays measured for the next
            // showBox.
            box.setVisibility(View.INVISIBLE);
        }
    }
}
