package com.dortelio.mt.myview;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * SeekBar that only accepts a drag whose press lands no more than 20 px right of x = 150. Presses
 * at or left of 150 always pass.
 */
public class LoveSeekbar extends AppCompatSeekBar {
    private int index = 150;
    private boolean moveEnabled = true;

    public LoveSeekbar(Context context) {
        super(context);
    }

    public LoveSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent = true;
        int x = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            moveEnabled = true;
            // A press at x = 171 or beyond is consumed without reaching the SeekBar. Later moves
            // and the release of that gesture are also dropped: a release would seek to its x.
            if ((x - index) > 20) {
                moveEnabled = false;
                return dispatchTouchEvent;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // moveEnabled is reset on every press, so a rejected press blocks only its own
            // gesture's moves and release.
            if (moveEnabled)
                dispatchTouchEvent = super.dispatchTouchEvent(event);
        } else {
            dispatchTouchEvent = super.dispatchTouchEvent(event);
        }
        return dispatchTouchEvent;
    }
}
