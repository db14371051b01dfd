package com.dortelio.mt.douyin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.common.utils.GlideUtils;
import com.dortelio.mt.douyin.entity.SVList;

/**
 * The list of the short-video tab: a cover, the nickname and text of each video. A tap on the cover
 * hands its position in the list and its user on.
 */
public class SVGirlMainAdapter extends BaseQuickAdapter<SVList.DataBean, BaseViewHolder> {
    private final ImgClickLisenter imgClickLisenter;
    private final Activity activity;

    public SVGirlMainAdapter(int layoutResId, ImgClickLisenter imgClickLisenter, Activity activity) {
        super(layoutResId);
        this.imgClickLisenter = imgClickLisenter;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SVList.DataBean item) {
        ImageView img = helper.getView(R.id.iv_img);
        GlideUtils.loadImageView(activity, item.img_url, img);
        helper.setText(R.id.tv_nickname, item.nickname);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_praise, item.praise_xhn);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClickLisenter.click(getData().indexOf(item), item.userid);
            }
        });
    }

    public interface ImgClickLisenter {
        void click(int position, String user_id);
    }
}
