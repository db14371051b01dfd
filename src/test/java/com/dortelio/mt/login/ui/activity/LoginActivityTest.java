/*
 * Tests where LoginActivity sends the user. Without a session it opens ChooseSexActivity, whose
 * quick registration is walked through to the home screen. A saved session logs in again and opens
 * the home screen. A wrong stored password or the logout flag falls back to ChooseSexActivity, and
 * the flag also forgets the session. start is the shared entry point: it returns, and consumes,
 * the first activity LoginActivity starts.
 */
package com.dortelio.mt.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.app.ui.activity.ShareUtil;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.ui.activity.HomeActivity;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.utils.SPUtil;
import com.quatetia.ChooseSexActivity;
import com.quatetia.DebugHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    /** Starts LoginActivity and answers the screen it opens. */
    private static Intent start() throws InterruptedException {
        ShadowActivity login = shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // The choice of screen arrives later, so the helper polls with peek, which leaves the
        // intent in place for the getNextStartedActivity that follows.
        until(() -> login.peekNextStartedActivity() != null);
        return login.getNextStartedActivity();
    }

    @Test
    public void withoutASessionTheQuickRegistrationSignsUpAndOpensTheHome() throws Exception {
        Intent next = start();
        assertEquals(ChooseSexActivity.class.getName(), next.getComponent().getClassName());
        ChooseSexActivity activity = Robolectric.buildActivity(ChooseSexActivity.class, next).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.login_commit_btn).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // A refused commit must not create a session.
        assertNull(UserSession.getUserid());
        activity.findViewById(R.id.quick_login_user_agreement).performClick();
        // Both links hand their address to the started screen under the "URI" extra.
        assertEquals(HttpApi.USER_INTRODUCTION, shadow.getNextStartedActivity().getStringExtra("URI"));
        activity.findViewById(R.id.quick_login_user_privacy).performClick();
        assertEquals(HttpApi.USER_POLICY, shadow.getNextStartedActivity().getStringExtra("URI"));

        activity.findViewById(R.id.quick_login_head_image).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File head = new File(activity.getCacheDir(), "head.jpg");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        // The picker is answered with a Uri of a real three-byte file, then the test waits for the
        // dialog shown while that image is handled to close.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.quick_login_name_edit)).setText("小美");
        // The woman choice is what later leaves AppConstants.SELF_SEX at "2".
        activity.findViewById(R.id.quick_login_woman).performClick();
        activity.findViewById(R.id.login_commit_btn).performClick();
        // Registration is asynchronous, so the test polls until the home intent is recorded.
        until(() -> shadow.peekNextStartedActivity() != null);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("小美", UserSession.getPersonalInfo().nickname);
        // The head path the session holds lies under the backend's head image directory, which
        // shows the picked file was uploaded.
        assertTrue(UserSession.getPersonalInfo().headpho.contains("/files/image/head/"));
        assertEquals("2", AppConstants.SELF_SEX);
        // After login the system parameters are cached in the "michat_systemsetting" preferences
        // under GET_SYS_PARAM.
        assertNotNull(new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, null));

        // The home's last tab opens the couple space.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        LinearLayout tabs = homeActivity.findViewById(R.id.tab_layout);
        // The last child of tab_layout is taken as the final tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        assertEquals(DebugHomeActivity.class.getName(), shadowOf(homeActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedSessionLogsInAgainUnlessItFailsOrWasLoggedOut() throws Exception {
        // Registering leaves a saved session, so start leads straight to the home screen.
        TestBackend.register("阿明", "1");
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());

        // Overwriting the stored password makes the automatic login fail with the backend's error
        // toast.
        new SPUtil("user_session").putString("password", "wrong");
        assertEquals(ChooseSexActivity.class.getName(), start().getComponent().getClassName());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // The personal page's logout leaves a flag: the session is forgotten with the task.
        TestBackend.register("阿强", "1");
        ShareUtil.put(MiChatApplication.getContext(), "flag", true);
        Intent next = start();
        assertEquals(ChooseSexActivity.class.getName(), next.getComponent().getClassName());
        // Masking tests the single flag bit, so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNull(UserSession.getUserid());
    }
}
