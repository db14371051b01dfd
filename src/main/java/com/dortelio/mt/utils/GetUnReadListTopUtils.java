package com.dortelio.mt.utils;

import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.new_message_db.ConversionBean;

public class GetUnReadListTopUtils {
    private static GetUnReadListTopUtils instance;

    public static synchronized GetUnReadListTopUtils getInstance() {
        if (instance == null) {
            instance = new GetUnReadListTopUtils();
        }
        return instance;
    }

    /**
     * Asks the backend for that user's entry at the top of the unread list (its unread count and
     * latest summary), which marks it read there, and hands it to callback when one is given.
     */
    public void getUnReadTop(String userid, final ReqCallback<ConversionBean> callback) {
        new FriendshipService().getUnReadTop(userid, new ReqCallback<ConversionBean>() {
            @Override
            public void onSuccess(ConversionBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }
}
