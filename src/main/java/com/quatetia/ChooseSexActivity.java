/*
 * Registration screen. initV wires the commit button to register and the two text links to web
 * pages; a tap on the head opens a one-picture selector, and the picked image is uploaded so that
 * its URL lands in headpho. register checks the nickname, reads the sex from the radio group and
 * sends both with headpho through LoginService. Success opens home; failure shows the server's
 * message.
 */
package com.quatetia;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortelio.mt.R;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.PictureSelectorUtil;
import com.dortelio.mt.login.service.LoginService;
import com.dortelio.mt.login.ui.activity.LoginActivity;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.utils.ToastUtil;

/**
 * @ClassName ChooseSexActivity
 * @Describe 快速注册: avatar, nickname and sex ("1" man, "2" woman); the account it gets is kept as
 * the session and the home opens.
 */
public class ChooseSexActivity extends DebugBaseActivity {
    @BindView(R.id.login_commit_btn)
    View rbCommit;
    @BindView(R.id.quick_login_user_agreement)
    TextView userAgreement;
    @BindView(R.id.quick_login_user_privacy)
    TextView userPrivacy;
    @BindView(R.id.quick_login_head_image)
    ImageView mQuickHead;
    @BindView(R.id.quick_login_name_edit)
    EditText mNameEdit;

    /** The uploaded head; without one the backend gives the default head of the sex. */
    private String headpho;

    @Override
    public int layoutRes() {
        return R.layout.activity_choose_sex;
    }

    @Override
    public void initV() {
        rbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToWebViewActivity(null, "用户协议", HttpApi.USER_INTRODUCTION, ChooseSexActivity.this);
            }
        });
        userPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToWebViewActivity(null, "隐私政策", HttpApi.USER_POLICY, ChooseSexActivity.this);
            }
        });
    }

    @OnClick(R.id.quick_login_head_image)
    void selectAvatar() {
        // Request code 188 must match the one checked in onActivityResult; 1 is the picture limit.
        PictureSelectorUtil.selectPictureForTrends(this, 1, 188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other requests are ignored, leaving headpho as it was.
        if (resultCode == RESULT_OK && requestCode == 188) {
            uploadPickedHead(data, mQuickHead, new OnHeadUploaded() {
                @Override
                public void onHeadUploaded(String url) {
                    // Set only when the upload finishes; a register sent before then uses the
                    // earlier value, null at first.
                    headpho = url;
                }
            });
        }
    }

    private void register() {
        String nickname = mNameEdit.getText().toString().trim();
        // The trimmed text is checked, so a name of only spaces is rejected too.
        if (nickname.isEmpty()) {
            ToastUtil.showShortToastCenter(getResourceString(R.string.edit_name));
            return;
        }
        RadioGroup sexGroup = findViewById(R.id.quick_login_sex);
        // Only the woman button gives "2"; the man button or no choice at all gives "1".
        String sex = sexGroup.getCheckedRadioButtonId() == R.id.quick_login_woman ? "2" : "1";
        // It is dismissed only in onFail; on success home opens over it.
        showLoading(getResourceString(R.string.loading));
        // The session and AppConstants are saved by LoginService before this answer.
        new LoginService().quickRegister(nickname, sex, headpho, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                LoginActivity.enterHome(ChooseSexActivity.this);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
}
