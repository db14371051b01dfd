package com.umeng.socialize.bean;

/**
 * Stand-in for the platforms of Umeng's social sign-in SDK (see UMShareAPI).
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN
}
