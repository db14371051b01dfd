/*
 * Covers the home screen's short-video tab, the paged video player, video posting and the list of
 * greeters, all against the test backend. Helpers lay out views at 480 by 800 so that list items
 * exist, fetch list pages straight from the backend, and fire the refresh listener directly.
 * open() finds the page that holds a user's video and starts ShortVideoGirlActivity at that page
 * and position. It stores the activity in the page field that later assertions read. The test that
 * changes the static AppConstants.SELF_SEX restores it in a finally block.
 */
package com.dortelio.mt.douyin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dortelio.backend.TestPayments;
import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.douyin.adapter.SVFragmentAdapter;
import com.dortelio.mt.douyin.adapter.SVGirlMainAdapter;
import com.dortelio.mt.douyin.entity.SVList;
import com.dortelio.mt.douyin.entity.SvGirlList;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.ui.activity.HomeActivity;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.service.UserService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import static com.dortelio.mt.TestBackend.pick;
import static com.dortelio.mt.TestBackend.toastAfterClick;
import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The short-video tab of the home, the pages of its videos, posting and the greeters. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    /**
     * Bare launcher whose started intents are rebuilt into the screens under test.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Measures and lays out a view at exactly 480 by 800 pixels, so that a RecyclerView creates
     * the children and view holders the tests click.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fetches one page of the women's video list straight from the backend, independent of any
     * screen.
     */
    private static List<SVList.DataBean> girls(int page) throws InterruptedException {
        return TestBackend.<SvGirlList>ok(cb -> UserService.getInstance().getSVGirlList(page, cb)).getData().getList();
    }

    /**
     * True once the home list's adapter holds a video whose content equals the given text.
     */
    private static boolean lists(Activity home, String content) {
        return ((SVGirlMainAdapter) ((RecyclerView) home.findViewById(R.id.rc)).getAdapter()).getData().stream().anyMatch(v -> content.equals(v.content));
    }

    /** Pulls the list down, as a swipe does. */
    private static void pull(Activity home) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test call onRefresh as a finished swipe would, without simulating
        // touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.refresh))).onRefresh();
    }

    @Test
    public void theTabListsWomensVideosUnderTheBannerAndAPullThatFindsNoneShowsTheMonthTop() throws Exception {
        TestBackend.register("阿强", "1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        until(() -> lists(home, "周末的小舞蹈"));
        home.findViewById(R.id.iv_banner).performClick();
        // The banner opens a web page whose URI extra ends with the month-top path.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("URI").endsWith(HttpApi.SV_MONTH_TOP));

        // Denies every user on page 1, then fetches page 1 again, until it comes back empty, so
        // the following pull finds no videos.
        for (List<SVList.DataBean> list = girls(1); !list.isEmpty(); list = girls(1)) {
            for (SVList.DataBean video : list) {
                TestBackend.<String>ok(cb -> new FriendshipService().addDenial(video.userid, cb));
            }
        }
        pull(home);
        // With no videos, the pull shows the month-top web view in place of the list.
        WebView web = home.findViewById(R.id.webView);
        until(() -> web.getVisibility() == View.VISIBLE);
        layout(home.getWindow().getDecorView());
        // After layout the web view takes the list's measured height, which must be above zero,
        // and the post button is hidden.
        assertEquals(home.findViewById(R.id.rc).getMeasuredHeight(), web.getMeasuredHeight());
        assertTrue(web.getMeasuredHeight() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.bt_sv).getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(HttpApi.SV_MONTH_TOP));
        // The web view is set to block HTTP content inside the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        Object tab = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShortVedioGirlFragment).findFirst().get();
        // Destroying the home must unregister the tab fragment from EventBus, or the bus would
        // keep a reference to it after the screen is gone.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void newGreetingsOpenTheGreetersAndThePictureAndPostButtonOpenTheirScreens() throws Exception {
        PersonalInfo her = TestBackend.register("小美", "2");
        // She posts a video and he greets it, so when she logs back in the home shows one new
        // greeting.
        String video = TestBackend.<String>ok(cb -> UserService.getInstance().addSV("http://localhost/dance.mp4", "我的新舞蹈", cb));
        PersonalInfo him = TestBackend.register("阿强", "1");
        TestBackend.<String>ok(cb -> UserService.getInstance().accostSV(video, cb));
        TestBackend.login(her);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView count = home.findViewById(R.id.tv_count);
        until(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1条最新消息", count.getText().toString());
        // Tapping the count opens the greeters screen, whose single entry opens the greeter's
        // profile by userid.
        count.performClick();
        SVAccostedActivity greeters = Robolectric.buildActivity(SVAccostedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rc = greeters.findViewById(R.id.rc);
        until(() -> rc.getAdapter().getItemCount() == 1);
        layout(rc);
        rc.getChildAt(0).performClick();
        assertEquals(him.userid, shadowOf(greeters).getNextStartedActivity().getStringExtra("userid"));
        // After the greeters screen has been opened, a pull hides the count.
        pull(home);
        until(() -> count.getVisibility() == View.GONE);

        RecyclerView list = home.findViewById(R.id.rc);
        layout(list);
        // Her video comes first in the list, so tapping its picture opens the player at position 0
        // with her userid.
        list.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent videos = shadowOf(home).getNextStartedActivity();
        assertEquals("0", videos.getStringExtra("position"));
        assertEquals(her.userid, videos.getStringExtra("userid"));
        home.findViewById(R.id.bt_sv).performClick();
        assertEquals(AddSVActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedVideoIsUploadedAndListed() throws Exception {
        TestBackend.register("小雪", "2");
        AddSVActivity add = Robolectric.buildActivity(AddSVActivity.class).setup().get();
        add.findViewById(R.id.tv_video).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        File file = new File(add.getCacheDir(), "snow.mp4");
        Files.write(file.toPath(), "video".getBytes());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ((EditText) add.findViewById(R.id.et_content)).setText("雪中跳舞");
        add.findViewById(R.id.bt_publish).performClick();
        until(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        SVList.DataBean posted = girls(1).get(0);
        assertEquals("雪中跳舞", posted.content);
        try (InputStream in = new URL(posted.video_url).openStream()) {
            assertEquals('v', in.read());
        }
    }

    /** Taps the picture of the user's video in the list, and answers the page of that video as it plays. */
    private View open(String userid) throws Exception {
        // Pages are numbered from 1. The loop stops on the first page that holds the user's video,
        // and fails on an empty page, which keeps it from running past the end of the list.
        int listPage = 0;
        List<SVList.DataBean> list;
        do {
            list = girls(++listPage);
            assertFalse("no video of " + userid, list.isEmpty());
        } while (list.stream().noneMatch(v -> v.userid.equals(userid)));
        // The position is the video's index within that page, and the page number goes along so
        // that the player loads the same page.
        int position = list.indexOf(list.stream().filter(v -> v.userid.equals(userid)).findFirst().get());
        ShortVideoGirlActivity.start(from, String.valueOf(position), userid, listPage);
        page = Robolectric.buildActivity(ShortVideoGirlActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The player loads asynchronously, so the wait comes before the layout that creates the
        // item's view holder.
        until(() -> page.adapter.getItemCount() > 0);
        layout(page.recyclerView);
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Set by open() and read by the test afterwards, so it holds the player of the current test
     * only.
     */
    private ShortVideoGirlActivity page;

    @Test
    public void theVideoShowsItsItemAndFollowChatShareAndCallsDoTheirPart() throws Exception {
        TestBackend.register("阿伦", "1");
        View item = open("10002");
        // The opened item is the one marked as playing.
        assertTrue(page.adapter.getItem(page.recyclerView.getChildAdapterPosition(item)).isGirlPlay);
        assertEquals("晴天", text(item, R.id.tv_nickname));
        assertEquals("火锅吃起来", text(item, R.id.tv_auto));
        assertEquals("女,25,成都", text(item, R.id.tv_sex_age));
        // The online badge is invisible, and the rank row is hidden because this is not a top
        // list.
        assertEquals(View.INVISIBLE, item.findViewById(R.id.iv_online).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.cl_rank).getVisibility());
        View follow = item.findViewById(R.id.svga_follow);
        follow.performClick();
        // Following hides the follow view once the backend call returns.
        until(() -> follow.getVisibility() == View.GONE);

        item.findViewById(R.id.iv_chat).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("10002", ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.OTHER_USER_INFO)).userid);
        item.findViewById(R.id.iv_shear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("share")).getDialog().findViewById(R.id.tv_share_friend).performClick();
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(HttpApi.SV_MONTH_TOP));

        item.findViewById(R.id.tv_video).performClick();
        // The call button opens a dialog, and a voice call from it shows the calling toast.
        assertEquals("正在呼叫晴天（语音通话）", toastAfterClick(ShadowDialog.getLatestDialog().findViewById(R.id.iv_voice)));
        String sex = AppConstants.SELF_SEX;
        // With SELF_SEX set to "2" the video call is refused with a toast. SELF_SEX is static, so
        // the old value is put back in finally even when the assertion fails.
        AppConstants.SELF_SEX = "2";
        try {
            item.findViewById(R.id.tv_video).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_video).performClick();
            assertEquals("女生不能给女生打视频", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConstants.SELF_SEX = sex;
        }
        // Tapping the head image finishes the player.
        item.findViewById(R.id.riv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void praiseRaisesTheCountsThroughTheBackendAndGiftsAndGreetingsGoThere() throws Exception {
        PersonalInfo me = TestBackend.register("阿成", "1");
        TestPayments.paidCoins(TestBackend.backend, me.userid, 1);
        View item = open("10001");
        SVList.DataBean video = page.adapter.getItem(page.recyclerView.getChildAdapterPosition(item));
        int total = Integer.parseInt(video.total_video_praise_xhn);
        // The praise text and the totals are read before the tap. For example, a praise count of 5
        // and a total of 40 must show 6 and 41 afterwards.
        String praised = String.valueOf(Integer.parseInt(video.praise_xhn) + 1);
        item.findViewById(R.id.tv_praise).performClick();
        until(() -> praised.equals(text(item, R.id.tv_praise)));
        assertEquals("已获得" + (total + 1) + "朵桃花", text(item, R.id.tv_total_num));
        assertEquals(String.valueOf(total + 1), text(item, R.id.tv_love_count));
        // The item's data object itself is updated, not only its views.
        assertEquals(String.valueOf(total + 1), video.total_video_praise_xhn);

        pick(item.findViewById(R.id.iv_gift), 1);
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("gift"));
        assertEquals("打招呼成功", toastAfterClick(item.findViewById(R.id.tv_accosted)));
        // A second greeting to the same video is refused with a toast.
        assertEquals("你已经和TA打过招呼了", toastAfterClick(item.findViewById(R.id.tv_accosted)));
    }

    @Test
    public void thePlayingVideoRunsItsGreetingsAndTheOneScrolledAwayEndsThem() throws Exception {
        TestBackend.register("阿辉", "1");
        SVList.DataBean first = girls(1).get(0);
        // Greets the first video so that its hello list is not empty. The greeting texts are read
        // back from the backend to compare with what the barrage shows.
        TestBackend.<String>ok(cb -> UserService.getInstance().accostSV(first.id, cb));
        List<String> greetings = girls(1).stream().filter(v -> v.id.equals(first.id)).findFirst().get()
                .hello_list.stream().map(SVList.DataBean.HelloListBean::getContent).collect(Collectors.toList());
        View item = open(first.userid);
        until(() -> greetings.contains(text(item, R.id.content_tv)));
        assertEquals(View.VISIBLE, item.findViewById(R.id.barrage_view).getVisibility());

        page.recyclerView.smoothScrollToPosition(1);
        // Idling two seconds of looper time lets the smooth scroll finish. The next item then
        // plays and the scrolled-away item's barrage is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.adapter.getItem(1).isGirlPlay);
        assertEquals(View.GONE, item.findViewById(R.id.barrage_view).getVisibility());
    }

    @Test
    public void aTopListShowsTheRankOfEachVideo() throws Exception {
        TestBackend.register("阿龙", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter is built outside any screen, with the top list type, which shows the rank
        // row.
        SVFragmentAdapter adapter = new SVFragmentAdapter(R.layout.item_short_video, "top", host, null);
        adapter.setNewData(girls(1));
        list.setAdapter(adapter);
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cl_rank).getVisibility());
        // Each rank text comes from the video's top field.
        assertEquals(adapter.getItem(0).top, text(list.getChildAt(0), R.id.tv_rank));
    }
}
