/*
 * Drives the one-to-one chat screen against the test backend and the IM library. It covers opening
 * a chat by user id, sending typed, quick and no-show-bar texts, toggling the input panels, paying
 * for gifts and red packets, calls, and routing web tags to the chat. setUp selects the test
 * backend and builds a bare activity that only serves as the launcher; the intents it starts are
 * rebuilt into real screens. Most tests first log a user in to both the backend and the IM, and
 * the woman-side tests switch the session midway.
 */
package com.dortelio.mt.chat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortelio.backend.TestPayments;
import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.common.base.PaseJsonData;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.new_message_db.ConversionBean;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.utils.GetUnReadListTopUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dortelio.mt.TestBackend.find;
import static com.dortelio.mt.TestBackend.imLogin;
import static com.dortelio.mt.TestBackend.ok;
import static com.dortelio.mt.TestBackend.pick;
import static com.dortelio.mt.TestBackend.toastAfterClick;
import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiChatActivityTest {
    private Activity from;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Registers and logs in to the backend and, as the IM service does, to the IM. */
    private static PersonalInfo login(String nickname, String sex) throws Exception {
        PersonalInfo me = TestBackend.register(nickname, sex);
        imLogin(me.userid);
        return me;
    }

    /**
     * Opens the chat the way the app does, through ChatIntentManager, and builds MiChatActivity
     * from the captured intent. It then waits until the peer's nickname appears somewhere in the
     * window, which shows the peer's data has loaded.
     */
    private MiChatActivity open(String userid, String nickname) throws InterruptedException {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        ChatIntentManager.navToMiChatActivity(from, param);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MiChatActivity chat = Robolectric.buildActivity(MiChatActivity.class, intent).setup().get();
        until(() -> find(chat.getWindow().getDecorView(), nickname) != null);
        return chat;
    }

    @SuppressWarnings("unchecked")
    private static List<String> messages(MiChatActivity chat) {
        List<String> texts = new ArrayList<>();
        // Reads the messages the list adapter holds, in display order. Each message must carry a
        // text element first, or the cast fails.
        for (TIMMessage m : ((BaseQuickAdapter<TIMMessage, ?>) chat.recyclerView.getAdapter()).getData()) {
            texts.add(((TIMTextElem) m.getElement(0)).getText());
        }
        return texts;
    }

    /**
     * Types into the given edit box and presses the given button, so one helper serves both the
     * normal bar and the no-show bar.
     */
    private static void send(MiChatActivity chat, int edit, int button, String text) {
        ((EditText) chat.findViewById(edit)).setText(text);
        chat.findViewById(button).performClick();
    }

    @Test
    public void chatOpensWithTheNicknameAndSendsTypedAndQuickTextsInOrder() throws Exception {
        login("阿强", "1");
        MiChatActivity chat = open("10001", "小雨");
        assertEquals(View.GONE, chat.findViewById(R.id.chat_bottom_layout_no_show).getVisibility());
        send(chat, R.id.et_chat, R.id.btn_send, "你好");
        // Picking entry 1 of the quick-phrase list only fills the edit box, so the send button is
        // pressed once more.
        pick(chat.findViewById(R.id.btn_say_list), 1);
        assertEquals("在忙什么呢？", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(Arrays.asList("你好", "在忙什么呢？"), messages(chat));
        // Reopening the same peer builds a fresh screen. Seeing both texts again shows they come
        // from the stored conversation, not only from the first screen's adapter.
        assertEquals(Arrays.asList("你好", "在忙什么呢？"), messages(open("10001", "小雨")));
    }

    @Test
    public void anEmptyTextOrAnUnpaidRedPacketSendsNothing() throws Exception {
        login("阿明", "1");
        MiChatActivity chat = open("10002", "晴天");
        // A text of only spaces and an empty text must both be ignored; the final check on the IM
        // conversation shows nothing reached it.
        send(chat, R.id.et_chat, R.id.btn_send, "   ");
        send(chat, R.id.et_chat, R.id.btn_send, "");
        // With no coins the red packet payment is not completed, and toastAfterClick returns that
        // toast's text.
        assertEquals("支付未完成", toastAfterClick(chat.findViewById(R.id.btn_send_red_packet)));
        assertTrue(messages(chat).isEmpty());
        assertNull(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10002").getLastMsg());
    }

    @Test
    public void keyboardButtonsOpenAndCloseTheirPanels() throws Exception {
        login("阿亮", "1");
        MiChatActivity chat = open("10003", "安安");
        ViewGroup panels = chat.findViewById(R.id.ly_kvml);
        View emoticons = panels.getChildAt(0);
        View apps = chat.findViewById(R.id.michat_show_layout);
        click(chat, R.id.btn_emoticon);
        assertEquals(View.VISIBLE, emoticons.getVisibility());
        ((ViewGroup) emoticons).getChildAt(2).performClick();
        assertEquals("😍", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
        // Opening the app panel hides the emoticon panel, and a second press on plus closes the
        // app panel again.
        click(chat, R.id.btn_plus);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(emoticons.getVisibility(), apps.getVisibility()));
        click(chat, R.id.btn_plus);
        assertEquals(View.GONE, apps.getVisibility());
        click(chat, R.id.btn_voice);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE),
                Arrays.asList(chat.findViewById(R.id.btn_talk).getVisibility(), chat.findViewById(R.id.et_chat).getVisibility()));
    }

    /**
     * Clicks, then drains the main looper so that changes the click posted have run before the
     * caller asserts.
     */
    private static void click(MiChatActivity chat, int id) {
        chat.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWomanReadsWhatCameAndAnswersFromTheNoShowBar() throws Exception {
        PersonalInfo woman = TestBackend.register("小芳", "2");
        PersonalInfo man = login("阿杰", "1");
        // The man writes first, so the woman has one unread message when she logs in.
        send(open(woman.userid, "小芳"), R.id.et_chat, R.id.btn_send, "你好");

        // Switching the user needs both the backend login and the IM login, as login() does for
        // new users.
        TestBackend.login(woman);
        imLogin(woman.userid);
        assertEquals(1, TIMManager.getInstance().getConversationList().get(0).getUnreadMessageNum());
        MiChatActivity chat = open(man.userid, "阿杰");
        // For this user the normal bottom bar stays hidden, and she answers from the no-show bar
        // instead.
        assertEquals(View.GONE, chat.findViewById(R.id.chat_bottom_layout).getVisibility());
        // Opening the chat marks the conversation read, bringing its unread count from 1 to 0.
        assertEquals(0, TIMManager.getInstance().getConversationList().get(0).getUnreadMessageNum());
        send(chat, R.id.et_chat_no_show, R.id.btn_send_no_show, "在呢");
        assertEquals(Arrays.asList("你好", "在呢"), messages(chat));
    }

    @Test
    public void callsReachTheBackendWithTheirTypeAndRefusalsAreShown() throws Exception {
        login("阿伟", "1");
        MiChatActivity chat = open("10004", "糖糖");
        // The video call reaches the backend and shows a calling toast with the peer's name. The
        // audio call is refused with a toast saying the peer has audio calls off.
        assertEquals("正在呼叫糖糖（视频通话）", toastAfterClick(chat.findViewById(R.id.btn_call_video)));
        assertEquals("对方未开启语音通话", toastAfterClick(chat.findViewById(R.id.btn_call_audio)));
    }

    @Test
    public void giftsOfThreeArePaidFromTheBalanceOrRefusedAndTheirSenderIsOnTopOfTheUnreadList() throws Exception {
        PersonalInfo woman = TestBackend.register("小丽", "2");
        PersonalInfo man = login("阿东", "1");
        TestPayments.paidCoins(TestBackend.backend, man.userid, 100);
        MiChatActivity chat = open(woman.userid, "小丽");
        pick(chat.findViewById(R.id.btn_sendgifts), 0);
        Dialog dialog = gift(chat).getDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "玫瑰"));
        ((EditText) dialog.findViewById(R.id.drop_edit)).setText("3");
        assertEquals("赠送成功，余额97金币", toastAfterClick(dialog.findViewById(R.id.rb_commitsend)));
        assertNull(gift(chat));

        pick(chat.findViewById(R.id.btn_sendgifts), 3);
        dialog = gift(chat).getDialog();
        ((EditText) dialog.findViewById(R.id.drop_edit)).setText("3");
        // Gift 3 costs 520 coins, so three need 1560 against the 97 left. The purchase is refused
        // and the dialog stays added for another try.
        assertEquals("余额不足：需要1560金币，当前余额97金币", toastAfterClick(dialog.findViewById(R.id.rb_commitsend)));
        assertTrue(gift(chat).isAdded());

        TestBackend.login(woman);
        // The woman's unread-top lookup returns the man's conversation with one unread gift and
        // its summary. A second lookup finds zero unread, so the first lookup clears the count.
        ConversionBean top = ok(cb -> GetUnReadListTopUtils.getInstance().getUnReadTop(man.userid, cb));
        assertEquals(1, top.un_read_num);
        assertEquals("[礼物] 玫瑰 x3", top.msg_summary);
        assertEquals(0, TestBackend.<ConversionBean>ok(cb -> GetUnReadListTopUtils.getInstance().getUnReadTop(man.userid, cb)).un_read_num);
    }

    private static DialogFragment gift(MiChatActivity chat) {
        // Fragment transactions are committed asynchronously, so the looper is idled before
        // looking up the dialog tagged gift.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("gift");
    }

    @Test
    public void sendmsgTagOpensTheChatAndOtherTagsAreIgnored() {
        // A web tag other than sendmsg starts no activity. A sendmsg tag opens the chat with the
        // userid taken from its query.
        PaseJsonData.parseWebViewTag("in://exchange?id=1", from);
        assertNull(shadowOf(from).getNextStartedActivity());
        PaseJsonData.parseWebViewTag("in://sendmsg?userid=10003", from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10003", ((OtherUserInfoReqParam) intent.getParcelableExtra(MiChatActivity.OTHER_USER_INFO)).userid);
    }
}
