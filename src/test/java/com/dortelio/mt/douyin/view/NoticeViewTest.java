/*
 * Exercises NoticeView's queue of online notices built from GHMessageEvent objects, stepping the
 * paused main looper one second at a time and recording each new text of the content view. One
 * test posts a burst while a notice is showing and expects a gold_house notice to jump ahead of an
 * earlier queued one and a repeat of a queued user and type to be dropped. The other expects two
 * notices posted in the same frame to show one after the other.
 */
package com.dortelio.mt.douyin.view;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.chat.event.GHMessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeViewTest {

    /**
     * Fills only the id, type and nickname, the fields these tests vary.
     */
    private static GHMessageEvent event(String userId, String type, String nickname) {
        GHMessageEvent event = new GHMessageEvent();
        event.user_id = userId;
        event.user_type = type;
        event.user_nickname = nickname;
        return event;
    }

    private NoticeView noticeView;
    private TextView content;

    @Before
    public void setUp() {
        // Animation frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        noticeView = new NoticeView(activity);
        activity.setContentView(noticeView);
        content = noticeView.findViewById(R.id.content_tv);
    }

    @Test
    public void queuedNoticesShowGoldHouseFirstAndDropDuplicates() {
        List<String> shown = new ArrayList<>();

        // The first notice shows at once, so its text is captured before any time passes.
        noticeView.postMessage(event("1", "followers", "阿明"));
        shown.add(content.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // While the first notice slides, the rest wait in the queue.
        noticeView.postMessage(event("2", "watctman", "小宝"));
        // Posted after the watctman notice, yet expected on screen before it.
        noticeView.postMessage(event("3", "gold_house", "金主"));
        // Same user and type as a queued one: dropped.
        noticeView.postMessage(event("2", "watctman", "又是小宝"));
        // Also expected ahead of the watctman notice posted earlier.
        noticeView.postMessage(event("4", "followers", "小红"));
        // Notices posted while the first one slides must not replace it straight away.
        assertEquals(shown.get(0), content.getText().toString());
        // Thirty one-second steps let the queue drain; a text is recorded only when it differs
        // from the last one, so each notice counts once.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            String text = content.getText().toString();
            if (!text.equals(shown.get(shown.size() - 1))) {
                shown.add(text);
            }
        }
        // The dropped duplicate never appears, and the watctman notice comes last although it was
        // queued first after the opening notice.
        assertEquals(Arrays.asList("您关注的 “阿明” 已上线", "您的 “金主” 已上线",
                "您关注的 “小红” 已上线", "您的蜜友小宝贝 “小宝” 已上线"), shown);
    }

    @Test
    public void aSecondNoticeInTheSameFrameWaitsForTheFirst() {
        noticeView.postMessage(event("1", "followers", "阿明"));
        noticeView.postMessage(event("2", "followers", "小红"));
        assertEquals("您关注的 “阿明” 已上线", content.getText().toString());
        // Stops as soon as the first notice's text is gone, capped at thirty seconds.
        for (int i = 0; i < 30 && content.getText().toString().contains("阿明"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals("您关注的 “小红” 已上线", content.getText().toString());
    }
}
