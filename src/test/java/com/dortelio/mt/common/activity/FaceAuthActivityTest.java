/*
 * Runs face verification from the trend editor's real-person button through FaceAuthActivity, the
 * verify page and the result page. It then checks the face-auth state the backend reports. open()
 * keeps the activity controller so that verify() can feed FaceAuthActivity the verify page's
 * result code and then pause and resume it. FaceVerifyHelper.faceInView is static and the failure
 * test sets it to false, so tearDown sets it back to true for the next test.
 */
package com.dortelio.mt.common.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.ocr.FaceVerifyHelper;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.personal.service.SettingService;
import com.dortelio.mt.personal.service.UserService;
import com.quatetia.DebugAddTrendsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceAuthActivityTest {
    private PersonalInfo me;
    private ActivityController<FaceAuthActivity> controller;
    private FaceAuthActivity auth;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        me = TestBackend.register("认证我", "2");
        // Loads the system parameters before any screen opens; the returned value is not used
        // here.
        TestBackend.<SysParamBean>ok(cb -> new SettingService().getSysParam(cb));
    }

    @After
    public void tearDown() {
        FaceVerifyHelper.faceInView = true;
    }

    /** Opens the verification from the trend editor's real-person button. */
    private void open() {
        DebugAddTrendsActivity editor = Robolectric.buildActivity(DebugAddTrendsActivity.class).setup().get();
        editor.findViewById(R.id.add_trends_verification).performClick();
        controller = Robolectric.buildActivity(FaceAuthActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        auth = controller.get();
    }

    /** Starts a verification and leaves its page by exit (success) or back; answers the result page. */
    private FaceAuthResultActivity verify(int leaveBy) throws InterruptedException {
        auth.start_face_iv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(auth).getNextStartedActivity();
        FaceVerifyActivity verify = Robolectric.buildActivity(FaceVerifyActivity.class, page).setup().get();
        // The clicked view decides how the verify page is left: exit_iv in the success test,
        // back_iv in the failure test. Either way the page must finish.
        verify.findViewById(leaveBy).performClick();
        assertTrue(verify.isFinishing());
        // The verify page's result code is handed to FaceAuthActivity with no data, as the
        // framework would deliver it.
        shadowOf(auth).receiveResult(page, shadowOf(verify).getResultCode(), null);
        // Pausing and resuming lets FaceAuthActivity act on the delivered result. The wait then
        // lasts until it has started the result page.
        controller.pause().resume();
        until(() -> shadowOf(auth).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(FaceAuthResultActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aVerifiedFaceMakesTheUserVerified() throws Exception {
        open();
        // A new user starts unverified, so the unverified view shows first.
        until(() -> auth.unAuthView.getVisibility() == View.VISIBLE);
        FaceAuthResultActivity result = verify(R.id.exit_iv);
        assertEquals("认证成功", text(result, R.id.txt_result1));
        assertEquals(View.GONE, result.findViewById(R.id.rb_lianxikefu).getVisibility());
        assertEquals(View.VISIBLE, auth.successView.getVisibility());
        // After success the backend reports face-auth state "2" for this user, where the failure
        // test sees "0".
        assertEquals("2", TestBackend.<String>ok(cb -> UserService.getInstance().getFaceAuth(cb)));

        RecyclerView wx = result.findViewById(R.id.face_auth_recycler);
        // The list is measured and laid out by hand so that view holders exist for the click
        // below.
        wx.measure(0, 0);
        wx.layout(0, 0, 1080, 400);
        // Tapping item 1 copies its contact id to the clipboard and confirms with a toast.
        wx.findViewHolderForAdapterPosition(1).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("michat_kefu02", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        result.findViewById(R.id.btn_1).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aFailedVerificationOffersSupportAgainOrCancel() throws Exception {
        FaceVerifyHelper.faceInView = false;
        open();
        FaceAuthResultActivity result = verify(R.id.back_iv);
        assertEquals("认证失败", text(result, R.id.txt_result1));
        assertEquals("取消", text(result, R.id.btn_2));
        assertEquals("0", TestBackend.<String>ok(cb -> UserService.getInstance().getFaceAuth(cb)));

        // The support button opens a chat with user 10000.
        result.findViewById(R.id.rb_lianxikefu).performClick();
        Intent chat = shadowOf(result).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10000", ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.OTHER_USER_INFO)).userid);

        // Trying again restarts FaceAuthActivity with the user's head photo passed as
        // midleheadpho. btn_2 cancels by finishing the auth screen.
        result.findViewById(R.id.btn_1).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(FaceAuthActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(me.headpho, again.getStringExtra("midleheadpho"));

        result.findViewById(R.id.btn_2).performClick();
        assertTrue(auth.isFinishing());
    }

    @Test
    public void aNewHeadAfterVerificationWaitsForReview() throws Exception {
        // The user is marked verified before the screen opens, so it shows the success view
        // instead of the unverified one.
        assertEquals("2", TestBackend.<String>ok(cb -> UserService.getInstance().faceAuth(true, cb)));
        open();
        until(() -> auth.successView.getVisibility() == View.VISIBLE);
        auth.img_modify_head.performClick();
        Intent pick = shadowOf(auth).getNextStartedActivity();
        File head = new File(auth.getCacheDir(), "new_head.jpg");
        // Writes a small file to the cache directory and returns its URI as the picker's result.
        Files.write(head.toPath(), new byte[]{4, 5, 6});
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        // A new head after verification is not shown as verified: the wait view replaces the
        // success view, and the uploaded head's path lies under files/image/head.
        until(() -> auth.waitView.getVisibility() == View.VISIBLE);
        assertFalse(auth.successView.getVisibility() == View.VISIBLE);
        assertTrue(FaceAuthActivity.temp_midleheadpho.contains("/files/image/head/"));
    }
}
