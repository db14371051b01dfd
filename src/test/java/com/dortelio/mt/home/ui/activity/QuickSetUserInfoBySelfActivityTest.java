/*
 * Drives the self-edit profile screen against TestBackend and checks what the backend stores
 * afterwards. The test registers a user, opens the screen and waits for the registered nickname to
 * load. It checks that saving with an empty nickname is refused, then edits the nickname, memo,
 * call switch and head image. It saves through the title bar and reads the profile back with
 * UserService.
 */
package com.dortelio.mt.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.personal.ui.activity.VideoHeadRecordActivity;
import com.mm.framework.titlebar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickSetUserInfoBySelfActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test here runs only after TestBackend has been selected, because register and ok
        // go through it.
        TestBackend.use();
    }

    @Test
    public void theEditedHeadNicknameSignAndCallSwitchesAreSaved() throws Exception {
        TestBackend.register("阿宝", "1");
        QuickSetUserInfoBySelfActivity edit = Robolectric.buildActivity(QuickSetUserInfoBySelfActivity.class).setup().get();
        // The nickname field fills in later, so the test polls until it shows the registered name;
        // clicking too early would clear an empty field.
        until(() -> "阿宝".equals(edit.etNickname.getText().toString()));
        // The title bar is taken as the first child of the first child of the content frame, so
        // changing the layout's nesting breaks this lookup.
        TitleBar bar = (TitleBar) ((ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        edit.ivCleannickname.performClick();
        // Idling the main looper runs work posted by the clear button before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        bar.getRightView(null).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        edit.etNickname.setText("宝哥");
        edit.etMemotext.setText("天天开心");
        edit.soundpricecid.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click is expected to leave its switch unchecked.
        assertFalse(edit.sbSoundpricecid.isChecked());
        edit.findViewById(R.id.tv_video_head).performClick();
        // getNextStartedActivity consumes this intent, so the later call gets the image picker
        // started by addheadpho instead.
        assertEquals(VideoHeadRecordActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        edit.addheadpho.performClick();
        File head = new File(edit.getCacheDir(), "head.png");
        // The picked Uri must point to an existing file, so three bytes are written to the cache
        // directory first.
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        // Saving waits until the latest dialog, shown while the picked image is handled, has
        // closed.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        bar.getRightView(null).performClick();
        // The screen finishing is the sign that the save completed.
        until(edit::isFinishing);

        // The values come from the backend rather than the screen's fields, so this checks what
        // was really stored.
        PersonalInfo saved = TestBackend.ok(cb -> new UserService().getUserinfoByself(null, cb));
        assertEquals(Arrays.asList("宝哥", "天天开心", "1", "0"), Arrays.asList(saved.nickname, saved.memoText, saved.canvideo, saved.canvoice));
        assertTrue(saved.headpho.contains("/files/image/head/"));
    }
}
