package com.dortelio.mt.chat.service;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.entity.RandSendUserBean;

public class FriendshipService extends BaseHttpService {

    public void followUser(String userid, ReqCallback<String> callback) {
        post(HttpApi.FOLLOW_USER, form("userid", userid), String.class, callback);
    }

    /** Answers the name as kept. */
    public void setUserMemoName(String userid, String name, ReqCallback<String> callback) {
        post(HttpApi.SET_MEMO_NAME, form("userid", userid, "memoname", name), String.class, callback);
    }

    public void getRandSendUserList(ReqCallback<RandSendUserBean> callback) {
        post(HttpApi.GET_RAND_SEND_USER, form(), RandSendUserBean.class, callback);
    }
}
