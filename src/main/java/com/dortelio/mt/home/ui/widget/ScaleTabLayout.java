package com.dortelio.mt.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.tablayout.listener.OnTabSelectListener;

/**
 * A row of tab titles; the current one is drawn larger. A tap on a title makes it current and
 * reports it.
 */
public class ScaleTabLayout extends LinearLayout {
    private OnTabSelectListener listener;

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the titles with the first one current, and reports it. */
    public void setTitles(String[] titles, OnTabSelectListener listener) {
        this.listener = listener;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tab);
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(i == position ? 18 : 14);
        }
        listener.onTabSelect(position);
    }
}
