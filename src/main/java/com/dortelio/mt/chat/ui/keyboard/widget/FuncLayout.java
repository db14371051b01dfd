package com.dortelio.mt.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The keyboard's panels (emoticons, the plus panel) under the edit bar; at most one shows.
 */
public class FuncLayout extends LinearLayout {

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows panel alone, or closes it when it is showing. */
    public void toggle(View panel) {
        boolean open = panel.getVisibility() != VISIBLE;
        hideAll();
        panel.setVisibility(open ? VISIBLE : GONE);
    }

    public void hideAll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }
}
