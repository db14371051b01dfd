/*
 * Provides the shared screen skeleton and helpers for the app's activities. onCreate fixes the
 * order that subclasses rely on. Intent extras are read first, so getBarTitle and getLayoutResId
 * can already use them. The layout is built next and ButterKnife binds the fields, and only after
 * that do initView and initData run, so both can use bound views. The activity is its own
 * TitleBarCall, so the bar's back arrow finishes it, and the loading, toast and head-photo upload
 * helpers are shared by every subclass.
 */
package com.dortelio.mt.common.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.home.entity.QiniuToken;
import com.dortelio.mt.home.service.QiniuService;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.utils.FileUtil;
import com.dortelio.mt.utils.ProgressDialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.titlebar.TitleBar;
import com.mm.framework.titlebar.TitleBarCall;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.util.List;

/**
 * Base of the app's screens. It reads the intent, sets the content from getLayoutResId() under a
 * title bar when hasTitleBar(), binds the views, then runs initView() and initData().
 */
public abstract class MichatBaseActivity extends AppCompatActivity implements TitleBarCall {
    /**
     * Set only when hasTitleBar() returns true; otherwise it stays null.
     */
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        if (hasTitleBar()) {
            // The bar and the screen's layout share one vertical LinearLayout. The bar comes
            // first, at full width and wrapped height, so the layout sits below it.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            titleBar.setTitle(getBarTitle());
            titleBar.setLeftImage(R.drawable.ic_top_back);
            titleBar.setTitleBarCall(this);
            root.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inflating with root as the parent attaches the layout's views directly to root.
            getLayoutInflater().inflate(getLayoutResId(), root);
            setContentView(root);
        } else {
            setContentView(getLayoutResId());
        }
        // Must come after setContentView so that the views exist for ButterKnife to find.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutResId();

    /**
     * Subclasses return false to use their layout as the whole content with no bar.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    protected void getIntentData() {
    }

    protected String getBarTitle() {
        return "";
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void left_1_click() {
        // The left bar item is the back arrow set in onCreate.
        finish();
    }

    @Override
    public void right_1_click() {
    }

    /**
     * Colours the status bar; light asks for dark status bar icons on a light colour.
     */
    public void setImmersive(int color, boolean light) {
        getWindow().setStatusBarColor(color);
        // The light-icon flag exists only from API 23, so older devices keep their default icons
        // whatever light says. This call sets the flag as the decor view's whole visibility value,
        // and light false leaves any earlier value untouched.
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public void showLoading(String message) {
        // Must be paired with dismissLoading. In uploadPickedHead, each end path calls
        // dismissLoading once.
        ProgressDialogUtils.showProgressDialog2(this, message);
    }

    public void dismissLoading() {
        ProgressDialogUtils.closeProgressDialog();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** The answer of uploadPickedHead: the URL of the uploaded head photo. */
    protected interface OnHeadUploaded {
        void onHeadUploaded(String url);
    }

    /**
     * Uploads the head photo that the picker answered in data, with the loading dialog up, shows it
     * in into and hands its URL to uploaded; a failed upload only toasts. Without a photo nothing
     * happens.
     */
    protected void uploadPickedHead(Intent data, final ImageView into, final OnHeadUploaded uploaded) {
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        // Returns before any dialog is shown, so this path has nothing to dismiss.
        if (picked.size() == 0) {
            return;
        }
        LocalMedia media = picked.get(0);
        showLoading(getResourceString(R.string.uploading_picture));
        // Uploads the compressed file when the picker compressed it, and the cropped one
        // otherwise.
        QiniuService.getInstance().qiniuUpload(FileUtil.getFileByPath(media.isCompressed() ? media.getCompressPath() : media.getCutPath()),
                "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
                    @Override
                    public void onFailure(ResponseInfo response) {
                        dismissLoading();
                        showShortToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(QiniuToken token, ResponseInfo response, JSONObject qiniuRes, List<QiniuUploadParams> headPhoPar) {
                        dismissLoading();
                        // Only the first upload entry is used. Its image URL is both loaded into
                        // the view and passed on.
                        String url = headPhoPar.get(0).getImgUrl();
                        // Glide is tied to this activity, so the load follows the activity's
                        // lifecycle.
                        Glide.with(MichatBaseActivity.this).load(url).into(into);
                        uploaded.onHeadUploaded(url);
                    }
                });
    }
}
