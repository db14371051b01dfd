package com.dortelio.mt.common.base;

import android.content.Context;
import android.net.Uri;

import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;

public class PaseJsonData {

    /** Follows an in:// link of a page: in://sendmsg?userid=… opens the chat with that user; other tags are ignored. */
    public static void parseWebViewTag(String url, Context context) {
        Uri uri = Uri.parse(url);
        if ("in".equals(uri.getScheme()) && "sendmsg".equals(uri.getHost())) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = uri.getQueryParameter("userid");
            ChatIntentManager.navToMiChatActivity(context, param);
        }
    }
}
