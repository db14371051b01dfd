/*
 * Ends a face verification round by showing either a success panel or a retry panel, depending on
 * the boolean extra "success". The static faceVerifyHelper is assigned outside this class and lets
 * the retry button start a new verification; onDestroy clears it. Each of the three buttons
 * finishes the activity, and only exit_iv reports RESULT_OK to the caller.
 */
package com.dortelio.mt.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortelio.mt.R;
import com.dortelio.mt.app.XORUtil;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.ocr.FaceVerifyHelper;
import com.dortelio.mt.utils.ToastUtil;

public class FaceVerifyActivity extends MichatBaseActivity
{
    @BindView(R.id.success_view)
    LinearLayout successView;
    @BindView(R.id.retry_view)
    LinearLayout retryView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.retry_iv)
    ImageView retry_iv;
    @BindView(R.id.exit_iv)
    ImageView exit_iv;
    /**
     * Static, so it outlives any one instance; it is null after any instance is destroyed.
     */
    public static FaceVerifyHelper faceVerifyHelper;
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_face_verify;
    }
    @Override
    protected boolean hasTitleBar(){
        return false;
    }
    @Override
    protected void initView()
    {
        super.initView();
        // A missing extra counts as failure and shows the retry panel.
        boolean success =getIntent().getBooleanExtra("success",false);
        if(!success){
            retryView.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
        }else{
            retryView.setVisibility(View.GONE);
            successView.setVisibility(View.VISIBLE);
        }
        XORUtil.getInstance().setImageRes(this, R.mipmap.back, backIv);
        XORUtil.getInstance().setImageRes(this, R.mipmap.ocr_verify_retry, retry_iv);
        XORUtil.getInstance().setImageRes(this, R.mipmap.ocr_verify_success, exit_iv);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared on destroy so the static field does not keep holding the helper from a finished
        // round.
        faceVerifyHelper=null;
    }
    @OnClick({R.id.back_iv, R.id.exit_iv, R.id.retry_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.exit_iv:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.retry_iv:
                // Null when no helper was set or a previous instance was destroyed; in that case
                // the user gets a toast instead of a new attempt.
                if (faceVerifyHelper == null) {
                    ToastUtil.showShortToastCenter("请勿频繁操作");
                } else {
                    faceVerifyHelper.startFaceVerify();
                }
                // Finishes whether or not a retry started.
                finish();
                break;
        }
    }
}
