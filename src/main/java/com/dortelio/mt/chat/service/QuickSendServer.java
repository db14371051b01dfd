/*
 * Runs only as a started service: each start reads a list of user ids, one text and a custom int
 * from the intent's extras. It hands one text message per user to the IM's one-to-one conversation
 * with that user, then asks to stop. The sends finish asynchronously; the only outcome the service
 * handles is a failure, which it logs.
 */
package com.dortelio.mt.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mm.framework.klog.KLog;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * Greets many users at once: sends the text of QUICK_MANY_USER_TEXT to each user id of
 * QUICK_MANY_USER_LIST through the IM, each message marked with the QUICK_SEND_TYPE, then stops.
 */
public class QuickSendServer extends Service {
    public static String QUICK_MANY_USER_LIST = "quick_many_user_list";
    public static String QUICK_MANY_USER_TEXT = "quick_many_user_text";
    public static String QUICK_SEND_TYPE = "quick_send_type";

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing user list means nothing is sent, but the service still stops below.
        List<String> users = intent.getStringArrayListExtra(QUICK_MANY_USER_LIST);
        String text = intent.getStringExtra(QUICK_MANY_USER_TEXT);
        // Without the extra, the messages carry custom int 0.
        int type = intent.getIntExtra(QUICK_SEND_TYPE, 0);
        if (users != null) {
            for (final String user : users) {
                TIMTextElem elem = new TIMTextElem();
                elem.setText(text);
                TIMMessage message = new TIMMessage();
                message.addElement(elem);
                message.setCustomInt(type);
                // The conversation is looked up by the user id as a C2C peer, and sendMessage
                // returns at once; the outcome arrives in the callback.
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, user).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // A failed send is only logged, with the user, code and description; it is
                        // not retried and the caller is not told.
                        KLog.d("quick send to " + user + " failed: " + code + " " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                    }
                });
            }
        }
        // stopSelf(startId) stops the service only when this is its most recent start, so a later
        // start that is still queued is not cut short.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
