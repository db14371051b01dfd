/*
 * Drives one recording session through two pieces of shared state: recording tells whether the
 * recorder is running, and videoPath holds the finished take. showTake redraws the start/stop
 * icon, the delete and commit buttons and the hint from those two after every change. The recorder
 * reports back through onRecordProgress and onRecordComplete, so stopping only asks it to stop,
 * and the take appears once completion arrives. Committing uploads the take's file to Qiniu, then
 * passes the first returned URL to UserService.setVideoHead, and only the success of that second
 * call closes the screen.
 */
package com.dortelio.mt.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.entity.QiniuToken;
import com.dortelio.mt.home.service.QiniuService;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.personal.service.UserService;
import com.luck.picture.lib.ugc.shortvideo.view.RecordProgressView;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXUGCRecord;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 录制视频头像: records a short video of oneself and keeps it as the own video head, uploaded and
 * then saved on the backend. Start/stop records a take of up to MAX_DURATION, delete drops it,
 * commit keeps it; close, torch, camera and beauty act on the recorder.
 */
public class VideoHeadRecordActivity extends MichatBaseActivity implements TXUGCRecord.VideoRecordListener {
    /** Milliseconds. */
    private static final long MAX_DURATION = 15000;

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.iv_torch)
    ImageView ivTorch;
    @BindView(R.id.rl_top_controller)
    RelativeLayout rlTopController;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.record_progress_view)
    RecordProgressView recordProgressView;
    @BindView(R.id.progress_time)
    TextView progressTime;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R.id.btn_commit)
    ImageView btnCommit;
    @BindView(R.id.iv_beautiful)
    ImageView ivBeautiful;
    @BindView(R.id.rl_bottom_controller)
    RelativeLayout rlBottomController;

    /**
     * Created in initView and used by every control and by onDestroy, so onDestroy relies on
     * initView having run.
     */
    private TXUGCRecord record;
    /**
     * Set true just before startRecord and cleared only in onRecordComplete, so it stays true
     * after stopRecord until the recorder delivers the take.
     */
    private boolean recording;
    private boolean torch;
    /**
     * Starts true, and the toggled value is what switchCamera receives, so the first tap passes
     * false.
     */
    private boolean frontCamera = true;
    private boolean beauty;
    /** The take, until it is deleted or replaced. */
    private String videoPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_head_record;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // The bar's maximum equals the recorder's limit in milliseconds, so progress maps
        // directly: 7500 ms fills half of 15000.
        recordProgressView.setMax((int) MAX_DURATION);
        record = new TXUGCRecord(this, MAX_DURATION);
        record.setVideoRecordListener(this);
        record.startCameraPreview(videoView);
        // Sets the bar and the time label to zero before anything is recorded; showTake then finds
        // no take and no recording, so it hides delete and commit and shows the hint.
        onRecordProgress(0);
        showTake();
    }

    @OnClick({R.id.ivClose, R.id.iv_torch, R.id.iv_switch_camera, R.id.btn_delete,
            R.id.iv_start_record, R.id.btn_commit, R.id.iv_beautiful})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.iv_torch:
                torch = !torch;
                record.toggleTorch(torch);
                ivTorch.setImageResource(torch ? R.mipmap.record_torch_on : R.mipmap.record_torch_off);
                break;
            case R.id.iv_switch_camera:
                frontCamera = !frontCamera;
                record.switchCamera(frontCamera);
                break;
            case R.id.iv_beautiful:
                beauty = !beauty;
                // Beauty is either off (depth 0) or a fixed depth of 5, and the icon follows the
                // same flag.
                record.setBeautyDepth(beauty ? 5 : 0);
                ivBeautiful.setImageResource(beauty ? R.mipmap.record_beauty_on : R.mipmap.record_beauty_off);
                break;
            case R.id.iv_start_record:
                // Stopping only asks the recorder to stop; the icon keeps showing stop until
                // onRecordComplete clears recording.
                if (recording) {
                    record.stopRecord();
                } else {
                    // A new take first deletes the previous file and resets the progress;
                    // recording is set before showTake, so the stop icon shows and the hint hides.
                    deleteTake();
                    recording = true;
                    record.startRecord();
                    showTake();
                }
                break;
            case R.id.btn_delete:
                deleteTake();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        recordProgressView.setProgress((int) milliSecond);
        // Seconds come from integer division, so 7999 ms shows 7.
        progressTime.setText(getString(R.string.video_head_time, milliSecond / 1000));
    }

    @Override
    public void onRecordComplete(String path) {
        // Clears the flag and keeps the path, so showTake brings up delete and commit for this
        // take.
        recording = false;
        videoPath = path;
        showTake();
    }

    private void deleteTake() {
        if (videoPath != null) {
            // The result of the file delete is ignored, and the path is cleared either way.
            new File(videoPath).delete();
            videoPath = null;
        }
        onRecordProgress(0);
        showTake();
    }

    private void showTake() {
        ivStartRecord.setImageResource(recording ? R.mipmap.record_stop : R.mipmap.record_start);
        // Delete and commit always share one visibility, shown only while a take exists.
        int taken = videoPath != null ? View.VISIBLE : View.GONE;
        btnDelete.setVisibility(taken);
        btnCommit.setVisibility(taken);
        // The hint shows only when the screen is idle: nothing recorded and no recording running.
        tvHint.setVisibility(videoPath == null && !recording ? View.VISIBLE : View.GONE);
    }

    private void commit() {
        showLoading(getResourceString(R.string.uploading_video));
        // Needs videoPath to be set; the commit button is visible only while a take exists.
        QiniuService.getInstance().qiniuUpload(new File(videoPath), "upload", "video", "videohead", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo response) {
                dismissLoading();
                showShortToast(getResourceString(R.string.upload_failed));
            }

            @Override
            public void onSuccess(QiniuToken token, ResponseInfo response, JSONObject qiniuRes, List<QiniuUploadParams> headPhoPar) {
                // Uses only the first upload parameter's URL, so at least one entry is expected;
                // the loading dialog stays up until this second call answers.
                UserService.getInstance().setVideoHead(headPhoPar.get(0).getImgUrl(), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        dismissLoading();
                        showShortToast(msg);
                        finish();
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

    @Override
    protected void onDestroy() {
        // The camera preview is stopped before the base class tears down the activity.
        record.stopCameraPreview();
        super.onDestroy();
    }
}
