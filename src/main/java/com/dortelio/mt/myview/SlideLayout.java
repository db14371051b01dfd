/*
 * Builds a slide-to-unlock strip. It inflates slide_layout into itself. Once the linea bitmap is
 * delivered, it places a gray heart target at a random point along that bitmap's width and gives
 * the SlideView the same x. SlideView reports each release to the listener installed here, which
 * passes the outcome on to this layout's own listener. On success the target is removed and
 * further touches on the slider are swallowed.
 */
package com.dortelio.mt.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortelio.mt.R;
import com.dortelio.mt.app.XORUtil;

public class SlideLayout extends RelativeLayout {


    /**
     * Receives the forwarded results; it must be set before any slide is released, since both
     * callbacks call it without a null check.
     */
    private onUnLockListener listener;

    public SlideLayout(Context context) {
        super(context);
        initView(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        final View view = LayoutInflater.from(context).inflate(R.layout.slide_layout, this);
        ImageView line = view.findViewById(R.id.line);
        //设置遮盖
        XORUtil.getInstance().setImageRes(getContext(), R.drawable.line, line);
        final ImageView imageView = new ImageView(context);
        final RelativeLayout.LayoutParams RL_WW = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RL_WW.addRule(CENTER_VERTICAL);
        XORUtil.getInstance().getResBitmap(context, R.drawable.linea, new XORUtil.OnLoadListener() {
            @Override
            public void loadSuccess(Bitmap bgBitmap) {
                // Math.random()*10+1 truncates to 1..10 and values below 5 gain 3, so n ends in
                // 4..10; for example a draw of 2 becomes 5.
                int n = (int) (Math.random() * 10 + 1);
                if (n < 5) {
                    n = n + 3;
                }
                // endx is n twelfths of the background width, so it falls between a third and five
                // sixths of it; with a 600px bitmap and n = 5 it is 250.
                final float endx = bgBitmap.getWidth() * (n / 12.0f);
                RL_WW.leftMargin = (int) endx;
                imageView.setLayoutParams(RL_WW);
                XORUtil.getInstance().setImageRes(getContext(), R.drawable.img_love_gray, imageView);
                final RelativeLayout relativeLayout = view.findViewById(R.id.rl);
                // Inserting at index 1 keeps the target just above the first child, and the unlock
                // handler later removes whatever sits at index 1.
                relativeLayout.addView(imageView, 1);
                SlideView slideView = relativeLayout.findViewById(R.id.mv);
                slideView.setEndx(endx);
                slideView.setOnLockListener(new SlideView.onUnLockListener() {
                    @Override
                    public void onUnlock(SlideView slideView) {
                        if (relativeLayout != null) {
                            if (relativeLayout.getChildCount() > 1) {
                                // This removes the target heart only as long as nothing else has
                                // been inserted at index 1 since it was added.
                                relativeLayout.removeViewAt(1);
                            }
                            setDiss(slideView);
                            listener.onUnlock();
                        }
                    }

                    @Override
                    public void onFail() {
                        listener.onFail();
                    }
                });
            }
        });
    }

    /**
     * A touch listener that returns true consumes every event before SlideView's onTouchEvent
     * runs, so the slider can no longer be dragged.
     */
    private void setDiss(SlideView slideView) {
        slideView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }


    public interface onUnLockListener {
        void onUnlock();

        void onFail();
    }

    public void setOnLockListener(onUnLockListener listener) {
        this.listener = listener;
    }
}
