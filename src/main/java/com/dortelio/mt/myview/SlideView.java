/*
 * Draws a draggable red heart and moves it sideways by scrolling the view's content, clamped to
 * the background bitmap's width. On release it compares the drag distance with the target x
 * supplied through setEndx. It then either reports success, or reports failure and animates the
 * heart back with a Scroller whose progress computeScroll applies each frame. The bitmaps arrive
 * through XORUtil callbacks in the constructor, and measuring and drawing read them, so they must
 * be loaded before the first layout.
 */
package com.dortelio.mt.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dortelio.mt.R;
import com.dortelio.mt.app.XORUtil;

public class SlideView extends View {

    private Bitmap slidBitmap;
    private int startx;
    /**
     * Horizontal drag distance of the current gesture in pixels, kept between 0 and the background
     * width minus the heart width.
     */
    private int destance;
    private final Scroller scroller;
    private Bitmap slidEndBitmap;
    private Bitmap bgBitmap;
    private onUnLockListener listener;
    private float endx;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        XORUtil.getInstance().getResBitmap(context, R.drawable.img_love_gray, new XORUtil.OnLoadListener() {
            @Override
            public void loadSuccess(Bitmap bitmap) {
                slidEndBitmap = bitmap;
            }
        });

        XORUtil.getInstance().getResBitmap(context, R.drawable.img_love_red, new XORUtil.OnLoadListener() {
            @Override
            public void loadSuccess(Bitmap bitmap) {
                slidBitmap = bitmap;
            }
        });

        XORUtil.getInstance().getResBitmap(context, R.drawable.linea, new XORUtil.OnLoadListener() {
            @Override
            public void loadSuccess(Bitmap bitmap) {
                bgBitmap = bitmap;
            }
        });

        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the background and height from the heart, ignoring the measure specs
        // from the parent.
        setMeasuredDimension(bgBitmap.getWidth(), slidBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(slidBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = (int) event.getX();
                // A press released without any move keeps this 0, which is then judged against the
                // target window on release.
                destance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
               /* 滚动距离
                竖直方向向下滚动 mScrollY 为负值 ，向上滚动为正值 。
                水平方向向右滚动 mScrollX 为负值 ，向左滚动为正值。*/
                destance = (int) (event.getX() - startx);
                if (destance < 0) {
                    destance = 0;
                } else if (destance > bgBitmap.getWidth() - slidBitmap.getWidth()) {
                    destance = bgBitmap.getWidth() - slidBitmap.getWidth();
                }

                // A negative scroll x shifts the drawn content to the right, so the heart follows
                // the finger.
                scrollTo(-destance, 0);
                break;

            case MotionEvent.ACTION_UP:

                // The window is asymmetric around endx: with endx = 250, a release at any distance
                // from 101 to 299 unlocks.
                if (destance < endx + 50 && destance > endx - 150) {
                    listener.onUnlock(SlideView.this);
                } else {
                    startx = destance;
                    int distanceEnd = 0 - destance;

                    // Animates from the current distance back to 0; the scroller's x is a
                    // distance, which computeScroll negates when scrolling.
                    scroller.startScroll(startx, 0, distanceEnd, 0);
                    invalidate();
                    listener.onFail();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the invalidate
        // loop.
        if (scroller.computeScrollOffset()) {
            int currx = scroller.getCurrX();
            scrollTo(-currx, 0);
            invalidate();
        }

    }

    public interface onUnLockListener {
        void onUnlock(SlideView slideView);

        void onFail();
    }

    public void setOnLockListener(onUnLockListener listener) {
        this.listener = listener;
    }

    public void setEndx(float endx) {
        this.endx = endx;
    }
}
