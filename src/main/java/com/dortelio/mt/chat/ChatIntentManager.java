/*
 * Builds the intent that opens the chat screen for one user and hands it to UserIntentManager to
 * start.
 */
package com.dortelio.mt.chat;

import android.content.Context;
import android.content.Intent;

import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.personal.UserIntentManager;

public class ChatIntentManager {

    /** Opens the chat with the user of param. */
    public static void navToMiChatActivity(Context context, OtherUserInfoReqParam param) {
        Intent intent = new Intent(context, MiChatActivity.class);
        // MiChatActivity.getIntentData reads param back under this same key with
        // getParcelableExtra.
        intent.putExtra(MiChatActivity.OTHER_USER_INFO, param);
        UserIntentManager.start(context, intent);
    }
}
