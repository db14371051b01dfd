/*
 * Queues online notices, keeps them ordered by user type, and shows them one at a time. A notice
 * slides in from the right with an overshoot, pauses, then slides out left. Each start takes the
 * queue head, fills the text and avatar, removes it, and waits one post so the view has measured
 * its new width before building the animation. When an animation ends, the next queued notice
 * starts, and the starting flag and the running check let only one notice play at a time. A click
 * reports the notice last shown to the registered listener.
 */
package com.dortelio.mt.douyin.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.app.XORUtil;
import com.dortelio.mt.chat.event.GHMessageEvent;
import com.dortelio.mt.utils.DimenUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NoticeView extends RelativeLayout implements View.OnClickListener {

    private TextView tv;
    private CircleImageView headIv;
    /**
     * Both animators start together in one set, so timing comes from the start delays: entry runs
     * from 300 to 2300 ms, exit from 4300 to 5500 ms, leaving a 2000 ms pause.
     */
    private static final int entryDelay = 300;
    private static final int entryDuration = 2000;
    private static final int exitDelay = 4300;
    private static final int exitDuration = 1200;
    private AnimatorSet animatorSet;
    /**
     * Pending notices, head first; a notice leaves this queue the moment it starts showing.
     */
    private List<GHMessageEvent> messageEvents;
    /**
     * The notice last shown; it is kept after its animation ends, so a click still reports it
     * until the next one starts.
     */
    private GHMessageEvent currentMessage;
    /** Set from the start of a notice until its animator set runs, so a second start waits. */
    private boolean starting;

    public NoticeView(Context context) {
        super(context);
        init(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
        tv = findViewById(R.id.content_tv);
        headIv = findViewById(R.id.head_iv);
        View notice_bg = findViewById(R.id.notice_bg);
            // The background bitmap arrives through a callback; until loadSuccess runs, notice_bg
            // keeps the background the layout gives it.
            XORUtil.getInstance().getResBitmap(context,R.mipmap.notice_bg, new XORUtil.OnLoadListener() {
                @Override
                public void loadSuccess(Bitmap bitmap) {
                    notice_bg.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            });
        messageEvents = new ArrayList<>();
        // The whole view is the click target, handled by onClick below.
        setOnClickListener(this);
    }

    private OnNoticeClickListener onNoticeClickListener;

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }

    /**
     * Duplicates are checked only against the pending queue, by user_id and user_type together, so
     * a user whose notice is already showing can be queued again. A null event just tries to
     * resume the queue.
     */
    public void postMessage(GHMessageEvent event) {
        if (messageEvents != null && event != null) {
            for (GHMessageEvent messageEvent : messageEvents) {
                //屏蔽推送重复消息
                if (messageEvent.user_id.equals(event.user_id) && messageEvent.user_type.equals(event.user_type)) {
                    return;
                }
            }
            messageEvents.add(event);
            // Collections.sort is stable, so notices of the same type keep their arrival order
            // after each re-sort.
            Collections.sort(messageEvents, new NoticeSort());
            start();
        } else {
            start();
        }
    }

    private void start() {
        // While a notice is starting or animating, new messages just wait in the queue;
        // onAnimationEnd starts the next one.
        if (starting || animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        // Only reached when a set exists but is no longer running.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        setVisibility(VISIBLE);
        // Starts fully to the right, at screen-width offset, before the entry animation pulls it
        // in.
        setTranslationX(DimenUtil.getScreenWidth(MiChatApplication.getContext()));
        if (messageEvents != null && messageEvents.size() > 0) {
            currentMessage = messageEvents.get(0);
            // A type outside these three cases leaves the text from the previous notice while the
            // avatar changes.
            switch (currentMessage.user_type) {
                case "gold_house":
                    String content = "您的 <font color='#fff35c'>“" + currentMessage.user_nickname
                            + "”</font> 已上线";
                    Spanned htmlText;
                    // The flags overload of fromHtml exists from API 24; older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        htmlText = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        htmlText = Html.fromHtml(content);
                    }
                    tv.setText(htmlText);
                    break;
                case "followers":
                    tv.setText("您关注的 “" + currentMessage.user_nickname + "” 已上线");
                    break;
                case "watctman":
                    tv.setText("您的蜜友小宝贝 “" + currentMessage.user_nickname + "” 已上线");
                    break;
            }
            Glide.with(headIv.getContext()).load(currentMessage.user_headpho).into(headIv);
            // Removed before animating so onAnimationEnd does not show it again; currentMessage
            // still keeps it for clicks.
            messageEvents.remove(0);
            // Animator creation waits one post, so getWidth reflects the new text; starting blocks
            // a second start in that gap.
            starting = true;
            post(new Runnable() {
                @Override
                public void run() {
                    starting = false;
                    initAnimator();
                }
            });
        }
    }

    private void initAnimator() {
        // With a 1080 px screen and a 600 px view, pauseP is (1080-600)/2+600 = 840 and stopP is
        // 1680, so entry ends at -840 and exit at -1680.
        int pauseP = (DimenUtil.getScreenWidth(MiChatApplication.getContext()) - getWidth()) / 2 + getWidth();
        int stopP = DimenUtil.getScreenWidth(MiChatApplication.getContext()) + getWidth();
        ObjectAnimator entryAnimator = ObjectAnimator.ofFloat(this, "translationX", -pauseP);
        entryAnimator.setDuration(entryDuration);
        entryAnimator.setStartDelay(entryDelay);
        entryAnimator.setInterpolator(new OvershootInterpolator());
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(this, "translationX", -stopP);
        exitAnimator.setDuration(exitDuration);
        exitAnimator.setStartDelay(exitDelay);
        exitAnimator.setInterpolator(new LinearInterpolator());
        animatorSet = new AnimatorSet();
        // play with starts both together; only their delays make the exit follow the pause.
        animatorSet.play(entryAnimator).with(exitAnimator);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Chains the next notice; with an empty queue nothing runs until postMessage adds one.
            if (messageEvents != null && messageEvents.size() > 0) {
                start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    @Override
    public void onClick(View v) {
        // Ignored until a listener is set and at least one notice has been shown.
        if (onNoticeClickListener != null && currentMessage != null) {
            onNoticeClickListener.OnClick(currentMessage);
        }
    }

    public interface OnNoticeClickListener {
        void OnClick(GHMessageEvent event);
    }

    /**
     * Any type starting with "g" sorts as "a", before all others; other types sort alphabetically,
     * so gold_house comes before followers, and followers before watctman.
     */
    public static class NoticeSort implements Comparator<GHMessageEvent> {
        /**
         * gold_house : 黄金楼层用户上线
         * followers : 关注用户上线
         */
        @Override
        public int compare(GHMessageEvent o1, GHMessageEvent o2) {
            String type1, type2;
            if (o1.user_type.substring(0, 1).equals("g")) {
                type1 = "a";
            } else {
                type1 = o1.user_type;
            }
            if (o2.user_type.substring(0, 1).equals("g")) {
                type2 = "a";
            } else {
                type2 = o2.user_type;
            }
            return type1.compareTo(type2);
        }
    }
}
