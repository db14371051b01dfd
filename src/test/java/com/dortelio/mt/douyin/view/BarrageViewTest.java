/*
 * Drives a BarrageView under Robolectric with frames paused, so the main looper advances only as
 * the test moves the clock. It feeds the view a two-entry list parsed by Gson and starts the
 * animation, then checks four things: the view turns visible, the gift view matches the entry on
 * screen, both entries appear within about 4.6 seconds, and endAnimator hides the view.
 */
package com.dortelio.mt.douyin.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.douyin.entity.SVList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarrageViewTest {

    @Test
    public void barrageShowsEachEntryOfItsListInTurn() {
        // With the choreographer paused, the idleFor durations below decide which entry is on
        // screen when each check runs.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarrageView barrageView = new BarrageView(activity);
        activity.setContentView(barrageView);
        TextView content = barrageView.findViewById(R.id.content_tv);
        View gift = barrageView.findViewById(R.id.gift_iv);
        // Only the first entry carries gift_img, so it is the only one for which the gift view
        // should be visible.
        List<SVList.DataBean.HelloListBean> list = new Gson().fromJson(
                "[{\"content\":\"你好\",\"headpho\":\"h1\",\"gift_img\":\"g1\"},{\"content\":\"在吗\",\"headpho\":\"h2\"}]",
                new TypeToken<List<SVList.DataBean.HelloListBean>>() {}.getType());

        barrageView.setList(list);
        barrageView.startAnimator();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, barrageView.getVisibility());
        Set<String> shown = new HashSet<>();
        shown.add(content.getText().toString());
        // The expected gift visibility is worked out from the text now showing, so the check holds
        // whichever entry comes first.
        assertEquals("你好".contentEquals(content.getText()) ? View.VISIBLE : View.GONE, gift.getVisibility());
        // After 100 ms plus 4500 ms the other entry must have shown; gathering texts in a set
        // makes the final check independent of order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        shown.add(content.getText().toString());
        assertTrue(shown.contains("你好") && shown.contains("在吗"));

        barrageView.endAnimator();
        assertEquals(View.GONE, barrageView.getVisibility());
    }
}
