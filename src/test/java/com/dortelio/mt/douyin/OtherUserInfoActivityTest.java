/*
 * Exercises another user's profile screen against the test backend. It covers the header, the
 * trend and video tabs, the follow, message, call and gift buttons, the paid privileges, and the
 * more menu with memo name, blacklist and report. setUp selects the test backend and builds a bare
 * launcher activity. open() starts the profile through HomeIntentManager and waits for the
 * nickname, since the data loads asynchronously. Each test registers a fresh user first, so the
 * balance starts at zero.
 */
package com.dortelio.mt.douyin;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortelio.backend.TestPayments;
import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.home.ui.fragment.SetMemoNameDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dortelio.mt.TestBackend.pick;
import static com.dortelio.mt.TestBackend.toastAfterClick;
import static com.dortelio.mt.TestBackend.until;
import static com.dortelio.mt.douyin.ShortVideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {
    private Activity from;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private OtherUserInfoActivity open(String userid, String nickname) throws InterruptedException {
        HomeIntentManager.navToOtherUserInfoActivity(from, userid);
        OtherUserInfoActivity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The name view is checked for null first, because the text helper casts and reads it
        // without checking.
        until(() -> profile.findViewById(R.id.otheruerifo_name) != null && nickname.equals(text(profile.getWindow().getDecorView(), R.id.otheruerifo_name)));
        return profile;
    }

    @SuppressWarnings("unchecked")
    private static List<String> tab(Activity profile) {
        // Returns the strings the tab list's adapter holds, which change when another tab is
        // selected.
        return ((BaseQuickAdapter<String, ?>) ((RecyclerView) profile.findViewById(R.id.rv_tab)).getAdapter()).getData();
    }

    @Test
    public void theProfileShowsTheUserAndFollowMessageCallsGiftAndBackDoTheirPart() throws Exception {
        TestBackend.register("阿文", "1");
        OtherUserInfoActivity profile = open("10001", "小雨");
        View root = profile.getWindow().getDecorView();
        assertEquals("ID:10001", text(root, R.id.otheruerifo_id));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.auth_status_iv).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.otheruerifo_vip_layout).getVisibility());
        until(() -> tab(profile).contains("今天去西湖走了走，风很舒服"));
        ((ViewGroup) profile.findViewById(R.id.otheruerifo_tab)).getChildAt(1).performClick();
        until(() -> !tab(profile).isEmpty() && tab(profile).get(0).startsWith("周末的小舞蹈"));

        assertEquals("关注", text(root, R.id.otheruerifo_follow));
        assertEquals("关注成功", toastAfterClick(profile.findViewById(R.id.otheruerifo_follow)));
        assertEquals("已关注", text(root, R.id.otheruerifo_follow));
        profile.findViewById(R.id.otheruerifo_message).performClick();
        // The message button's navigation is posted, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10001", ((OtherUserInfoReqParam) shadowOf(profile).getNextStartedActivity().getParcelableExtra(MiChatActivity.OTHER_USER_INFO)).userid);
        assertEquals("正在呼叫小雨（语音通话）", toastAfterClick(profile.findViewById(R.id.otheruerifo_voice)));
        assertEquals("正在呼叫小雨（视频通话）", toastAfterClick(profile.findViewById(R.id.otheruerifo_video_text)));
        // Entry 0 of the gift chooser opens the dialog fragment tagged gift.
        pick(profile.findViewById(R.id.otheruerifo_gift), 0);
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag("gift"));
        profile.findViewById(R.id.back_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void privilegesArePaidOnceFromTheBalanceAndAnOrderGoesToThePayment() throws Exception {
        PersonalInfo me = TestBackend.register("阿华", "1");
        OtherUserInfoActivity profile = open("10002", "晴天");
        // Toasts are counted from here because the privilege click produces two: the 520-coin
        // price against a balance of 0, then the unfinished payment.
        int shown = ShadowToast.shownToastCount();
        profile.findViewById(R.id.iv_jinwu).performClick();
        until(() -> ShadowToast.shownToastCount() == shown + 2);
        assertTrue(ShadowToast.showedToast("金屋藏娇需要520金币，当前余额0金币"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        TestPayments.paidCoins(TestBackend.backend, me.userid, 100);
        // After 100 coins are credited, guarding costs 52, leaving 100 - 52 = 48. A second press
        // is refused because this user already guards the profile.
        assertEquals("成功守护晴天，余额48金币", toastAfterClick(profile.findViewById(R.id.iv_gh)));
        assertEquals("你已守护晴天", toastAfterClick(profile.findViewById(R.id.iv_gh)));
    }

    @Test
    public void moreSetsAMemoNameOfEightChineseCharactersBlocksAndReports() throws Exception {
        TestBackend.register("阿辉", "1");
        OtherUserInfoActivity profile = open("10003", "安安");
        pick(profile.findViewById(R.id.iv_more), 0);
        SetMemoNameDialog memo = (SetMemoNameDialog) profile.getSupportFragmentManager().findFragmentById(R.id.frame_layout)
                .getChildFragmentManager().findFragmentByTag("memo");
        EditText name = memo.getDialog().findViewById(R.id.et_memoname);
        name.setText("一二三四五六七八");
        // The field holds at most eight characters, so appending a ninth leaves the text
        // unchanged.
        name.append("九");
        assertEquals("一二三四五六七八", name.getText().toString());
        // A selection of several characters is deleted whole.
        name.getText().delete(5, 8);
        // Deleting positions 5 to 8 removes the last three of eight characters, leaving five.
        // Appending three brings the text back to the limit of eight.
        assertEquals("一二三四五", name.getText().toString());
        name.append("六七八");
        // The saved memo name replaces the shown nickname, and the backend returns it as memoname.
        assertEquals("设置成功", toastAfterClick(memo.getDialog().findViewById(R.id.rb_commit)));
        assertEquals("一二三四五六七八", text(profile.getWindow().getDecorView(), R.id.otheruerifo_name));
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = "10003";
        assertEquals("一二三四五六七八", TestBackend.<PersonalInfo>ok(cb -> new HomeService().getOtherUserInfo(param, cb)).memoname);

        int shown = ShadowToast.shownToastCount();
        // Entry 1 of the more menu adds the user to the blacklist. The toast arrives later, so the
        // count is awaited.
        pick(profile.findViewById(R.id.iv_more), 1);
        until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
        int before = ShadowToast.shownToastCount();
        pick(profile.findViewById(R.id.iv_more), 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        until(() -> ShadowToast.shownToastCount() > before);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }
}
