/*
 * LoveSeekbar lets a drag move it only when the press starts inside a window near its left end.
 * The test uses a 1000 px bar with no padding and a max of 100. A press at 171 leaves progress at
 * 0, while a press at 170 dragged to 800 moves it past 50.
 */
package com.dortelio.mt.myview;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoveSeekbarTest {

    /**
     * Sends down, move and up events at y 10 that share one down time, so the bar sees them as one
     * gesture.
     */
    private static void drag(LoveSeekbar bar, float from, float to) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void onlyAPressInItsWindowMovesTheBar() {
        LoveSeekbar bar = new LoveSeekbar(RuntimeEnvironment.getApplication());
        // Zero padding makes the touch x match the position on the track.
        bar.setPadding(0, 0, 0, 0);
        bar.setMax(100);
        bar.layout(0, 0, 1000, 40);
        drag(bar, 171, 800);
        assertEquals(0, bar.getProgress());
        // The rejection lasts for its own gesture only; a press at 170 is inside the window.
        drag(bar, 170, 800);
        assertTrue(bar.getProgress() > 50);
    }
}
