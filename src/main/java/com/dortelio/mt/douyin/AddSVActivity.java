/*
 * Lets the user pick a video, upload it and publish it with a caption. Tapping tv_video starts a
 * video pick under PICK_VIDEO, and onActivityResult stores the chosen file in video and marks the
 * label. Publishing needs that file. It shows the loading dialog and uploads the file, then sends
 * the uploaded URL and trimmed caption through UserService.addSV. On success it posts
 * RefreshSvEvent and closes the screen; every failure dismisses the dialog and shows a toast.
 */
package com.dortelio.mt.douyin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.chat.event.RefreshSvEvent;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.entity.QiniuToken;
import com.dortelio.mt.home.service.QiniuService;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Posts a short video: one picked with the system's picker, uploaded to the cloud storage, with a
 * text; the list is loaded again once it is posted.
 */
public class AddSVActivity extends MichatBaseActivity {
    /**
     * Request code that ties onActivityResult back to the video pick.
     */
    private static final int PICK_VIDEO = 108;
    EditText etContent;
    TextView tvVideo;
    /**
     * Null until a pick succeeds; publish refuses to start without it.
     */
    private File video;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddSVActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_sv;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.sv_add);
    }

    @Override
    protected void initView() {
        etContent = findViewById(R.id.et_content);
        tvVideo = findViewById(R.id.tv_video);
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PICK_VIDEO);
            }
        });
        findViewById(R.id.bt_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request leaves video and the label unchanged, so an
        // earlier pick stays in effect.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is used.
            if (!picked.isEmpty()) {
                video = new File(picked.get(0).getCompressPath());
                tvVideo.setText(R.string.sv_picked);
            }
        }
    }

    private void publish() {
        // Checked before the loading dialog appears, so this early return has nothing to dismiss.
        if (video == null) {
            ToastUtil.showShortToastCenter(getString(R.string.sv_pick));
            return;
        }
        showLoading(getString(R.string.sv_uploading));
        // The loading dialog stays up across both the upload and the addSV call. Each end path
        // dismisses it exactly once.
        QiniuService.getInstance().qiniuUpload(video, "upload", "video", "sv", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo response) {
                dismissLoading();
                ToastUtil.showShortToastCenter(getString(R.string.sv_upload_failed));
            }

            @Override
            public void onSuccess(QiniuToken token, ResponseInfo response, JSONObject qiniuRes, List<QiniuUploadParams> uploaded) {
                // The caption is trimmed, so a caption of only whitespace is sent as an empty
                // string.
                UserService.getInstance().addSV(uploaded.get(0).getImgUrl(), etContent.getText().toString().trim(), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        ToastUtil.showShortToastCenter(getString(R.string.sv_published));
                        // The event asks RefreshSvEvent subscribers to reload before finish closes
                        // this screen.
                        EventBus.getDefault().post(new RefreshSvEvent());
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoading();
                        // msg is the backend's content text, or the net_error text when
                        // BaseHttpService could not complete the call.
                        ToastUtil.showShortToastCenter(msg);
                    }
                });
            }
        });
    }
}
