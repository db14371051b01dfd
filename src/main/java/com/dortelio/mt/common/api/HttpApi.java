/*
 * Holds the backend's base address and the request paths that are appended to it. BASE_URL is read
 * once from the system property when the class initialises. The page URLs are concatenated from it
 * at that same moment, so a later change to BASE_URL does not move them, while
 * BaseHttpService.send and isBackendPage read BASE_URL again on each use. isBackendPage compares
 * hosts only, so scheme and port play no part.
 */
package com.dortelio.mt.common.api;

import android.net.Uri;

/**
 * The backend's address and the paths of its calls and pages. The setting michat.base_url points
 * the app at a backend; by default it is the stand-in of stubs/server on this machine.
 */
public class HttpApi {
    /**
     * Not final, so it can be reassigned at run time. Only code that reads it later follows the
     * new value; the page URLs below keep the value they were built from.
     */
    public static String BASE_URL = System.getProperty("michat.base_url", "http://localhost:8080");

    public static String USER_INTRODUCTION = BASE_URL + "/web/agreement.html";
    public static String USER_POLICY = BASE_URL + "/web/policy.html";
    public static String CUSTOM_URL = BASE_URL + "/web/custom.html";
    public static String ABOUT_URL = BASE_URL + "/web/about.html";
    public static String FEEDBACK_URL = BASE_URL + "/web/feedback.html";

    /** Whether the page is on the backend's host, the only one that gets the account headers. */
    public static boolean isBackendPage(String url) {
        return Uri.parse(BASE_URL).getHost().equals(Uri.parse(url).getHost());
    }

    /**
     * Relative call paths. BaseHttpService.send puts each one straight after the current BASE_URL,
     * so each starts with a slash.
     */
    public static final String QUICK_REGISTER = "/user/quick_register";
    public static final String LOGIN = "/user/login";
    public static final String GET_MY_PAM = "/user/get_my_pam";
    public static final String GET_USERINFO_BYSELF = "/user/get_userinfo_byself";
    public static final String SET_USERINFO = "/user/set_userinfo";
    public static final String GET_OTHER_USERINFO = "/user/get_other_userinfo";
    public static final String EXIT_DELETE = "/user/exit_delete";
    public static final String GET_USER_TRENDS = "/trends/get_user_trends";
    public static final String GET_TRENDS_LIST = "/trends/get_trends_list";
    public static final String PUBLISH_TRENDS = "/trends/publish";
    public static final String FOLLOW_USER = "/friend/follow";
    public static final String SET_MEMO_NAME = "/friend/set_memo_name";
    public static final String GET_RAND_SEND_USER = "/friend/get_rand_send_user";
    public static final String GET_FRIEND_LIST = "/friend/get_friend_list";
    public static final String GET_SV_GIRL_LIST = "/short_video/get_girl_list";
    public static final String SV_MONTH_TOP = "/short_video/month_top.php";
    public static final String SV_PRAISE = "/short_video/praise";
    public static final String SV_HELLO = "/short_video/hello";
    public static final String SV_HELLO_LIST = "/short_video/get_hello_list";
    public static final String SV_ADD = "/short_video/add";
    public static final String GET_PRIVILEGE = "/friend/get_privilege";
    public static final String ADD_DENIAL = "/friend/add_denial";
    public static final String REPORT_USER = "/friend/report";
    public static final String GET_VIP_PAY_LIST = "/pay/get_vip_list";
    public static final String GET_QINIU_TOKEN = "/upload/get_token";
    public static final String START_CALL = "/chat/start_call";
    public static final String GET_QUICK_MSG_LIST = "/chat/get_quick_msg_list";
    public static final String GET_GIFT_LIST = "/chat/get_gift_list";
    public static final String SEND_GIFT = "/chat/send_gift";
    public static final String GET_UNREAD_TOP = "/chat/get_unread_top";
    public static final String GET_FACE_AUTH = "/user/get_face_auth";
    public static final String FACE_AUTH = "/user/face_auth";
    public static final String SET_VIDEO_HEAD = "/user/set_video_head";

    /**
     * Reached as HttpApi.Setting.GET_SYS_PARAM. Unlike the call paths above, this one is not
     * final.
     */
    public static class Setting {
        /** Also the key of the cached answer in SPUtil("michat_systemsetting"). */
        public static String GET_SYS_PARAM = "/setting/get_sys_param";
    }
}
