package com.dortelio.mt.common.entity;

/**
 * What a share shows and links to.
 */
public class ShareInfo {
    public String title;
    public String body;
    public String imgurl;
    public String url;
}
