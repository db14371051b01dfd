/*
 * Robolectric tests of the couple home screen, whose state comes from DebugService values kept in
 * SpUtil and from TestBackend. The tests cover the single state, a confession offered once 60 s
 * have passed since register_time, an invitation sent through the chained dialogs, the greeting
 * shown 80 s after the invitation that adds concern rows, published trends and uploaded pictures
 * as list rows, the chat entry, and exit on a double back press. setUp registers the user "阿明",
 * and start() builds the screen and waits until the profile nickname appears. The controller is
 * kept so tests can pause and resume the screen to make it load again. The text and click helpers
 * accept an Activity or a Fragment, so dialogs found by tag can be driven like the screen.
 */
package com.quatetia;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelio.backend.TestTrends;
import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.params.UserTrendsReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.TrendsModel;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugHomeActivityTest {
    /**
     * The user registered in setUp, whose head URL and nickname the screen is expected to show.
     */
    private PersonalInfo me;
    /**
     * Kept so tests can drive lifecycle steps, such as pause and resume, that make the screen
     * check its state again.
     */
    private ActivityController<DebugHomeActivity> controller;
    private DebugHomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        me = TestBackend.register("阿明", "1");
    }

    /**
     * The profile arrives asynchronously. Waiting for the nickname ensures the first load has
     * finished before any assertion.
     */
    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(DebugHomeActivity.class).setup();
        home = controller.get();
        until(() -> "阿明".equals(text(home, R.id.user_nick_tv)));
    }

    /**
     * Uses the window's decor view for an Activity and getView() for anything else. An object that
     * is neither fails the Fragment cast.
     */
    static String text(Object in, int id) {
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : ((Fragment) in).getView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the view under the same root as text(), clicks it, and idles the main looper so that
     * dialogs and toasts the click posts are already shown.
     */
    static void click(Object in, int id) {
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : ((Fragment) in).getView();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null while no fragment with that tag is attached to the activity's support fragment
     * manager.
     */
    private Fragment dialog(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * A fixed partner. Its user id "10001" is what the chat test expects in the started intent.
     */
    static TrendsModel partner() {
        TrendsModel partner = new TrendsModel();
        partner.userid = "10001";
        partner.nickname = "小红";
        partner.memotext = "爱你";
        return partner;
    }

    /** The nickname and text of the list's row. */
    private String row(int position) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.nick_tv)).getText() + " " + ((TextView) holder.itemView.findViewById(R.id.content_tv)).getText();
    }

    private int rows() {
        return ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void theSingleStateShowsItsTextsAndTheProfile() throws Exception {
        start();
        assertEquals("等待爱情", text(home, R.id.status_tv));
        assertEquals("你还是单身狗哦~", text(home, R.id.status_title_tv));
        assertEquals("浪漫情侣空间", text(home, R.id.title_tv));
        // The registered user's head photo is published as AppConstants.SELF_HEAD_URL.
        assertEquals(me.headpho, AppConstants.SELF_HEAD_URL);
        // Single, the tools only flash the hint.
        click(home, R.id.item_iv2);
        // The hint view bg_view1 ends at alpha 1 after the tap.
        assertEquals(1f, home.findViewById(R.id.bg_view1).getAlpha(), 0f);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aConfessionComesAfterSixtySecondsAndAcceptingItMakesACouple() throws Exception {
        start();
        click(home, R.id.love_me_iv);
        // Before 60 s have passed since registering, the love-me dialog says no one has confessed.
        assertEquals("暂时还没有向你表白的用户", text(dialog("DebugDialog1"), R.id.title_tv));

        // Backdates register_time by 61 s, so the 60-second wait counts as over.
        SpUtil.saveValue("register_time", String.valueOf(System.currentTimeMillis() - 61000));
        // With no trends yet nobody confesses, and the next visit asks again.
        List<JsonObject> trends = TestTrends.takeAll(TestBackend.backend);
        try {
            // Pausing and resuming makes the screen look for a suitor again. With no trends,
            // nothing is chosen and no love-me object is stored.
            controller.pause().resume();
            UserTrendsReqParam page = new UserTrendsReqParam();
            page.pagenum = 1;
            assertTrue(TestBackend.<UserTrendsReqParam>ok(cb -> new HomeService().getTrendsList(page, cb)).dataList.isEmpty());
            assertNull(DebugService.getLoveMeObject());
        } finally {
            TestTrends.putBack(TestBackend.backend, trends);
        }
        // With the trends back, the next resume picks a suitor, which is stored asynchronously, so
        // until polls for it.
        controller.pause().resume();
        until(() -> DebugService.getLoveMeObject() != null);
        String suitor = DebugService.getLoveMeObject().nickname;
        click(home, R.id.love_me_iv);
        Fragment dialog3 = dialog("DebugDialog3");
        assertEquals(suitor, text(dialog3, R.id.nick_tv));
        // Accepting in DebugDialog3 makes the two a couple. The toast names the suitor, the status
        // shows day 1, and the partner name shows the suitor.
        click(dialog3, R.id.submit_iv);
        assertEquals("恭喜您和" + suitor + "成为情侣", ShadowToast.getTextOfLatestToast());
        assertEquals("相爱第1天", text(home, R.id.status_tv));
        assertEquals(suitor, text(home, R.id.ta_nick_tv));
    }

    @Test
    public void choosingAPartnerAndConfirmingSendsTheInvitation() throws Exception {
        start();
        // Submitting on the single screen opens DebugDialog2. Its banner gets an adapter only
        // after the candidates have loaded, so the test waits for it before confirming.
        click(home, R.id.submit_iv);
        DebugDialog2 dialog2 = (DebugDialog2) dialog("DebugDialog2");
        until(() -> dialog2.banner.getAdapter() != null);
        click(dialog2, R.id.submit_iv);
        // DebugDialog4 is added to DebugDialog2's child fragment manager, not to the activity's
        // manager, so dialog() could not find it.
        Fragment dialog4 = dialog2.getChildFragmentManager().findFragmentByTag("DebugDialog4");
        click(dialog4, R.id.tv1);
        until(() -> "邀请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the invitation is sent, the screen shows the waiting status and the name of the
        // stored wait object.
        assertEquals("等待对方接受邀请", text(home, R.id.status_tv));
        assertEquals(DebugService.getWaitObject().nickname, text(home, R.id.ta_nick_tv));
        assertFalse(text(home, R.id.ta_nick_tv).isEmpty());
    }

    @Test
    public void eightySecondsAfterTheInvitationTheGreetingAndTheAnswerAddConcernRows() throws Exception {
        DebugService.saveWaitObject(partner());
        // Backdates wait_time by 81 s, past the 80-second delay before the greeting dialog.
        SpUtil.saveValue("wait_time", String.valueOf(System.currentTimeMillis() - 81000));
        // Older than the couple: not shown.
        DebugHomeConcernBean old = new DebugHomeConcernBean();
        old.setNickName("旧的");
        old.setTime(System.currentTimeMillis() - 100000);
        DebugService.addConcern(old);
        // Left before the greeting's delay: it shows when the screen is back.
        controller = Robolectric.buildActivity(DebugHomeActivity.class).setup();
        home = controller.get();
        // Stops the screen before the greeting is due. The 1.5 s sleep in real time lets the delay
        // pass, and idling runs the posted work, yet no DebugDialog5 appears while the screen is
        // stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog("DebugDialog5"));
        // Restarting and resuming shows the greeting that was held back, addressed to 小红.
        controller.restart().resume();
        until(() -> dialog("DebugDialog5") != null);
        assertEquals("小红", text(dialog("DebugDialog5"), R.id.nick_tv));
        click(dialog("DebugDialog5"), R.id.submit_iv);
        assertEquals("把今天的问候送给小红", text(dialog("DebugDialog6"), R.id.nick_tv));
        // Sending the greeting adds two concern rows, the user's own first and then the partner's,
        // and after that no further concern is allowed.
        click(dialog("DebugDialog6"), R.id.submit_iv);
        until(() -> rows() == 2);
        assertEquals("阿明 送来了今天的问候", row(0));
        assertEquals("小红 送来了今天的问候", row(1));
        assertFalse(DebugService.isCanConcern());
    }

    @Test
    public void aPublishedTrendAndUploadedPicturesShowInTheList() throws Exception {
        // Saving a partner makes the user part of a couple. lian_ai_time is backdated 10 s so the
        // couple already exists when the screen starts.
        DebugService.saveTa(partner());
        SpUtil.saveValue("lian_ai_time", String.valueOf(System.currentTimeMillis() - 10000));
        start();
        click(home, R.id.item_iv2);
        // In the couple state, item_iv2 opens the trend editor. Its intent is passed to
        // buildActivity so the editor gets its extras.
        DebugAddTrendsActivity editor = Robolectric.buildActivity(DebugAddTrendsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(editor, R.id.tv_right);
        // Publishing with an empty text is refused with a toast.
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_title)).setText("今天一起看海");
        click(editor, R.id.tv_price);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("价格：10金币", text(editor, R.id.tv_price));
        click(editor, R.id.tv_right);
        until(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor returns RESULT_OK. Pausing and resuming the home screen reloads the list,
        // which then holds the new trend as its only row.
        controller.pause().resume();
        until(() -> rows() == 1);
        assertEquals("阿明 今天一起看海", row(0));

        click(home, R.id.item_iv3);
        // item_iv3 starts a picker. The test answers that request itself, and receiveResult
        // delivers the answer to the screen's onActivityResult.
        Intent pick = shadowOf(home).getNextStartedActivity();
        ClipData clip = null;
        // Writes two one-byte files. The first creates the ClipData with an empty label and the
        // second is appended as an item, so two URIs are returned.
        for (int i = 0; i < 2; i++) {
            File file = new File(home.getCacheDir(), i + ".jpg");
            Files.write(file.toPath(), new byte[]{(byte) i});
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        until(() -> rows() == 2);
        // The upload adds one row for both pictures, placed before the older trend, so the list is
        // newest first.
        assertEquals("阿明 上传了2张照片", row(0));
        assertEquals("阿明 今天一起看海", row(1));
    }

    @Test
    public void chatOpensWithThePartnerAndBackTwiceExits() throws Exception {
        DebugService.saveTa(partner());
        start();
        click(home, R.id.item_iv4);
        // item_iv4 opens a chat whose OtherUserInfoReqParam carries the partner's user id.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.OTHER_USER_INFO)).userid);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit hint and keeps the screen. The second finishes
        // it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
