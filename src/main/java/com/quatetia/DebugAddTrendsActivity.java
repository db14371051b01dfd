/*
 * Trend composer. A grid shows the picked pictures plus an add cell, picker results are appended
 * up to six, a dialog sets the price, and the right title button publishes. With pictures,
 * publishing first uploads them through QiniuService and then calls publish with the returned
 * URLs; without pictures it publishes at once with an empty list. The loading view opened on
 * publish is closed by whichever callback ends the chain, and only a successful publish finishes
 * the screen.
 */
package com.quatetia;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.PictureSelectorUtil;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.home.service.QiniuService;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.entity.AddTrendsGridBean;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.utils.DimenUtil;
import com.dortelio.mt.utils.FileUtil;
import com.dortelio.mt.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName DebugAddTrendsActivity
 * @Describe 发布动态: text, up to six pictures and a price; the pictures are uploaded first, then the
 * trend is published and the screen finishes with RESULT_OK.
 */
public class DebugAddTrendsActivity extends DebugBaseActivity {
    private static final int MAX_PICTURES = 6;
    /**
     * Parallel to PRICES: the dialog's index picks a label here and the value there.
     */
    private static final String[] PRICE_NAMES = {"免费", "10金币", "20金币", "50金币"};
    /** The price sent with the trend; null is free. */
    private static final String[] PRICES = {null, "10", "20", "50"};

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_price)
    SuperTextView tvPrice;
    @BindView(R.id.add_trends_verification)
    TextView mVerificationBtn;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.add_trends_real_layout)
    LinearLayout mRealLayout;

    /**
     * Picked pictures in grid order; there are never more than MAX_PICTURES, because both the add
     * cell and onActivityResult keep that limit.
     */
    private List<AddTrendsGridBean> datas = new ArrayList<>();
    /**
     * Stays null, meaning free, until a price is chosen.
     */
    private String price;
    private BaseAdapter gridAdapter;
    private QiniuService qiniuService = QiniuService.getInstance();

    @Override
    public int layoutRes() {
        return R.layout.activity_debug_add_trends;
    }

    @Override
    public void initV() {
        tvCentertitle.setText("发布动态");
        // The last cell adds pictures while there is room for more.
        gridAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Two pictures give three cells, the last one being the add cell; six pictures
                // give six cells and no add cell.
                return datas.size() < MAX_PICTURES ? datas.size() + 1 : datas.size();
            }

            @Override
            public Object getItem(int position) {
                // The add cell has no item, so it returns null.
                return position < datas.size() ? datas.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = new ImageView(DebugAddTrendsActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each cell is 100dp high and fills its column width.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(DebugAddTrendsActivity.this, 100f)));
                if (position < datas.size()) {
                    Glide.with(DebugAddTrendsActivity.this).load(datas.get(position).coverUrl).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.spring_dialog_add);
                }
                return imageView;
            }
        };
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell opens the picker, and that cell exists only below six
                // pictures, so a full grid never opens it; with four pictures the picker allows
                // two more.
                if (position == datas.size()) {
                    PictureSelectorUtil.selectPictureForTrends(DebugAddTrendsActivity.this, MAX_PICTURES - datas.size(), 106);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 106) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Guards against the picker returning more than the remaining room.
                if (datas.size() < MAX_PICTURES) {
                    AddTrendsGridBean bean = new AddTrendsGridBean();
                    // Uses the compressed file when there is one, otherwise the cropped one; this
                    // local path is what the grid shows and what gets uploaded.
                    bean.coverUrl = media.isCompressed() ? media.getCompressPath() : media.getCutPath();
                    bean.url = "";
                    bean.isVideo = false;
                    datas.add(bean);
                }
            }
            // Redraws the grid so the new pictures and the updated add cell appear.
            gridAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_price, R.id.add_trends_verification, R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_price:
                new AlertDialog.Builder(this)
                        .setTitle("设置价格")
                        .setItems(PRICE_NAMES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing the third entry gives index 2, so price becomes "20";
                                // the first entry sets it back to null.
                                price = PRICES[which];
                                tvPrice.setText("价格：" + PRICE_NAMES[which]);
                            }
                        })
                        .show();
                break;
            case R.id.add_trends_verification:
                // Opens face verification with the current user's head from the session.
                UserIntentManager.navToFaceAuthActivity(this, UserSession.getPersonalInfo().headpho);
                break;
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                String content = etTitle.getText().toString().trim();
                // Either text or at least one picture is enough to publish.
                if (content.isEmpty() && datas.isEmpty()) {
                    ToastUtil.showShortToastCenter("请输入动态内容");
                    return;
                }
                // Stays up until publish or the upload reports back.
                showLoading("正在发布...");
                if (datas.isEmpty()) {
                    publish(content, new ArrayList<String>());
                } else {
                    uploadPictures(content);
                }
                break;
        }
    }

    /**
     * Uploads the pictures as DebugHomeActivity does, then publishes the trend with their URLs.
     */
    private void uploadPictures(final String content) {
        List<File> pictures = new ArrayList<>();
        for (AddTrendsGridBean data : datas) {
            // Turns each local path back into a file, in grid order.
            pictures.add(FileUtil.getFileByPath(data.coverUrl));
        }
        qiniuService.uploadPictures(pictures, new QiniuService.IQiniuBatchUpload() {
            @Override
            public void onFailure(ResponseInfo response) {
                dismissLoading();
                // A null response is shown as the size limit message, anything else as a network
                // failure.
                ToastUtil.showShortToastCenter(response == null ? "文件大小超出限制" : "图片上传失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(List<QiniuUploadParams> qiniuUploadParamsList) {
                List<String> urls = new ArrayList<>();
                for (QiniuUploadParams params : qiniuUploadParamsList) {
                    // Only the image URL of each uploaded picture is sent with the trend.
                    urls.add(params.getImgUrl());
                }
                publish(content, urls);
            }
        });
    }

    private void publish(String content, List<String> pictures) {
        new HomeService().publishTrends(content, pictures, price, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                ToastUtil.showShortToastCenter("发布成功");
                // Tells the caller the trend was published before the screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // The screen stays open with its content, so publishing can be tried again.
                dismissLoading();
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
}
