/*
 * Robolectric tests of DebugSettingActivity against TestBackend. Each test registers a user in
 * setUp, then start() opens the screen and waits for that user's nickname before acting.
 * clickAndGetStarted taps a row and takes the intent it launched, and assertLoggedOut checks the
 * shared logout path that account deletion and logout both end in.
 */
package com.quatetia;

import android.content.Intent;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.common.activity.WebActivity;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.login.service.LoginService;
import com.dortelio.mt.login.ui.activity.LoginActivity;
import com.dortelio.mt.personal.model.PersonalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dortelio.mt.TestBackend.until;
import static com.quatetia.DebugHomeActivityTest.click;
import static com.quatetia.DebugHomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugSettingActivityTest {
    /**
     * The registered account, kept so the deletion test can try its credentials again afterwards.
     */
    private PersonalInfo me;
    private DebugSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        // The nickname registered here is the text start() waits for in the first row.
        me = TestBackend.register("阿明", "1");
    }

    private void start() throws InterruptedException {
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and clickable.
        settings = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        // Polls until the first row shows the nickname, so the later asserts read loaded values
        // and not empty rows.
        until(() -> "阿明".equals(text(settings, R.id.item1_tv1)));
    }

    private Intent clickAndGetStarted(int id) {
        click(settings, id);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only the activity its own click started, or null if none.
        return shadowOf(settings).getNextStartedActivity();
    }

    /** The start screen opened anew, with the session gone. */
    private void assertLoggedOut() throws InterruptedException {
        // peek leaves the intent queued, so the poll does not use up the intent read on the next
        // line.
        until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exact equality: the login intent must carry both flags and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(UserSession.getUserid());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theValuesAreShownAndEachRowOpensItsScreen() throws Exception {
        // The partner is saved before start(), so rows 2 to 4 show the partner's values.
        DebugService.saveTa(DebugHomeActivityTest.partner());
        start();
        assertEquals("小红", text(settings, R.id.item2_tv1));
        assertEquals("爱你", text(settings, R.id.item2_tv2));
        assertEquals("浪漫情侣空间", text(settings, R.id.item3_tv1));
        assertEquals("每天早上睁开眼睛，看你和阳光都在", text(settings, R.id.item4_tv1));
        int[] rows = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        // Row i must open the edit screen with the extra "item" equal to i; for example, item4
        // gives 3.
        for (int item = 0; item < rows.length; item++) {
            Intent edit = clickAndGetStarted(rows[item]);
            assertEquals(DebugEditInfoActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(item, edit.getIntExtra("item", -1));
        }
        assertEquals("阿明", clickAndGetStarted(R.id.item1).getStringExtra("content1"));
        Intent agreement = clickAndGetStarted(R.id.item9);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(HttpApi.USER_INTRODUCTION, agreement.getStringExtra("URI"));
        assertEquals(HttpApi.USER_POLICY, clickAndGetStarted(R.id.item10).getStringExtra("URI"));
    }

    @Test
    public void deletingTheAccountRemovesItOnTheBackendAndHere() throws Exception {
        // A nickname saved beforehand lets the test check that deletion clears it.
        SpUtil.saveValue("my_nick", "阿明");
        start();
        click(settings, R.id.item6);
        assertLoggedOut();
        assertNull(SpUtil.getValue("my_nick"));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // Logging in again with the deleted account must return a code other than 0, so the
        // account is gone on the backend too.
        assertNotEquals(0, TestBackend.<PersonalInfo>call(cb -> new LoginService().login(me.userid, me.password, cb)).code);
    }

    @Test
    public void logoutReturnsToTheStart() throws Exception {
        start();
        click(settings, R.id.item7);
        assertLoggedOut();
    }

    @Test
    public void breakingUpClearsTheCouple() throws Exception {
        DebugService.saveTa(DebugHomeActivityTest.partner());
        start();
        click(settings, R.id.bt1);
        // bt1 shows the dialog tagged DebugDialog1, and its tv2 confirms the break-up.
        click(settings.getSupportFragmentManager().findFragmentByTag("DebugDialog1"), R.id.tv2);
        assertEquals("分手快乐", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtil.getStatus("lian_ai"));
        // Polled, since the activity may finish only after the toast and status change are seen.
        until(settings::isFinishing);
    }
}
