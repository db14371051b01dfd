/*
 * Checks SlideLayout's heart puzzle at xxhdpi. The layout is put in a plain activity, and its
 * listener writes "unlock " or "fail " into results, so the string records each outcome in order.
 * Each drag presses at (60, 60), moves by the given distance and releases there. The first test
 * measures the 900 px track and checks that the gray heart sits in the window. Dropping on it
 * unlocks once and removes the gray heart. The second test checks that short drops fail and leave
 * the hearts in place.
 */
package com.dortelio.mt.myview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortelio.mt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class SlideLayoutTest {
    private RelativeLayout rl;
    private SlideView slideView;
    private final StringBuilder results = new StringBuilder();

    @Before
    public void inflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideLayout slideLayout = new SlideLayout(activity);
        slideLayout.setOnLockListener(new SlideLayout.onUnLockListener() {
            @Override
            public void onUnlock() {
                results.append("unlock ");
            }

            @Override
            public void onFail() {
                results.append("fail ");
            }
        });
        activity.setContentView(slideLayout);
        // Idling the main looper lets layout finish, so measured widths and margins are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        rl = slideLayout.findViewById(R.id.rl);
        slideView = slideLayout.findViewById(R.id.mv);
    }

    private static boolean drag(View view, int distance) {
        long t = SystemClock.uptimeMillis();
        boolean handled = view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60 + distance, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60 + distance, 60, 0));
        return handled;
    }

    private ImageView grayHeart() {
        // The gray heart is taken to be child 1 of rl while all three children are present.
        return (ImageView) rl.getChildAt(1);
    }

    @Test
    public void grayHeartSitsOnTheTrackAndADropOnItUnlocks() {
        int trackWidth = slideView.getMeasuredWidth();
        assertEquals(900, trackWidth);
        assertEquals(3, rl.getChildCount());
        assertEquals(R.drawable.img_love_gray, shadowOf(grayHeart().getDrawable()).getCreatedFromResId());
        int endx = ((RelativeLayout.LayoutParams) grayHeart().getLayoutParams()).leftMargin;
        // For the 900 px track this accepts any endx from 300 to 750.
        assertTrue(endx >= trackWidth * 4 / 12 && endx <= trackWidth * 10 / 12);

        drag(slideView, endx);
        assertEquals("unlock ", results.toString());
        // The gray heart is gone and the red heart takes no more drags.
        assertEquals(2, rl.getChildCount());
        // An exact class check: after unlocking, child 1 is no longer a plain ImageView.
        assertNotSame(ImageView.class, rl.getChildAt(1).getClass());
        drag(slideView, 0);
        // A drag of zero would otherwise report a fail, so an unchanged string shows the red heart
        // produced no callback at all.
        assertEquals("unlock ", results.toString());
    }

    @Test
    public void aDropShortOfTheWindowFails() {
        drag(slideView, 10);
        // The window's left edge, endx - 150, is outside it.
        int endx = ((RelativeLayout.LayoutParams) grayHeart().getLayoutParams()).leftMargin;
        // Both drops land short of the window, so each gives one "fail " and the gray heart stays.
        drag(slideView, endx - 150);
        assertEquals("fail fail ", results.toString());
        assertEquals(3, rl.getChildCount());
    }
}
