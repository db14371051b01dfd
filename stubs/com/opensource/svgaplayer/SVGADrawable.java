package com.opensource.svgaplayer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the SVGA player's drawable (the library is not served): the animation renderer is
 * not rebuilt, so it draws nothing where the animation would play.
 */
public class SVGADrawable extends ColorDrawable {
    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(Color.TRANSPARENT);
    }
}
