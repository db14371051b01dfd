package com.dortelio.mt.personal.model;

/**
 * One uploaded file: the URL it is served from.
 */
public class QiniuUploadParams {
    private String imgUrl;

    public QiniuUploadParams(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
