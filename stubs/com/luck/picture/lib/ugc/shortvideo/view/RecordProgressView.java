package com.luck.picture.lib.ugc.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for PictureSelector's recording progress bar (the library is not served): a plain
 * horizontal progress bar.
 */
public class RecordProgressView extends ProgressBar {

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
