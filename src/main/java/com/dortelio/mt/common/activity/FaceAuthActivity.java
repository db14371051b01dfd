/*
 * Shows the own face verification state and lets the user verify or change the head photo.
 * onResume either reloads the state from the backend or, if a verification page has just returned,
 * reports that result to the backend. It then shows the backend's answer and opens
 * FaceAuthResultActivity. A new head photo is uploaded to Qiniu, saved as the own head through
 * setUserinfo and then shown with the reloaded state. The screen listens on EventBus between
 * initView and onDestroy and closes when the result page posts CancelAuthFace.
 */
package com.dortelio.mt.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortelio.mt.R;
import com.dortelio.mt.app.event.CancelAuthFace;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.PictureSelectorUtil;
import com.dortelio.mt.home.entity.QiniuToken;
import com.dortelio.mt.home.service.QiniuService;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.ocr.FaceVerifyHelper;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.rom.GlideLoadUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 真人认证: the own head (extra "midleheadpho") and the backend's face verification state: not
 * verified, a new head waiting for review, verified. Verification goes through FaceVerifyHelper;
 * its outcome is sent to the backend and shown on FaceAuthResultActivity.
 */
public class FaceAuthActivity extends MichatBaseActivity {
    /**
     * onActivityResult checks FaceVerifyHelper's request code first, so a picture result is told
     * apart only while the two codes differ.
     */
    private static final int REQUEST_HEAD = 3002;
    /** The head being verified, for verifying again from the result page. */
    static String temp_midleheadpho;

    @BindView(R.id.img_user_headpho)
    ImageView img_user_headpho;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.real_head_iv)
    ImageView real_head_iv;
    @BindView(R.id.face_auth_success_view)
    View successView;
    @BindView(R.id.review_view)
    View waitView;
    @BindView(R.id.start_face_view)
    View unAuthView;
    @BindView(R.id.review_tv)
    TextView reviewTv;
    @BindView(R.id.img_modify_head)
    ImageView img_modify_head;
    @BindView(R.id.camera_icon)
    ImageView camera_icon;
    @BindView(R.id.iv1)
    ImageView face_auth_success_bt_icon;
    @BindView(R.id.restart_face_iv)
    ImageView restart_face_iv;
    @BindView(R.id.replace_iv)
    ImageView replace_iv;
    @BindView(R.id.start_face_iv)
    ImageView start_face_iv;

    /**
     * The outcome of the last verification page, sent when the screen is back: a retry leaves a
     * page under the new one, and both pages' results arrive together.
     */
    private Boolean faceResult;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_face_auth;
    }

    @Override
    protected void getIntentData() {
        // The static head is replaced on every opening of this screen, and by uploadHead after a
        // new head is saved.
        temp_midleheadpho = getIntent().getStringExtra("midleheadpho");
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.face_auth);
    }

    @Override
    protected void initView() {
        // Registration lives from initView until the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume when a verification page returns, so the result is
        // already set here. It is sent once and then cleared, so later resumes load the state
        // again instead of sending it twice.
        if (faceResult != null) {
            sendFaceResult(faceResult);
            faceResult = null;
        } else {
            loadState();
        }
    }

    private void loadState() {
        // The head is loaded again with the state, so a head just saved by uploadHead shows at
        // once.
        GlideLoadUtil.getInstance().glideLoad(this, temp_midleheadpho, img_user_headpho, R.drawable.head_default);
        UserService.getInstance().getFaceAuth(new ReqCallback<String>() {
            @Override
            public void onSuccess(String status) {
                showState(status);
            }

            @Override
            public void onFail(int code, String msg) {
                showShortToast(msg);
            }
        });
    }

    private void showState(String status) {
        // "0" shows the start view, "1" the review view, and "2" the success view with the
        // real-head image. For example, "1" leaves only waitView visible, and any other status
        // hides all four.
        unAuthView.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
        waitView.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        successView.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        real_head_iv.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.start_face_iv)
    void startFace() {
        // The verification page answers through onActivityResult with
        // FaceVerifyHelper.REQUEST_CODE.
        new FaceVerifyHelper(this).startFaceVerify();
    }

    @OnClick(R.id.restart_face_iv)
    void restartFace() {
        // Retrying starts the same verification as the first attempt.
        startFace();
    }

    /** The camera view is the verification's own entry. */
    @OnClick(R.id.camera_view)
    void openCamera() {
        startFace();
    }

    @OnClick(R.id.img_modify_head)
    void replaceHead() {
        PictureSelectorUtil.selectPictureForTrends(this, 1, REQUEST_HEAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FaceVerifyHelper.REQUEST_CODE) {
            // Only RESULT_OK counts as passed. A cancelled or failed page is reported to the
            // backend as false on the next resume.
            faceResult = resultCode == RESULT_OK;
        } else if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            // Only the first picture is used, by its compressed file; an empty pick does nothing.
            if (!picked.isEmpty()) {
                uploadHead(new File(picked.get(0).getCompressPath()));
            }
        }
    }

    private void sendFaceResult(final boolean success) {
        UserService.getInstance().faceAuth(success, new ReqCallback<String>() {
            @Override
            public void onSuccess(String status) {
                showState(status);
                // The result page hears of success only when the check passed and the backend's
                // new status is "2". For example, true with status "1" opens it with false.
                startActivity(new Intent(FaceAuthActivity.this, FaceAuthResultActivity.class)
                        .putExtra("isAuthOK", success && "2".equals(status)));
            }

            @Override
            public void onFail(int code, String msg) {
                showShortToast(msg);
            }
        });
    }

    /** Uploads the new head and makes it the own; the backend then has it reviewed. */
    private void uploadHead(File file) {
        // Every outcome below dismisses this loading view: a failed upload, a failed save and a
        // successful save.
        showLoading(getResourceString(R.string.uploading_picture));
        QiniuService.getInstance().qiniuUpload(file, "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo response) {
                dismissLoading();
                showShortToast(getResourceString(R.string.upload_failed));
            }

            @Override
            public void onSuccess(QiniuToken token, ResponseInfo response, JSONObject qiniuRes, List<QiniuUploadParams> headPhoPar) {
                final PersonalInfo info = new PersonalInfo();
                // Only headpho is set on the info, and its URL is the one Qiniu answered for the
                // first uploaded image.
                info.headpho = headPhoPar.get(0).getImgUrl();
                UserService.getInstance().setUserinfo(info, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissLoading();
                        // The new head is kept in three places: this screen's static head, the
                        // saved session and the live session. loadState then shows it together
                        // with the backend's new status.
                        temp_midleheadpho = info.headpho;
                        UserSession.saveSelfHeadpho(info.headpho);
                        UserSession.setSelfHeadpho(info.headpho);
                        loadState();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoading();
                        showShortToast(msg);
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAuthFace(CancelAuthFace event) {
        // The result page posts this event when the user leaves it, so this screen closes too and
        // the user is not returned to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, events are no longer delivered to the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
