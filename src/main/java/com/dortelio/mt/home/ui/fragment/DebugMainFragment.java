/*
 * Runs a drift-bottle screen. One button fetches the first page of recommended trends and shows a
 * random one in a bottle panel, where the user can preview its pictures or open a chat with its
 * author. Another button opens a publish panel that collects text and up to nine picked photos.
 * Publishing uploads the photos first, then posts the trend with their URLs. Both panels sit
 * inside one wrapper view, and each method that opens a panel hides the other one.
 */
package com.dortelio.mt.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.PictureSelectorUtil;
import com.dortelio.mt.common.widget.ninegrid4.MultiImageView;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.params.UserTrendsReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.home.service.QiniuService;
import com.dortelio.mt.home.ui.activity.PhotoPreViewActivity2;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.utils.FileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.base.BaseFragment;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The drift bottle: pick up a trend of another user, chat with its author, or throw a bottle of
 * your own (text and pictures).
 */
public class DebugMainFragment extends BaseFragment {
    /**
     * Request code for the picture picker, matched in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 106;

    @BindView(R.id.driftBottleWrap)
    ViewGroup driftBottleWrap;
    @BindView(R.id.publishDynamicBox)
    View publishDynamicBox;
    @BindView(R.id.driftBottleBox)
    View driftBottleBox;
    @BindView(R.id.driftBottleCoverd)
    ViewGroup driftBottleCoverd;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.throwDriftBottle)
    ImageView throwDriftBottle;
    @BindView(R.id.trendsNine)
    MultiImageView trendsNine;
    @BindView(R.id.contentInput)
    EditText contentInput;
    @BindView(R.id.publish)
    View publish;

    /**
     * The trend shown in the bottle panel; it is null until a pick has succeeded, and the chat
     * button reads it.
     */
    private TrendsModel bottle;
    /**
     * Picture URLs of the shown bottle. The preview listener reads this same list, so a clicked
     * position indexes the current bottle's pictures.
     */
    private final ArrayList<String> bottlePictures = new ArrayList<>();
    /**
     * Local photos chosen for the bottle being written. The list grows over several picker rounds
     * and is emptied by cancel.
     */
    private final List<File> photos = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.debug_main_fragment;
    }

    @Override
    protected void initView() {
        trendsNine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PhotoPreViewActivity2.start(getActivity(), bottlePictures, position);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 捡一个瓶子：推荐动态中随机的一条
     */
    @OnClick(R.id.getDynamicData)
    public void getDynamicData() {
        UserTrendsReqParam param = new UserTrendsReqParam();
        param.pagenum = 1;
        param.type = "recomm";
        new HomeService().getTrendsList(param, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // The response can arrive after the fragment has been detached, when its views can
                // no longer be updated.
                if (!isAdded()) return;
                if (data.dataList == null || data.dataList.isEmpty()) {
                    showShortToast("海里暂时没有瓶子");
                    return;
                }
                // nextInt(size) yields 0 to size minus one, so with five trends any of indexes 0
                // to 4 is shown.
                showBottle(data.dataList.get(new Random().nextInt(data.dataList.size())));
            }

            @Override
            public void onFail(int code, String msg) {
                showShortToast(msg);
            }
        });
    }

    private void showBottle(TrendsModel model) {
        bottle = model;
        Glide.with(this).load(model.smallheadpho).into(avatar);
        nickname.setText(model.nickname);
        // model.time holds seconds as a decimal string, and multiplying by 1000 gives the
        // milliseconds DateFormat expects; for example "60" becomes 60000. A non-numeric value
        // throws NumberFormatException.
        time.setText(DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(model.time) * 1000));
        content.setText(model.content);
        // The list is cleared before refilling, so pictures of the previous bottle are not kept; a
        // trend without pictures yields an empty grid.
        bottlePictures.clear();
        if (model.pictures != null) {
            for (TrendsModel.PicturesBean picture : model.pictures) {
                bottlePictures.add(picture.converurl);
            }
        }
        trendsNine.setList(bottlePictures);
        publishDynamicBox.setVisibility(View.GONE);
        driftBottleBox.setVisibility(View.VISIBLE);
        driftBottleWrap.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.closeDriftBottleBox)
    public void closeDriftBottleBox() {
        driftBottleBox.setVisibility(View.GONE);
        driftBottleWrap.setVisibility(View.GONE);
    }

    @OnClick(R.id.chat)
    public void navToMiChatActivity() {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        // Relies on bottle having been set by showBottle.
        param.userid = bottle.userid;
        ChatIntentManager.navToMiChatActivity(getActivity(), param);
    }

    /**
     * 扔一个瓶子
     */
    @OnClick(R.id.publicDynamic)
    public void publicDynamic() {
        driftBottleBox.setVisibility(View.GONE);
        publishDynamicBox.setVisibility(View.VISIBLE);
        driftBottleWrap.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.addPhoto)
    public void addPhoto() {
        // Only the remaining slots out of nine are offered: with 3 photos already chosen, the
        // picker allows up to 6 more.
        PictureSelectorUtil.selectPictureForTrends(this, 9 - photos.size(), REQUEST_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // The compressed file is used when there is one; otherwise the cropped file is
                // used.
                photos.add(FileUtil.getFileByPath(media.isCompressed() ? media.getCompressPath() : media.getCutPath()));
            }
            showShortToast("已选择" + photos.size() + "张图片");
        }
    }

    @OnClick(R.id.publish)
    public void publish() {
        final String text = contentInput.getText().toString().trim();
        if (text.isEmpty()) {
            showShortToast("请输入内容");
            return;
        }
        showLoading(getString(R.string.loading));
        // Without photos, the upload step is skipped and the trend is posted with an empty picture
        // list.
        if (photos.isEmpty()) {
            sendTrend(text, new ArrayList<String>());
            return;
        }
        QiniuService.getInstance().uploadPictures(photos, new QiniuService.IQiniuBatchUpload() {
            @Override
            public void onFailure(ResponseInfo response) {
                dismissLoading();
                showShortToast("图片上传失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(List<QiniuUploadParams> qiniuUploadParamsList) {
                // The URLs keep the order of the upload results.
                List<String> urls = new ArrayList<>();
                for (QiniuUploadParams params : qiniuUploadParamsList) {
                    urls.add(params.getImgUrl());
                }
                // The loading indicator stays up here; sendTrend dismisses it when the post
                // finishes, whether it succeeds or fails.
                sendTrend(text, urls);
            }
        });
    }

    private void sendTrend(String text, List<String> pictures) {
        new HomeService().publishTrends(text, pictures, null, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                showShortToast("瓶子已扔进大海");
                contentInput.setText("");
                // cancel empties the photo list and hides the publish panel, so the next bottle
                // starts without photos.
                cancel();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                showShortToast(msg);
            }
        });
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Discards the chosen photos, so closing the panel without publishing loses them; the
        // typed text stays.
        photos.clear();
        publishDynamicBox.setVisibility(View.GONE);
        driftBottleWrap.setVisibility(View.GONE);
    }

    @OnClick(R.id.wrap)
    public void hiddenAllBox() {
        // A tap on the wrapper closes whichever panel is open by hiding both.
        closeDriftBottleBox();
        cancel();
    }
}
