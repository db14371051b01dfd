package com.opensource.svgaplayer;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Stand-in for the SVGA player's view (the library is not served): a plain ImageView that shows
 * its drawable as it is; startAnimation plays nothing.
 */
public class SVGAImageView extends AppCompatImageView {
    private int loops;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
    }
}
