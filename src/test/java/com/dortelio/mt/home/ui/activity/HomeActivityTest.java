/*
 * Runs HomeActivity end to end against the test backend under Robolectric. openHome starts
 * LoginActivity with the session left by register and builds HomeActivity from the intent it
 * launches. It then waits for five fragments and for the greeting screen the home starts, and
 * keeps that intent in greetMany. The tests switch tabs through tab_layout children, find pages by
 * fragment class, click views by id with an idle after each, and pop launched intents with next to
 * see where actions lead. Backend helpers publish trends and read them back to confirm what the UI
 * saved.
 */
package com.dortelio.mt.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.douyin.ShortVedioGirlFragment;
import com.dortelio.mt.home.adapter.DebugInfoBottleAdapter;
import com.dortelio.mt.home.entity.RandSendUserBean;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.home.ui.fragment.DebugInfoFragment;
import com.dortelio.mt.home.ui.fragment.DebugMainFragment;
import com.dortelio.mt.home.ui.fragment.DebugMyFragment;
import com.dortelio.mt.home.ui.fragment.DebugPersonalFragment;
import com.dortelio.mt.home.ui.fragment.SessionListFragment;
import com.dortelio.mt.impush.IMEventService;
import com.dortelio.mt.login.ui.activity.LoginActivity;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.personal.ui.activity.SystemSettingActivity;
import com.dortelio.mt.personal.ui.activity.SystemSettingActivity2;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static com.dortelio.mt.TestBackend.ok;
import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by openHome; a test that never calls openHome leaves it null.
     */
    private HomeActivity home;
    /**
     * The first screen the home launches, taken off the queue in openHome so next sees only later
     * launches.
     */
    private Intent greetMany;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    /** LoginActivity with the saved session opens the home, as on a device. */
    private void openHome() throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // LoginActivity launches the home asynchronously, so the test waits until an intent is
        // queued.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // All five tab pages must be attached before page looks them up.
        until(() -> home.getSupportFragmentManager().getFragments().size() >= 5);
        // Waiting for the greeting launch keeps it from being mistaken for the result of a later
        // click.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        greetMany = next();
    }

    /**
     * Clicks the tab at position and drains the main looper so the ViewPager has switched before
     * returning.
     */
    private void tab(int position) {
        ((LinearLayout) home.findViewById(R.id.tab_layout)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static View view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    /** Idles after the click, which lets ButterKnife's buttons take clicks again. */
    private static void click(Fragment page, int id) {
        view(page, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started activity intent off the home's queue, so one launch is never returned
     * twice.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Reads a page of userid's trends straight from the backend, bypassing the UI.
     */
    private static List<TrendsModel> trends(String userid, int page) throws InterruptedException {
        return ok(cb -> new UserService().getTrendsList(userid, page, cb));
    }

    /**
     * Publishes a trend as the active user with the given picture URLs.
     */
    private static void publish(String text, String... pictures) throws InterruptedException {
        TestBackend.<String>ok(cb -> new HomeService().publishTrends(text, Arrays.asList(pictures), null, cb));
    }

    @Test
    public void aSavedSessionOpensTheHomeWithTheGreetManyScreenAndItsPersonalPageLogsTheImIn() throws Exception {
        PersonalInfo me = TestBackend.register("阿明", "1");
        openHome();
        // The greeting screen must carry a non-empty RandSendUserBean list.
        assertEquals(RandSendUserActivity.class.getName(), greetMany.getComponent().getClassName());
        assertTrue(greetMany.<RandSendUserBean>getParcelableExtra(RandSendUserActivity.RANDSENDUSERLIST).getData().size() > 0);
        // Tab i must select the page at position i, in this order.
        List<Class<?>> pages = Arrays.asList(DebugMainFragment.class, DebugInfoFragment.class, ShortVedioGirlFragment.class,
                DebugMyFragment.class, DebugPersonalFragment.class);
        for (int i = 0; i < pages.size(); i++) {
            tab(i);
            int current = ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem();
            // The current ViewPager item indexes the fragment manager's list, which holds only
            // while fragments were added in tab order.
            assertEquals(pages.get(i), home.getSupportFragmentManager().getFragments().get(current).getClass());
        }
        // Running the service's start command must log the IM client in as the registered user.
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(IMEventService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(IMEventService.class, service).create().startCommand(0, 1);
        assertEquals(me.userid, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aBottleShowsAnotherUsersTrendWithItsPicturesAndOpensTheChat() throws Exception {
        PersonalInfo man = TestBackend.register("阿海", "1");
        // A seeded backend image, attached twice per trend so the bottle shows two pictures.
        String red = HttpApi.BASE_URL + "/files/seed/e91e63.png";
        // Ten trends by man; the user registered next is the one who opens the home and draws a
        // bottle.
        for (int i = 0; i < 10; i++) {
            publish("海边的瓶子", red, red);
        }
        TestBackend.register("小美", "2");
        openHome();
        DebugMainFragment bottle = page(DebugMainFragment.class);
        // Fetching a bottle is asynchronous; the wrap turns visible once a trend by another user
        // arrives.
        click(bottle, R.id.getDynamicData);
        until(() -> view(bottle, R.id.driftBottleWrap).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("阿海", "海边的瓶子"), Arrays.asList(text(bottle, R.id.nickname), text(bottle, R.id.content)));

        ((ViewGroup) ((ViewGroup) view(bottle, R.id.trendsNine)).getChildAt(0)).getChildAt(1).performClick();
        // The preview was opened from the second picture of the trendsNine grid, so it starts on
        // page 2 of 2.
        PhotoPreViewActivity2 preview = Robolectric.buildActivity(PhotoPreViewActivity2.class, next()).setup().get();
        assertEquals("2/2", preview.tvPager.getText().toString());
        // Moving to page 0 must update the counter to 1/2.
        preview.viewPager.setCurrentItem(0);
        assertEquals("1/2", preview.tvPager.getText().toString());
        preview.sbEvaluationok.performClick();
        assertTrue(preview.sbEvaluationok.isChecked());
        preview.ivTopback.performClick();
        assertTrue(preview.isFinishing());

        // The chat intent must name the bottle's author.
        click(bottle, R.id.chat);
        Intent chat = next();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(man.userid, chat.<OtherUserInfoReqParam>getParcelableExtra(MiChatActivity.OTHER_USER_INFO).userid);
        click(bottle, R.id.closeDriftBottleBox);
        assertEquals(View.GONE, view(bottle, R.id.driftBottleWrap).getVisibility());
    }

    @Test
    public void aThrownBottleNeedsTextAndLandsWithItsPictureInYourTrends() throws Exception {
        PersonalInfo me = TestBackend.register("小青", "2");
        openHome();
        DebugMainFragment bottle = page(DebugMainFragment.class);
        // Publishing with no text only raises a toast and keeps the form open.
        click(bottle, R.id.publicDynamic);
        click(bottle, R.id.publish);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        File picture = new File(home.getCacheDir(), "sea.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker result comes back as a file URI; cancel then drops that picture, so the next
        // publish sends text only.
        click(bottle, R.id.addPhoto);
        shadowOf(home).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(bottle, R.id.cancel);
        click(bottle, R.id.publicDynamic);
        ((EditText) view(bottle, R.id.contentInput)).setText("只有字");
        click(bottle, R.id.publish);
        // The form closes when the publish completes, and the newest trend then has no pictures.
        until(() -> view(bottle, R.id.driftBottleWrap).getVisibility() == View.GONE);
        assertTrue(trends(me.userid, 0).get(0).pictures.isEmpty());

        // This time the picture is attached and must be stored under the backend's /files/ path.
        click(bottle, R.id.publicDynamic);
        click(bottle, R.id.addPhoto);
        shadowOf(home).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) view(bottle, R.id.contentInput)).setText("今天看海了");
        click(bottle, R.id.publish);
        // The success toast marks that the upload and the publish both finished.
        until(() -> "瓶子已扔进大海".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view(bottle, R.id.driftBottleWrap).getVisibility());
        List<TrendsModel> mine = trends(me.userid, 0);
        assertEquals("今天看海了", mine.get(0).content);
        assertTrue(mine.get(0).pictures.get(0).converurl.contains("/files/"));
    }

    @Test
    public void theMessagesPageListsTheChatsAndYourBottlesPageByPage() throws Exception {
        TestBackend.register("阿杰", "1");
        // Position 10 of the bottle list is a footer row showing the load state, so a count of 11
        // means ten trend rows plus that footer, and 12 means all eleven plus the footer.
        for (int i = 0; i < 11; i++) {
            publish("瓶子");
        }
        openHome();
        // The IM service must be logged in before the chat below can send.
        Robolectric.buildService(IMEventService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
        tab(1);
        DebugInfoFragment info = page(DebugInfoFragment.class);
        assertEquals("消息", text(info, R.id.fragment_conversation_title));

        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = "10001";
        ChatIntentManager.navToMiChatActivity(home, param);
        MiChatActivity chat = Robolectric.buildActivity(MiChatActivity.class, next()).setup().get();
        ((EditText) chat.findViewById(R.id.et_chat)).setText("你好呀");
        chat.findViewById(R.id.btn_send).performClick();
        // The session list sits two fragment levels down: conversation inside the info page,
        // sessions as its first child.
        Fragment conversation = info.getChildFragmentManager().findFragmentById(R.id.conversation);
        Fragment sessions = conversation.getChildFragmentManager().getFragments().get(0);
        assertEquals(SessionListFragment.class, sessions.getClass());
        RecyclerView list = (RecyclerView) ((EasyRecyclerView) view(sessions, R.id.recyclerView)).getChildAt(0);
        // One sent message must yield exactly one session row, which shows the message text and
        // reopens the chat with the same user id.
        until(() -> list.getChildCount() == 1 && "小雨".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("你好呀", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("10001", next().<OtherUserInfoReqParam>getParcelableExtra(MiChatActivity.OTHER_USER_INFO).userid);
        // The fans shortcut must open the friend list with type fans.
        click(sessions, R.id.tv_fans);
        assertEquals("fans", next().getStringExtra("type"));

        click(sessions, R.id.tv_dynamic);
        RecyclerView bottles = (RecyclerView) view(info, R.id.bottleRecycler);
        until(() -> bottles.getAdapter().getItemCount() == 11);
        // The next page fails once; the retry brings that page.
        String base = HttpApi.BASE_URL;
        // An unreachable base URL makes the next page request fail; it is restored before the
        // retry so the retry succeeds.
        HttpApi.BASE_URL = "http://localhost:1";
        bottles.scrollToPosition(10);
        // Scrolling to position 10 triggers the next page load, whose failure turns the footer
        // into a retry prompt.
        until(() -> "加载失败，点击重试".equals(((TextView) bottles.findViewHolderForAdapterPosition(10).itemView).getText().toString()));
        HttpApi.BASE_URL = base;
        bottles.findViewHolderForAdapterPosition(10).itemView.performClick();
        until(() -> bottles.getAdapter().getItemCount() == 12);
        // A new trend published after loading must come first once the list refreshes.
        publish("新瓶子");
        // Reads the private mListener field to call onRefresh directly, the callback a pull
        // gesture would fire.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(info, R.id.swipeRefresh))).onRefresh();
        // Refresh reloads the first page only, so the count drops back to ten rows plus the
        // footer.
        until(() -> bottles.getAdapter().getItemCount() == 11);
        assertEquals("新瓶子", ((DebugInfoBottleAdapter) bottles.getAdapter()).getData().get(0).content);
    }

    @Test
    public void mineShowsTheNicknameAndSavesAConfirmedEdit() throws Exception {
        TestBackend.register("阿亮", "1");
        openHome();
        tab(3);
        DebugMyFragment mine = page(DebugMyFragment.class);
        // The nickname arrives asynchronously from the profile request.
        until(() -> "阿亮".equals(text(mine, R.id.nickname)));
        // edit lets the nickname field be changed; clicking wrap then asks to confirm.
        click(mine, R.id.edit);
        ((EditText) view(mine, R.id.nickname)).setText("阿亮亮");
        // The negative button must discard the edit and restore the saved name.
        click(mine, R.id.wrap);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阿亮", text(mine, R.id.nickname));

        ((EditText) view(mine, R.id.nickname)).setText("阿亮亮");
        // Confirming saves the name; the backend is read back to check it stored the new one.
        click(mine, R.id.wrap);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿亮亮", TestBackend.<PersonalInfo>ok(cb -> new UserService().getUserinfoByself(null, cb)).nickname);
        // The saved name is the new baseline: saving it again asks nothing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(mine, R.id.wrap);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Feedback must open a web screen with FEEDBACK_URL in its URI extra.
        click(mine, R.id.opinion);
        assertEquals(HttpApi.FEEDBACK_URL, next().getStringExtra("URI"));
        click(mine, R.id.set);
        assertEquals(SystemSettingActivity2.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pagesMarkedVisibleBeforeTheyAreAddedShowWhenTheyOpen() throws Exception {
        // Visible hints are set before the fragments are attached; once added, the info list must
        // be visible and the personal name must load.
        TestBackend.register("阿华", "1");
        DebugInfoFragment info = new DebugInfoFragment();
        DebugPersonalFragment personal = new DebugPersonalFragment();
        info.setUserVisibleHint(true);
        personal.setUserVisibleHint(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).add(android.R.id.content, personal).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(info, R.id.infoList).getVisibility());
        until(() -> "阿华".equals(text(personal, R.id.debug_personal_name)));
    }

    @Test
    public void personalShowsTheProfileAndOpensEachScreen() throws Exception {
        TestBackend.register("小芸", "2");
        openHome();
        tab(4);
        DebugPersonalFragment personal = page(DebugPersonalFragment.class);
        until(() -> "小芸".equals(text(personal, R.id.debug_personal_name)));
        // For a user registered with "2", the sex badge background must be the lady age icon.
        assertEquals(R.drawable.ranking_age_lady_icon, shadowOf(view(personal, R.id.debug_personal_sex).getBackground()).getCreatedFromResId());

        // rows and opened are parallel arrays: clicking the row at index i must open the screen
        // named at index i.
        int[] rows = {R.id.debug_personal_follow, R.id.debug_personal_black, R.id.debug_personal_notification, R.id.debug_personal_edit,
                R.id.debug_personal_about, R.id.stv_agreement, R.id.stv_privacy};
        String[] opened = {"follow", "denial", SystemSettingActivity.class.getName(), QuickSetUserInfoBySelfActivity.class.getName(),
                HttpApi.ABOUT_URL, HttpApi.USER_INTRODUCTION, HttpApi.USER_POLICY};
        for (int i = 0; i < rows.length; i++) {
            click(personal, rows[i]);
            Intent intent = next();
            // A screen is identified by its type extra if present, else its URI extra, else its
            // activity class name.
            String screen = intent.getStringExtra("type") != null ? intent.getStringExtra("type")
                    : intent.hasExtra("URI") ? intent.getStringExtra("URI") : intent.getComponent().getClassName();
            assertEquals(opened[i], screen);
        }
        // Exit must lead back to login, and out must finish the home activity.
        click(personal, R.id.debug_personal_exit);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        click(personal, R.id.debug_personal_out);
        assertTrue(home.isFinishing());
    }
}
