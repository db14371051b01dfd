/*
 * Lays out a vertical stack of horizontal rows with three images per row. Each image is an 80dp
 * square with 2dp margins, loaded with Glide. setList rebuilds the whole view each time, so
 * repeated calls replace the images rather than add to them. A tap on an image reports its index
 * in the list to whichever listener is set at tap time.
 */
package com.dortelio.mt.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dortelio.mt.utils.DimenUtil;

import java.util.List;

/**
 * The pictures of a trend in rows of three; a tap on one tells its position.
 */
public class MultiImageView extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> urls) {
        removeAllViews();
        int size = DimenUtil.dp2px(getContext(), 80);
        int margin = DimenUtil.dp2px(getContext(), 2);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on. Five urls make rows of 3 and 2, and
            // an empty list leaves the view empty.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            // row is never null here, because index 0 always creates a row first.
            row.addView(image, params);
            // Copies i into a final so that each listener reports its own index.
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a listener set after setList still receives
                    // clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
    }
}
