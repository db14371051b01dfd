/*
 * Adds nothing to SwitchCompat; its two-argument constructor lets layouts declare it and passes
 * context and attributes straight on.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
