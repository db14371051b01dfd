/*
 * Shows a one-to-one chat. The peer comes from the OtherUserInfoReqParam extra; the backend
 * supplies the nickname for the title, and the IM supplies up to 100 recent messages, which the
 * list shows oldest first. Text typed into QqEmoticonsKeyBoard is sent through the same IM
 * conversation, and each successful send reloads the list. callAudioOrVideo asks the backend to
 * start a call and enters the TRTC room it answers with; the keyboard's call buttons reach it
 * through the static instance.
 */
package com.dortelio.mt.chat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.chat.entity.CallInfo;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.utils.ToastUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.Collections;
import java.util.List;

/**
 * The chat with the user of the OtherUserInfoReqParam extra: the peer's nickname as title, the
 * messages of the conversation and the keyboard that sends.
 */
public class MiChatActivity extends MichatBaseActivity {
    public static final String OTHER_USER_INFO = "OtherUserInfoReqParam";
    /**
     * Holds the instance that getMiChatActivityInstance returns; it is never set from onCreate, so
     * it is not the chat screen that is showing.
     */
    private static MiChatActivity instance;

    RecyclerView recyclerView;

    private OtherUserInfoReqParam param;
    private TIMConversation conversation;
    /**
     * Each message is shown by its first element, read as a text element. Own messages are placed
     * at the end side in the theme colour, the peer's at the start side in black.
     */
    private final BaseQuickAdapter<TIMMessage, BaseViewHolder> adapter = new BaseQuickAdapter<TIMMessage, BaseViewHolder>(R.layout.item_chat_msg) {
        @Override
        protected void convert(BaseViewHolder helper, TIMMessage item) {
            TextView text = helper.getView(R.id.tv_chat_msg);
            text.setText(((TIMTextElem) item.getElement(0)).getText());
            text.setGravity(item.isSelf() ? Gravity.END : Gravity.START);
            text.setTextColor(mContext.getResources().getColor(item.isSelf() ? R.color.them_color : R.color.black));
        }
    };

    /** An instance for placing calls, whether a chat is open or not. */
    public static MiChatActivity getMiChatActivityInstance() {
        if (instance == null) {
            // A plain instance, never attached: callAudioOrVideo only uses the activity and context it is given.
            instance = new MiChatActivity();
        }
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mi_chat;
    }

    @Override
    protected void getIntentData() {
        // initView and initData both read param.userid, so the chat must be opened with this extra
        // set, as ChatIntentManager does.
        param = getIntent().getParcelableExtra(OTHER_USER_INFO);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.chat_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        QqEmoticonsKeyBoard keyBoard = findViewById(R.id.chat_keyboard);
        // The keyboard sends calls, gifts and red packets to this peer.
        keyBoard.setUserid(param.userid);
        keyBoard.setOnSendListener(new QqEmoticonsKeyBoard.OnSendListener() {
            @Override
            public void onSend(String text) {
                // The keyboard has already trimmed the text and dropped empty input before this is
                // called.
                sendText(text);
            }
        });
    }

    @Override
    protected void initData() {
        // The title stays as the layout set it until this answer arrives; a failure only shows the
        // backend's message.
        new HomeService().getOtherUserInfo(param, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                titleBar.setTitle(data.nickname);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
        // loadMessages and sendText both use this conversation, so it has to be set before either
        // of them runs.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, param.userid);
        loadMessages();
    }

    private void loadMessages() {
        // Fetches at most the 100 most recent messages; the null second argument means nothing
        // older is paged in.
        conversation.getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShortToastCenter(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // The reversal puts the newest message last, which is the position the list then
                // scrolls to.
                Collections.reverse(messages);
                adapter.setNewData(messages);
                recyclerView.scrollToPosition(messages.size() - 1);
                // Once the messages are shown, the conversation is marked read in the IM.
                conversation.setReadMessage(null, null);
            }
        });
    }

    private void sendText(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShortToastCenter(desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // After a send, the whole list is fetched again rather than appended to, so the
                // sent message appears as the IM stores it.
                loadMessages();
            }
        });
    }

    /**
     * Asks the backend to call userid (type 1000 video, 1001 voice) and enters the call's room;
     * a refusal is shown.
     */
    public void callAudioOrVideo(Activity activity, final Context context, int type, String userid, String from) {
        new FriendshipService().startCall(userid, type, from, new ReqCallback<CallInfo>() {
            @Override
            public void onSuccess(CallInfo call) {
                TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
                // The caller joins as itself, in the room the backend chose for this call.
                params.userId = AppConstants.SELF_ID;
                params.roomId = call.roomid;
                // The answer's type is a string: "1000" enters as a video call, and anything else,
                // such as "1001", enters as an audio call.
                TRTCCloud.sharedInstance(context).enterRoom(params,
                        "1000".equals(call.type) ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
                ToastUtil.showShortToastCenter(call.hint);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
}
