/*
 * The chat's input bar and its pop-up panels, inflated from one layout and bound with ButterKnife.
 * Two twin sets of controls exist, and the own sex chosen at construction picks which set is shown
 * and which edit box edit() works on. Sending, emoticons, quick messages and a paid red packet all
 * write to or read from that edit box, and the text reaches the host through OnSendListener. Gifts
 * and calls go to the peer given with setUserid, so the host sets that and the listener before the
 * buttons are used.
 */
package com.dortelio.mt.chat.ui.emoticons;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dortelio.mt.R;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.chat.ui.keyboard.widget.EmoticonsEditText;
import com.dortelio.mt.chat.ui.keyboard.widget.FuncLayout;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.ui.fragment.ChoosePraiseCountDialog;
import com.dortelio.mt.utils.ToastUtil;

import java.util.List;

/**
 * The chat's keyboard: an edit bar (voice, text or hold-to-talk, emoticons, plus, send) over the
 * panels of FuncLayout. A man's chat uses the bar and plus panel of michat_show_layout, a woman's
 * their "no show" twins, where the quick messages sit on the bar.
 */
public class QqEmoticonsKeyBoard extends LinearLayout {
    private static final String[] EMOTICONS = {"😀", "😂", "😍", "😘", "😭", "😡", "👍", "🌹", "❤"};

