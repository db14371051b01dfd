/*
 * Tests the random-greeting screen. It is opened with a user list fetched from the backend, and
 * the test checks the grid and the prefilled greeting. It then follows a profile to the VIP
 * screen, pages to new users and picks a stock phrase. It checks that an empty greeting is refused
 * and that sending starts QuickSendServer once. Running that service must deliver the text once to
 * each shown user's C2C conversation, which sentTo reads back over IM. The second test opens the
 * screen with no list and fills it with the next-page button.
 */
package com.dortelio.mt.home.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.chat.service.QuickSendServer;
import com.dortelio.mt.douyin.OtherUserInfoActivity;
import com.dortelio.mt.home.entity.RandSendUserBean;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.ui.activity.VipActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RandSendUserActivityTest {

    /**
     * Collects the text of each of the last ten messages in the C2C conversation with userid. It
     * returns the list as soon as getMessage returns, so it holds only what the callback added by
     * then. An error adds nothing, which leaves the list empty.
     */
    private static List<String> sentTo(String userid) {
        final List<String> texts = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userid).getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                for (TIMMessage m : messages) {
                    // Each message's first element is cast to a text element, so a non-text
                    // message would throw here.
                    texts.add(((TIMTextElem) m.getElement(0)).getText());
                }
            }
        });
        return texts;
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until measured and laid out, so it is given a
        // fixed 1080 by 2000 area. A position outside that area would give a null holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedGreetingGoesToEveryShownUserOnce() throws Exception {
        TestBackend.use();
        PersonalInfo me = TestBackend.register("打招呼", "1");
        // Logs into IM as the new user before any greeting is sent or read back.
        TestBackend.imLogin(me.userid);
        // The fetched bean is passed in under RANDSENDUSERLIST, so the screen shows exactly these
        // users and this greeting.
        RandSendUserBean bean = TestBackend.<RandSendUserBean>ok(cb -> new FriendshipService().getRandSendUserList(cb));
        MiChatApplication app = MiChatApplication.getContext();
        RandSendUserActivity activity = Robolectric.buildActivity(RandSendUserActivity.class,
                new Intent(app, RandSendUserActivity.class).putExtra(RandSendUserActivity.RANDSENDUSERLIST, bean)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recommend_recycler);
        BaseQuickAdapter<RandSendUserBean.DataBean, ?> users = (BaseQuickAdapter<RandSendUserBean.DataBean, ?>) grid.getAdapter();
        assertEquals(bean.getData().size(), users.getItemCount());
        TextView box = activity.findViewById(R.id.et_sayhellow);
        assertEquals(bean.getWillmsg(), box.getText().toString());
        TextView send = activity.findViewById(R.id.recommend_send);
        assertEquals("给所有美女打招呼", send.getText().toString());

        // A user of the grid opens their profile, whose VIP button opens the VIP screen.
        item(grid, 0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        // The profile intent carries the clicked user's id under the "userid" extra.
        assertEquals(users.getItem(0).getUserid(), profile.getStringExtra("userid"));
        OtherUserInfoActivity other = Robolectric.buildActivity(OtherUserInfoActivity.class, profile).setup().get();
        other.findViewById(R.id.iv_xuanfei).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        List<RandSendUserBean.DataBean> first = users.getData();
        activity.findViewById(R.id.recommend_next).performClick();
        // The check compares object identity, so paging must replace the adapter's list, not
        // refill the same one.
        until(() -> users.getData() != first);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.recommend_more).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommend_wrap).getVisibility());
        // Picking spinner position 2 needs at least three stock phrases in willmsg_list.
        item(activity.findViewById(R.id.recommend_spinner), 2).performClick();
        assertEquals(bean.getWillmsg_list().get(2), box.getText().toString());

        box.setText("");
        send.performClick();
        assertEquals("请输入打招呼的内容", ShadowToast.getTextOfLatestToast());
        // An empty greeting shows the prompt toast and starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        box.setText("你好呀");
        send.performClick();
        // The second click must not queue another send. The activity is already finishing, and
        // only one service intent is recorded.
        send.performClick();
        assertTrue(activity.isFinishing());
        Intent greet = shadowOf(app).getNextStartedService();
        assertNull(shadowOf(app).getNextStartedService());
        // The recorded intent is run through a real service instance, with start id 1, to perform
        // the sends.
        Robolectric.buildService(QuickSendServer.class, greet).create().startCommand(0, 1);
        // users now holds the second page, so those users are the ones checked. "[你好呀]" is a list
        // of exactly one message each.
        for (RandSendUserBean.DataBean user : users.getData()) {
            assertEquals("[你好呀]", sentTo(user.getUserid()).toString());
        }
    }

    @Test
    public void openedWithoutUsersTheNextPageFillsTheGrid() throws Exception {
        TestBackend.use();
        TestBackend.register("换一批", "1");
        RandSendUserActivity activity = Robolectric.buildActivity(RandSendUserActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recommend_recycler);
        activity.findViewById(R.id.recommend_next).performClick();
        // With no list passed in, the grid is only known to have users once the next-page request
        // has returned.
        until(() -> grid.getAdapter().getItemCount() > 0);
        item(grid, 0).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity().getStringExtra("userid"));
    }
}
