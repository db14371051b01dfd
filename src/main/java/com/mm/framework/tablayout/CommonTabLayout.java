/*
 * Builds a row of text tabs from a list of entries and tracks which one is current. setTabData
 * rebuilds one weighted TextView per entry. Each tab's click listener either reports a reselect,
 * or switches through setCurrentTab and then reports the select. setCurrentTab recolours every
 * child and swaps its top icon, reading the entry for child i from the stored list, so child index
 * and list index must stay aligned.
 */
package com.mm.framework.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide tabs. A tap on another tab makes it current and reports onTabSelect; a
 * tap on the current tab reports onTabReselect.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xffff5a7e;
    private static final int UNSELECTED_COLOR = 0xff999999;
    /**
     * Kept as given, not copied; setCurrentTab indexes it by child position, so it needs an entry
     * for every child.
     */
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Index of the highlighted tab; starts at 0 and survives setTabData, where it is clamped to
     * the new list.
     */
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabEntitys = tabEntitys;
        removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntitys.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, so four tabs each get a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old selection when it still fits: current 3 with two new entries becomes 1,
        // and with no entries it becomes 0 and the loop draws nothing.
        setCurrentTab(Math.min(currentTab, Math.max(tabEntitys.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only recolours; the listener is called from taps, not from here.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            CustomTabEntity entity = tabEntitys.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
