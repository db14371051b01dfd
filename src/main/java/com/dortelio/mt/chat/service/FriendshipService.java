package com.dortelio.mt.chat.service;

import com.dortelio.mt.chat.entity.CallInfo;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.douyin.entity.GHResult;
import com.dortelio.mt.home.entity.GiftBean;
import com.dortelio.mt.home.entity.RandSendUserBean;
import com.dortelio.mt.new_message_db.ConversionBean;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FriendshipService extends BaseHttpService {

    public void followUser(String userid, ReqCallback<String> callback) {
        post(HttpApi.FOLLOW_USER, form("userid", userid), String.class, callback);
    }

    /** Answers the name as kept. */
    public void setUserMemoName(String userid, String name, ReqCallback<String> callback) {
        post(HttpApi.SET_MEMO_NAME, form("userid", userid, "memoname", name), String.class, callback);
    }

    /** A page (from 1) of the users of type: follow, fans, visitor, honey or denial. */
    public void getFriendList(String type, int page, ReqCallback<List<PersonalListBean>> callback) {
        post(HttpApi.GET_FRIEND_LIST, form("type", type, "pagenum", String.valueOf(page)), new TypeToken<List<PersonalListBean>>() {}.getType(), callback);
    }

    /** type "gh", "jinwu" or "concubinage": asks for that privilege over the user. */
    public void getPrivilege(String userid, String type, ReqCallback<GHResult> callback) {
        post(HttpApi.GET_PRIVILEGE, form("userid", userid, "type", type), GHResult.class, callback);
    }

    /** Puts the user on the own denial list. */
    public void addDenial(String userid, ReqCallback<String> callback) {
        post(HttpApi.ADD_DENIAL, form("userid", userid), String.class, callback);
    }

    public void reportUser(String userid, String reason, ReqCallback<String> callback) {
        post(HttpApi.REPORT_USER, form("userid", userid, "reason", reason), String.class, callback);
    }

    public void getRandSendUserList(ReqCallback<RandSendUserBean> callback) {
        post(HttpApi.GET_RAND_SEND_USER, form(), RandSendUserBean.class, callback);
    }

    /** type 1000 video, 1001 voice; from tells which screen placed the call. */
    public void startCall(String userid, int type, String from, ReqCallback<CallInfo> callback) {
        post(HttpApi.START_CALL, form("userid", userid, "type", String.valueOf(type), "from", from), CallInfo.class, callback);
    }

    public void getQuickMsgList(ReqCallback<List<String>> callback) {
        post(HttpApi.GET_QUICK_MSG_LIST, form(), new TypeToken<List<String>>() {}.getType(), callback);
    }

    public void getGiftList(ReqCallback<List<GiftBean>> callback) {
        post(HttpApi.GET_GIFT_LIST, form(), new TypeToken<List<GiftBean>>() {}.getType(), callback);
    }

    /** Answers the backend's text, which tells the balance left. */
    public void sendGift(String userid, String giftid, int count, ReqCallback<String> callback) {
        post(HttpApi.SEND_GIFT, form("userid", userid, "giftid", giftid, "count", String.valueOf(count)), String.class, callback);
    }

    /** The backend's entry of that user in the unread list; asking marks it read there. */
    public void getUnReadTop(String userid, ReqCallback<ConversionBean> callback) {
        post(HttpApi.GET_UNREAD_TOP, form("userid", userid), ConversionBean.class, callback);
    }
}
