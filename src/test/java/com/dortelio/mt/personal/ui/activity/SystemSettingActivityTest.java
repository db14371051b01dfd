/*
 * Robolectric tests that drive the two settings screens against TestBackend and check their
 * results through fresh activity instances and backend calls. They check that the switches and the
 * chosen quiet hours are still set when a new activity is built, that each row starts the expected
 * screen or web address, that logging out clears the session, and that deleting the account makes
 * its credentials fail. The click helper idles the main looper, so work that a click posts has
 * already run when the test asserts. The next helper pops the most recent start request.
 */
package com.dortelio.mt.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.home.ui.activity.FriendListActivity;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.login.service.LoginService;
import com.dortelio.mt.login.ui.activity.LoginActivity;
import com.dortelio.mt.personal.model.PersonalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    /**
     * Runs before each test, so every test first calls TestBackend.use() and then sets up its own
     * user.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    /**
     * Idling the main looper after the click runs the runnables the click posted, such as dialogs
     * and started activities, before the caller asserts on them.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, so each call
     * reads a newer start request, and it returns null when there is none.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theSwitchesAndTheChosenQuietHoursPersist() {
        // Defaults on a first start: the new-message sound switch is on and the quiet-hours panel
        // is hidden.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertTrue(settings.sbNewmsgvoice.isChecked());
        assertEquals(View.GONE, settings.llDisturbenable.getVisibility());
        settings.sbNewmsgvoice.setChecked(false);
        settings.sbdisturbenable.setChecked(true);
        // The quiet-hours panel follows its switch at once, with no looper idle needed.
        assertEquals(View.VISIBLE, settings.llDisturbenable.getVisibility());
        settings.stvDenial.performClick();
        // The denial row starts its screen with type "denial" in the intent extras.
        assertEquals("denial", next(settings).getStringExtra("type"));

        SystemSettingActivity2 settings2 = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        // Opens the time chooser on the second screen and picks list position 2, the third entry,
        // which the fresh screen below shows as "00:00-09:00".
        click(settings2, R.id.stv_choosetime);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // A newly built activity reads the values back, so these assertions prove they were stored
        // and not just held in the first instance.
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertFalse(again.sbNewmsgvoice.isChecked());
        assertTrue(again.sbdisturbenable.isChecked());
        assertEquals("00:00-09:00", ((TextView) again.findViewById(R.id.tv_disturbtime)).getText().toString());
    }

    @Test
    public void theRowsOpenTheirScreensAndNoAccountIsBound() throws Exception {
        SystemSettingActivity2 settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        assertEquals("未绑定", settings.mWXbtn.getText().toString());
        // rows and opened are parallel arrays: clicking rows[i] must open opened[i], either a
        // screen's class name or a web address.
        int[] rows = {R.id.stv_newmsg, R.id.stv_denial, R.id.stv_about, R.id.stv_agreement, R.id.stv_privacy};
        String[] opened = {SystemSettingActivity.class.getName(), FriendListActivity.class.getName(), HttpApi.ABOUT_URL,
                HttpApi.USER_INTRODUCTION, HttpApi.USER_POLICY};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            Intent intent = next(settings);
            // Rows that open a web page carry the address in the "URI" extra. For the others the
            // target class name is compared.
            assertEquals(opened[i], intent.hasExtra("URI") ? intent.getStringExtra("URI") : intent.getComponent().getClassName());
        }
        click(settings, R.id.stv_clear);
        // until polls, because the cache-cleared toast can appear after the click has returned.
        until(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutForgetsTheSessionAndDeletingRemovesTheAccount() throws Exception {
        // Registers first so there is a signed-in session for the logout row to end.
        TestBackend.register("阿伟", "1");
        SystemSettingActivity2 settings = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        click(settings, R.id.change_login_accout);
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // After logout the session holds no user id, and the login screen has been started.
        assertNull(UserSession.getUserid());

        // Registers again, because the logout above cleared the session.
        PersonalInfo me = TestBackend.register("阿伟", "1");
        SystemSettingActivity2 again = Robolectric.buildActivity(SystemSettingActivity2.class).setup().get();
        click(again, R.id.stv_delete);
        // Deletion completes asynchronously. peekNextStartedActivity waits without consuming the
        // intent, so next() below still receives it.
        until(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(again).getComponent().getClassName());
        // Logging in with the deleted account's id and password returns the wrong-credentials
        // message.
        TestBackend.Answer<PersonalInfo> login = TestBackend.call(cb -> new LoginService().login(me.userid, me.password, cb));
        assertEquals("账号或密码错误", login.msg);
    }
}
