/*
 * Shows each greeting string as one row of item_recom_spinner, with the text in recom_text.
 */
package com.dortelio.mt.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;

import java.util.List;

/**
 * The greetings to pick from, one line each.
 */
public class RecomSpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecomSpinnerAdapter(List<String> data) {
        super(R.layout.item_recom_spinner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item itself is the label; nothing else in the row changes.
        helper.setText(R.id.recom_text, item);
    }
}
