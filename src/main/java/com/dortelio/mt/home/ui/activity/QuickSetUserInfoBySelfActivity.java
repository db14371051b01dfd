/*
 * Runs a load-edit-save cycle for the user's own profile. initData fills the fields and headpho
 * from getUserinfoByself, and a picked picture replaces headpho once uploaded. right_1_click
 * gathers the fields into a PersonalInfo and posts it with setUserinfo. On success it copies the
 * head and call settings into UserSession before closing.
 */
package com.dortelio.mt.home.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.PictureSelectorUtil;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.personal.ui.activity.VideoHeadRecordActivity;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

/**
 * Edits the own head, nickname, sign and whether video and voice calls are taken; the title bar's
 * right text saves them. The 视频头像 row opens the video-head recorder.
 */
public class QuickSetUserInfoBySelfActivity extends MichatBaseActivity {
    /**
     * Request code shared by the picture picker call and onActivityResult, which acts only on it.
     */
    private static final int REQUEST_HEAD = 188;

    @BindView(R.id.iv_headpho)
    ImageView ivHeadpho;
    @BindView(R.id.addheadpho)
    ImageView addheadpho;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_cleannickname)
    ImageView ivCleannickname;
    @BindView(R.id.et_memotext)
    EditText etMemotext;
    @BindView(R.id.iv_cleanmemotext)
    ImageView ivCleanmemotext;
    @BindView(R.id.videopricecid)
    SuperTextView videopricecid;
    @BindView(R.id.sb_videopricecid)
    SwitchButton sbVideopricecid;
    @BindView(R.id.soundpricecid)
    SuperTextView soundpricecid;
    @BindView(R.id.sb_soundpricecid)
    SwitchButton sbSoundpricecid;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;

    /**
     * The head URL that save will send: first the loaded one, then the uploaded one; null until
     * either arrives.
     */
    private String headpho;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_set_user_info;
    }

    @Override
    protected String getBarTitle() {
        return "编辑资料";
    }

    @Override
    protected void initView() {
        // Shows the save text in the bar; taps on it arrive in right_1_click.
        titleBar.setRightText("保存", R.color.them_color, true);
        findViewById(R.id.tv_video_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuickSetUserInfoBySelfActivity.this, VideoHeadRecordActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        UserService.getInstance().getUserinfoByself(new PersonalInfo(), new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                headpho = data.headpho;
                Glide.with(QuickSetUserInfoBySelfActivity.this).load(headpho).into(ivHeadpho);
                etNickname.setText(data.nickname);
                etMemotext.setText(data.memoText);
                // "1" turns a switch on; any other value, null included, leaves it off.
                sbVideopricecid.setChecked("1".equals(data.canvideo));
                sbSoundpricecid.setChecked("1".equals(data.canvoice));
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the fields keep their layout defaults and only the message shows.
                showShortToast(message);
            }
        });
    }

    @OnClick({R.id.iv_headpho, R.id.addheadpho, R.id.iv_cleannickname, R.id.iv_cleanmemotext,
            R.id.videopricecid, R.id.soundpricecid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
            case R.id.addheadpho:
                // Either head view opens the picture picker, whose result comes back with
                // REQUEST_HEAD.
                PictureSelectorUtil.selectPictureForTrends(this, 1, REQUEST_HEAD);
                break;
            case R.id.iv_cleannickname:
                etNickname.setText("");
                break;
            case R.id.iv_cleanmemotext:
                etMemotext.setText("");
                break;
            // Tapping a whole row flips its switch, the same as tapping the switch itself.
            case R.id.videopricecid:
                sbVideopricecid.toggle();
                break;
            case R.id.soundpricecid:
                sbSoundpricecid.toggle();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves headpho as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_HEAD) {
            uploadPickedHead(data, ivHeadpho, new OnHeadUploaded() {
                @Override
                public void onHeadUploaded(String url) {
                    // Only the URL is stored here; the server learns of it at the next save.
                    headpho = url;
                }
            });
        }
    }

    @Override
    public void right_1_click() {
        // Trimmed, so a nickname of only spaces counts as empty and nothing is sent.
        if (etNickname.getText().toString().trim().isEmpty()) {
            showShortToast(getResourceString(R.string.edit_name));
            return;
        }
        // final because the success callback reads it to update UserSession.
        final PersonalInfo info = new PersonalInfo();
        info.headpho = headpho;
        info.nickname = etNickname.getText().toString().trim();
        info.memoText = etMemotext.getText().toString().trim();
        // Switch states go as "1"/"0", the same strings initData reads.
        info.canvideo = sbVideopricecid.isChecked() ? "1" : "0";
        info.canvoice = sbSoundpricecid.isChecked() ? "1" : "0";
        showLoading(getResourceString(R.string.loading));
        UserService.getInstance().setUserinfo(info, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                showShortToast(data);
                // Session copies are updated only after the server accepted the save, from the
                // values sent, not from the answer.
                UserSession.saveSelfHeadpho(info.headpho);
                UserSession.setSelfHeadpho(info.headpho);
                UserSession.saveCanVideo(info.canvideo);
                UserSession.saveCanVoice(info.canvoice);
                finish();
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the screen stays open with the user's input kept, so the save can be
                // retried.
                dismissLoading();
                showShortToast(message);
            }
        });
    }
}
