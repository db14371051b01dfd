package com.dortelio.mt.home.entity;

/**
 * An upload token: files go under savepath and are served from domain + key.
 */
public class QiniuToken {
    private String token;
    private String savepath;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getSavepath() {
        return savepath;
    }

    public String getDomain() {
        return domain;
    }
}
