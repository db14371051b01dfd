package com.dortelio.mt.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;

public class ChatIntentManager {

    /** Opens the chat with the user of param. */
    public static void navToMiChatActivity(Context context, OtherUserInfoReqParam param) {
        Intent intent = new Intent(context, MiChatActivity.class);
        intent.putExtra(MiChatActivity.OTHER_USER_INFO, param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
