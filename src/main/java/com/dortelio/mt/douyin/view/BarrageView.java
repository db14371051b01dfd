/*
 * Shows one list entry at a time (text, avatar and an optional gift image) while the whole view
 * slides from the right screen edge to far past the left edge, looping forever. Entries come from
 * setList or addData, and addData or startAnimator begins the loop. At each loop start the list is
 * shuffled and its first entry shown; each repeat shows the next entry, wrapping around.
 * endAnimator stops the loop and hides the view.
 */
package com.dortelio.mt.douyin.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.douyin.entity.SVList;
import com.dortelio.mt.utils.DimenUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarrageView extends RelativeLayout {

    private CircleImageView headIv;
    private TextView tv;
    private ImageView giftIv;
    private List<SVList.DataBean.HelloListBean> list;
    private ObjectAnimator animator;
    private Context context;
    /**
     * The slide ends at minus this multiple of the screen width: on a 1080 px screen, translationX
     * runs from 1080 to -2160, 3240 px per 4500 ms pass.
     */
    private static final float interval = 2f;
    /**
     * Count of passes since the list was shuffled; taken modulo the list size to choose the entry
     * for the next repeat.
     */
    private int position;
    private static final long duration = 4500L;

    public BarrageView(Context context) {
        super(context);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflated without attaching and then added with wrap_content, so the row sizes to its
     * content; the child lookups search this view's own tree.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_barrage, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
        tv = findViewById(R.id.content_tv);
        headIv = findViewById(R.id.head_iv);
        giftIv = findViewById(R.id.gift_iv);
    }

    /**
     * Keeps the caller's list itself, which the animation shuffles in place, so the caller sees
     * its order change.
     */
    public void setList(List<SVList.DataBean.HelloListBean> list) {
        this.list = list;
    }

    /**
     * Creates the list on first use and ignores a null bean, but still restarts, so each call
     * begins a fresh pass from the right edge.
     */
    public void addData(SVList.DataBean.HelloListBean bean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (bean != null) {
            list.add(bean);
        }
        startAnimator();
    }

    /**
     * Does nothing on a null or empty list, which keeps the listener below from indexing into an
     * empty list.
     */
    public void startAnimator() {
        if (list != null && list.size() > 0) {
            start();
        }
    }

    /**
     * Only acts when a loop exists; nulling the animator also makes setData ignore any later call,
     * and the view is hidden.
     */
    public void endAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
            setVisibility(GONE);
        }
    }

    /**
     * Cancels any running loop without its listener firing, then moves the view to the right edge
     * before building a new one.
     */
    private void start() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        setVisibility(VISIBLE);
        setTranslationX(DimenUtil.getScreenWidth(MiChatApplication.getContext()));
        // Given a single value, ObjectAnimator starts from the current translationX, which is the
        // screen width just set above.
        animator = ObjectAnimator.ofFloat(this, "translationX", -interval * DimenUtil.getScreenWidth(MiChatApplication.getContext()));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each loop start shows a fresh random order; entry 0 appears now and position 1
                // is the next one shown on repeat.
                Collections.shuffle(list);
                setData(list.get(0));
                position = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Wraps through the shuffled list: with three entries, successive repeats show
                // indexes 1, 2, 0, 1 and so on.
                int index = position % list.size();
                if (list.size() > index) {
                    setData(list.get(index));
                }
                position++;
            }
        });
        animator.start();
    }


    /**
     * Skips the update once the loop is stopped, or when the context is an Activity that is
     * already destroyed.
     */
    private void setData(SVList.DataBean.HelloListBean bean) {
        if (animator == null || context == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        tv.setText(bean.getContent());
        Glide.with(MiChatApplication.getContext()).load(bean.getHeadpho()).into(headIv);
        // The gift image is hidden when the entry has none, so a gift from the previous entry does
        // not stay on screen.
        if (bean.getGift_img() != null) {
            giftIv.setVisibility(View.VISIBLE);
            Glide.with(MiChatApplication.getContext()).load(bean.getGift_img()).into(giftIv);
        } else {
            giftIv.setVisibility(View.GONE);
        }
    }

}
