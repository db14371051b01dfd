/*
 * Merges three sources into one RecyclerView list: setList wraps every trend, greeting and picture
 * upload that DebugService.isValidTime accepts in a DebugHomeOverAllBean tagged with its type and
 * a millisecond time, sorts them with DebugBeanSort and redraws. onBindViewHolder then reads the
 * tag to pick the nickname, time text, caption and image URLs from the wrapped object, and fills
 * one row of equal-width images. All rows share one layout, so the type only steers binding.
 */
package com.quatetia;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.utils.DimenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The couple space's cards: trends, greetings and uploaded pictures in one list, newest first, each
 * only from the current couple or invitation on (DebugService.isValidTime).
 */
public class DebugHomeAdapter1 extends RecyclerView.Adapter<DebugHomeAdapter1.ViewHolder> {
    /**
     * Item types returned by getItemViewType; onBindViewHolder treats any value other than the
     * first two as a picture entry.
     */
    private static final int TYPE_TRENDS = 1;
    private static final int TYPE_CONCERN = 2;
    private static final int TYPE_PIC = 3;

    private final Activity activity;
    /**
     * Rebuilt from scratch by every setList call; it is the only data the adapter shows.
     */
    private final List<DebugHomeOverAllBean> list = new ArrayList<>();

    public DebugHomeAdapter1(Activity activity) {
        this.activity = activity;
    }

    /**
     * Any list may be null; (null, null, null) empties the cards.
     */
    public void setList(List<TrendsModel> trends, List<DebugHomeConcernBean> concerns, List<DebugHomePicBean> pictures) {
        list.clear();
        if (trends != null) {
            for (TrendsModel trend : trends) {
                if (DebugService.isValidTime(trend.time)) {
                    // Trend times arrive as text, and Long.parseLong throws NumberFormatException
                    // for anything that is not a plain number.
                    list.add(new DebugHomeOverAllBean(TYPE_TRENDS, trend, millis(Long.parseLong(trend.time))));
                }
            }
        }
        if (concerns != null) {
            for (DebugHomeConcernBean concern : concerns) {
                if (DebugService.isValidTime(concern.getTime())) {
                    list.add(new DebugHomeOverAllBean(TYPE_CONCERN, concern, millis(concern.getTime())));
                }
            }
        }
        if (pictures != null) {
            for (DebugHomePicBean picture : pictures) {
                if (DebugService.isValidTime(picture.getTime())) {
                    list.add(new DebugHomeOverAllBean(TYPE_PIC, picture, millis(picture.getTime())));
                }
            }
        }
        // Sorting before notifyDataSetChanged means the positions seen by getItemViewType and
        // onBindViewHolder already follow the sorted order.
        Collections.sort(list, new DebugBeanSort());
        notifyDataSetChanged();
    }

    /**
     * DebugBeanSort compares the digits as text, so every time is brought to milliseconds first;
     * ten digits are seconds, as for DebugService.long2Time.
     */
    private static long millis(long time) {
        // Only exactly ten digits are scaled: 1500000000 becomes 1500000000000, while
        // 1500000000000 or a nine-digit value pass unchanged.
        return String.valueOf(time).length() == 10 ? time * 1000 : time;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_debug_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DebugHomeOverAllBean bean = list.get(position);
        List<String> urls = new ArrayList<>();
        if (bean.getItemType() == TYPE_TRENDS) {
            TrendsModel trend = bean.getTrendsModel();
            holder.nickTv.setText(trend.nickname);
            // Trends use the text overload, greetings and uploads the long one, matching the type
            // each source stores.
            holder.timeTv.setText(DebugService.str2Time(trend.time));
            holder.contentTv.setText(trend.content);
            if (trend.pictures != null) {
                for (TrendsModel.PicturesBean picture : trend.pictures) {
                    urls.add(picture.converurl);
                }
            }
        } else if (bean.getItemType() == TYPE_CONCERN) {
            DebugHomeConcernBean concern = bean.getConcernBean();
            holder.nickTv.setText(concern.getNickName());
            holder.timeTv.setText(DebugService.long2Time(concern.getTime()));
            holder.contentTv.setText("送来了今天的问候");
            urls.add(concern.getImageUrl());
        } else {
            DebugHomePicBean picture = bean.getPicBean();
            holder.nickTv.setText(picture.getNickName());
            holder.timeTv.setText(DebugService.long2Time(picture.getTime()));
            // The count in the caption equals the number of images added below for this entry.
            holder.contentTv.setText("上传了" + picture.getQiniuUploadParamsList().size() + "张照片");
            for (QiniuUploadParams params : picture.getQiniuUploadParamsList()) {
                urls.add(params.getImgUrl());
            }
        }
        // Holders are recycled, so the previous row's images must be removed first or they would
        // pile up.
        holder.picLl.removeAllViews();
        for (String url : urls) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 splits the row evenly: three URLs give three images each a
            // third of the width, all 80dp high.
            holder.picLl.addView(imageView, new LinearLayout.LayoutParams(0, DimenUtil.dp2px(activity, 80f), 1));
            Glide.with(activity).load(url).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four views once per inflated row; every item type uses these same four.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nickTv;
        TextView timeTv;
        TextView contentTv;
        LinearLayout picLl;

        ViewHolder(View itemView) {
            super(itemView);
            nickTv = itemView.findViewById(R.id.nick_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
            picLl = itemView.findViewById(R.id.pic_ll);
        }
    }
}
