package com.dortelio.mt.personal.service;

import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.base.ResponseResult;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.douyin.entity.SVList;
import com.dortelio.mt.douyin.entity.SvGirlList;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.TrendsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The own account and profile, a user's trends and the short-video list.
 */
public class UserService extends BaseHttpService {
    private static UserService instance;

    public static synchronized UserService getInstance() {
        if (instance == null) {
            instance = new UserService();
        }
        return instance;
    }

    /** The callers count pages from 0, the backend from 1. */
    public void getTrendsList(String userid, int page, ReqCallback<List<TrendsModel>> callback) {
        post(HttpApi.GET_USER_TRENDS, form("userid", userid, "pagenum", String.valueOf(page + 1)),
                new TypeToken<List<TrendsModel>>() {}.getType(), callback);
    }

    /** Deletes the own account. */
    public void exitDelete(ReqCallback<ResponseResult> callback) {
        post(HttpApi.EXIT_DELETE, form(), ResponseResult.class, callback);
    }

    public void getUserinfoByself(PersonalInfo personalInfo, ReqCallback<PersonalInfo> callback) {
        post(HttpApi.GET_USERINFO_BYSELF, form(), PersonalInfo.class, callback);
    }

    /** Sends the profile's values; those left null stay as they are. */
    public void setUserinfo(PersonalInfo info, ReqCallback<String> callback) {
        post(HttpApi.SET_USERINFO, form("nickname", info.nickname, "memotext", info.memoText, "headpho", info.headpho,
                "canvideo", info.canvideo, "canvoice", info.canvoice), String.class, callback);
    }

    public void getSVGirlList(int page, ReqCallback<SvGirlList> callback) {
        post(HttpApi.GET_SV_GIRL_LIST, form("pagenum", String.valueOf(page)), SvGirlList.class, callback);
    }

    /** The short videos of one user. */
    public void getUserSVList(String userid, ReqCallback<SvGirlList> callback) {
        post(HttpApi.GET_SV_GIRL_LIST, form("userid", userid), SvGirlList.class, callback);
    }

    /** Sends the video a flower, paid from the balance; answers the video with its new counts. */
    public void sendSVPraise(String videoid, ReqCallback<SVList.DataBean> callback) {
        post(HttpApi.SV_PRAISE, form("videoid", videoid), SVList.DataBean.class, callback);
    }

    /** Greets the owner of the video. */
    public void accostSV(String videoid, ReqCallback<String> callback) {
        post(HttpApi.SV_HELLO, form("videoid", videoid), String.class, callback);
    }

    /** The users who greeted the own videos, newest first; asking marks them seen. */
    public void getSVHelloList(ReqCallback<List<SVList.DataBean>> callback) {
        post(HttpApi.SV_HELLO_LIST, form(), new TypeToken<List<SVList.DataBean>>() {}.getType(), callback);
    }

    /** Posts an uploaded video. */
    public void addSV(String videoUrl, String content, ReqCallback<String> callback) {
        post(HttpApi.SV_ADD, form("video_url", videoUrl, "content", content), String.class, callback);
    }

    /** The face verification state: "0" not verified, "1" a new head waits for review, "2" verified. */
    public void getFaceAuth(ReqCallback<String> callback) {
        post(HttpApi.GET_FACE_AUTH, form(), String.class, callback);
    }

    /** Sends the outcome of a face verification; answers the state. */
    public void faceAuth(boolean success, ReqCallback<String> callback) {
        post(HttpApi.FACE_AUTH, form("result", success ? "1" : "0"), String.class, callback);
    }

    /** Keeps the uploaded video as the own video head; answers the backend's text. */
    public void setVideoHead(String videourl, ReqCallback<String> callback) {
        post(HttpApi.SET_VIDEO_HEAD, form("videourl", videourl), String.class, callback);
    }
}
