/*
 * Checks that the application's exit call finishes every open activity, not just the latest one,
 * by opening two plain activities first.
 */
package com.dortelio.mt.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MiChatApplicationTest {

    @Test
    public void exitFinishesEveryOpenScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The first screen is still open before exit, so the later check shows that exit closed
        // it.
        assertFalse(first.isFinishing());
        MiChatApplication.getContext().exit();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
