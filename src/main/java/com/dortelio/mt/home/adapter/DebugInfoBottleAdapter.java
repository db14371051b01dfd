/*
 * Binds each TrendsModel to one row of item_debug_info_bottle: its content, its time formatted as
 * a date, and its picture URLs handed to the grid view.
 */
package com.dortelio.mt.home.adapter;

import android.content.Context;
import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.common.widget.ninegrid4.MultiImageView;
import com.dortelio.mt.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The own bottles (trends): text, time and pictures.
 */
public class DebugInfoBottleAdapter extends BaseQuickAdapter<TrendsModel, BaseViewHolder> {

    public DebugInfoBottleAdapter(Context context, List<TrendsModel> data) {
        super(R.layout.item_debug_info_bottle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendsModel item) {
        helper.setText(R.id.content, item.content);
        // time holds seconds as text; times 1000 gives the milliseconds DateFormat expects, e.g.
        // "60" becomes 60000.
        helper.setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(item.time) * 1000));
        List<String> urls = new ArrayList<>();
        // Without pictures the grid still gets a list, an empty one.
        if (item.pictures != null) {
            for (TrendsModel.PicturesBean picture : item.pictures) {
                urls.add(picture.converurl);
            }
        }
        ((MultiImageView) helper.getView(R.id.trendsNine)).setList(urls);
    }
}
