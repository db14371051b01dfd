/*
 * Robolectric test of the video-avatar recorder. It records a short take, deletes it, records
 * again past the length limit, commits, and then reads the own profile from the backend to see the
 * saved video path. The recorder advances on the main looper, so the click helper lets a given
 * span of looper time pass after each click. The nested Profile class reuses BaseHttpService's
 * post and form to fetch the profile as the backend returns it.
 */
package com.dortelio.mt.personal.ui.activity;

import android.os.Looper;
import android.view.View;

import com.dortelio.mt.TestBackend;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoHeadRecordActivityTest {

    /** Reads the own profile as the backend answers it. */
    private static class Profile extends BaseHttpService {
        /**
         * Blocks through TestBackend.ok until the callback answers, then returns the profile JSON.
         */
        static JsonObject get() throws InterruptedException {
            return TestBackend.<JsonObject>ok(cb -> post(HttpApi.GET_USERINFO_BYSELF, form(), JsonObject.class, cb));
        }
    }

    /** Clicks, and idles the looper (the recorder ticks on it; bound views take clicks again). */
    private static void click(View view, long thenMillis) {
        view.performClick();
        // idleFor moves the main looper clock forward by thenMillis and runs every task due in
        // that span. With 0 it runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(thenMillis));
    }

    @Test
    public void aTakeReRecordedAfterDeletingIsKeptAsTheVideoHead() throws Exception {
        TestBackend.use();
        TestBackend.register("录视频", "2");
        VideoHeadRecordActivity record = Robolectric.buildActivity(VideoHeadRecordActivity.class).setup().get();
        // The commit button stays hidden until a take is available.
        assertEquals(View.GONE, record.btnCommit.getVisibility());
        click(record.ivTorch, 0);
        // After 2500 ms of recording the progress is above 2000 and the label reads "2秒", so the
        // label shows whole elapsed seconds.
        click(record.ivStartRecord, 2500);
        assertTrue(record.recordProgressView.getProgress() > 2000);
        assertEquals("2秒", record.progressTime.getText().toString());
        // A second tap on the record button stops the take, and the delete button appears.
        click(record.ivStartRecord, 0);
        assertEquals(View.VISIBLE, record.btnDelete.getVisibility());
        // Deleting the take resets the progress to 0 and hides commit again.
        click(record.btnDelete, 0);
        assertEquals(0, record.recordProgressView.getProgress());
        assertEquals(View.GONE, record.btnCommit.getVisibility());
        // Recording for 20000 ms stops at a progress of 15000, so a take is capped at that length
        // and commit appears once it is reached.
        click(record.ivStartRecord, 20000);
        assertEquals(15000, record.recordProgressView.getProgress());
        assertEquals(View.VISIBLE, record.btnCommit.getVisibility());

        record.btnCommit.performClick();
        // The upload finishes asynchronously. The screen finishing marks its end, and then the
        // toast and the stored profile path are checked.
        until(record::isFinishing);
        assertEquals("视频头像已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(Profile.get().get("videohead").getAsString().contains("/files/video/videohead/"));
    }
}