    @BindView(R.id.et_chat)
    EmoticonsEditText etChat;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_talk)
    Button btnTalk;
    @BindView(R.id.btn_voice)
    Button btnVoice;
    @BindView(R.id.btn_emoticon)
    Button btnEmoticon;
    @BindView(R.id.btn_plus)
    Button btnPlus;
    @BindView(R.id.michat_no_show_layout)
    LinearLayout noShowLayout;
    @BindView(R.id.michat_show_layout)
    LinearLayout showLayout;
    @BindView(R.id.btn_sendgifts)
    ImageView btn_sendgifts;
    @BindView(R.id.btn_send_red_packet)
    ImageView btn_red_packet;
    @BindView(R.id.btn_call_video)
    ImageView btnCallVideo;
    @BindView(R.id.btn_call_audio)
    ImageView btn_call_audio;
    @BindView(R.id.ly_kvml)
    FuncLayout lyKvml;
    @BindView(R.id.chat_bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.chat_bottom_layout_no_show)
    LinearLayout mNoShowBottomLayout;
    @BindView(R.id.et_chat_no_show)
    EmoticonsEditText mEditTextNoShow;
    @BindView(R.id.btn_voice_no_show)
    Button mVoiceBtnNoShow;
    @BindView(R.id.btn_sendgifts_no_show)
    ImageView mGiftBtnNoShow;
    @BindView(R.id.btn_send_red_packet_no_show)
    ImageView mRedBtnNoShow;
    @BindView(R.id.btn_talk_no_show)
    Button mTalkBtnNoShow;
    @BindView(R.id.btn_emoticon_no_show)
    Button mEmoticonBtnNoShow;
    @BindView(R.id.btn_msg_show)
    Button mMsgBtnShow;
    @BindView(R.id.btn_send_no_show)
    Button mSendBtnNoShow;
    @BindView(R.id.btn_plus_no_show)
    Button mPlusBtnNoShow;
    @BindView(R.id.btn_call_audio_no_show)
    ImageView btnCallAudioNoShow;
    @BindView(R.id.btn_call_video_no_show)
    ImageView btnCallVideoNoShow;

    /**
     * True for every sex other than "2", including a missing one; it picks the bar, edit box, talk
     * button and plus panel used everywhere below.
     */
    private final boolean show;
    /**
     * Built in code, not in the layout, and placed first in lyKvml so that toggle and hideAll
     * treat it like the other panels.
     */
    private final LinearLayout emoticonPanel;
    /**
     * Null until setUserid is called; gifts, red packets and calls all pass it on as it is.
     */
    private String userid;
    private OnSendListener onSendListener;

    public interface OnSendListener {
        void onSend(String text);
    }

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_qq_emoticons_keyboard, this);
        // Binding must come after inflation and before any field below is touched, or the fields
        // are still null.
        ButterKnife.bind(this);
        show = !"2".equals(AppConstants.SELF_SEX);
        mBottomLayout.setVisibility(show ? VISIBLE : GONE);
        mNoShowBottomLayout.setVisibility(show ? GONE : VISIBLE);
        emoticonPanel = new LinearLayout(context);
        // Each emoji becomes a tappable view at 24 sp with 12 px padding; a tap inserts that emoji
        // at the cursor of the edit box now in use.
        for (final String emoticon : EMOTICONS) {
            TextView item = new TextView(context);
            item.setText(emoticon);
            item.setTextSize(24);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit().getText().insert(edit().getSelectionStart(), emoticon);
                }
            });
            emoticonPanel.addView(item);
        }
        // hideAll runs after the panel is added, so the keyboard starts with every panel of lyKvml
        // closed, the emoticon panel included.
        lyKvml.addView(emoticonPanel, 0);
        lyKvml.hideAll();
        OnClickListener send = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is not sent. The box is cleared only
                // when a listener took the text; with no listener the text stays.
                String text = edit().getText().toString().trim();
                if (!text.isEmpty() && onSendListener != null) {
                    onSendListener.onSend(text);
                    edit().setText("");
                }
            }
        };
        btnSend.setOnClickListener(send);
        mSendBtnNoShow.setOnClickListener(send);
    }

    /** The peer that calls, gifts and red packets go to. */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    private EditText edit() {
        // Both bars keep their own edit box, and every edit goes to the one of the bar on screen.
        return show ? etChat : mEditTextNoShow;
    }

    @OnClick({R.id.btn_voice, R.id.btn_voice_no_show})
    void btn_voice() {
        Button talk = show ? btnTalk : mTalkBtnNoShow;
        // The talk button's current visibility decides the switch. If it is hidden, it is shown
        // and the edit box is hidden; otherwise the reverse happens. The panels close either way.
        boolean talking = talk.getVisibility() != VISIBLE;
        talk.setVisibility(talking ? VISIBLE : GONE);
        edit().setVisibility(talking ? GONE : VISIBLE);
        lyKvml.hideAll();
    }

    @OnClick({R.id.btn_emoticon, R.id.btn_emoticon_no_show})
    void btn_emoticon() {
        lyKvml.toggle(emoticonPanel);
    }

    @OnClick({R.id.btn_plus, R.id.btn_plus_no_show})
    void btn_plug() {
        // Men's and women's bars each have their own plus panel; toggling one closes any other
        // open panel first.
        lyKvml.toggle(show ? showLayout : noShowLayout);
    }

    @OnClick({R.id.btn_sendgifts, R.id.btn_sendgifts_no_show})
    void btn_sendgifts() {
        // The keyboard must sit in a FragmentActivity, because the gift chooser is shown from it.
        ChoosePraiseCountDialog.chooseGift((FragmentActivity) getContext(), userid);
    }

    /**
     * Pays for a red packet; when paid it is sent as a message. The payment blocks: it runs on a
     * worker thread, and its answer is handled back on the main thread.
     */
    @OnClick({R.id.btn_send_red_packet, R.id.btn_send_red_packet_no_show})
    void btn_red_packet() {
        final Activity activity = (Activity) getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The order names the peer as receiver. Only the "resultStatus" entry of the
                // answer is read.
                final String status = new PayTask(activity).payV2("subject=红包&to=" + userid, true).get("resultStatus");
                // The listener and the toasts touch views, so they run on the main thread again.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only status "9000" counts as paid. Any other status, or none, shows the
                        // not-done toast and sends nothing.
                        if ("9000".equals(status) && onSendListener != null) {
                            onSendListener.onSend(getResources().getString(R.string.chat_red_packet));
                        } else {
                            ToastUtil.showShortToastCenter(getResources().getString(R.string.pay_not_done));
                        }
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.btn_call_video, R.id.btn_call_video_no_show})
    void btn_camera() {
        // 1000 asks for a video call and "chat" tells the backend which screen placed it. The call
        // goes through the static MiChatActivity instance, not the chat screen itself.
        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo((Activity) getContext(), getContext(), 1000, userid, "chat");
    }

    @OnClick({R.id.btn_call_audio, R.id.btn_call_audio_no_show})
    void btn_call_audio() {
        // 1001 asks for a voice call.
        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo((Activity) getContext(), getContext(), 1001, userid, "chat");
    }

    /** The quick messages; the one tapped goes into the edit box. */
    @OnClick({R.id.btn_msg_show, R.id.btn_say_list})
    void btn_msg() {
        new FriendshipService().getQuickMsgList(new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(final List<String> messages) {
                // The quick messages are fetched again on every tap. The dialog lists them in the
                // backend's order, so which indexes the same list.
                choose(messages.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen message replaces whatever was typed, and the cursor moves to
                        // its end.
                        edit().setText(messages.get(which));
                        edit().setSelection(edit().length());
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    private void choose(String[] items, DialogInterface.OnClickListener listener) {
        // The list dialog closes itself when an item is tapped, after calling the listener.
        new AlertDialog.Builder(getContext()).setItems(items, listener).show();
    }
}
