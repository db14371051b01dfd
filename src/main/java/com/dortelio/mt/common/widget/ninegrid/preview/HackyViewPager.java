/*
 * A ViewPager subclass that adds only the XML-inflation constructor, so it behaves exactly like
 * ViewPager.
 */
package com.dortelio.mt.common.widget.ninegrid.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the picture preview.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
