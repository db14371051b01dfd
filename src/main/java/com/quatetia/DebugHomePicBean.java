/*
 * Holds a nickname, a list of QiniuUploadParams and a time value, with a list getter that never
 * returns null.
 */
package com.quatetia;

import com.dortelio.mt.personal.model.QiniuUploadParams;

import java.util.ArrayList;
import java.util.List;

public class DebugHomePicBean {
    private String nickName;
    private List<QiniuUploadParams> qiniuUploadParamsList;
    private long time;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public List<QiniuUploadParams> getQiniuUploadParamsList() {
        // Creates the list on first access, including after setQiniuUploadParamsList(null); the
        // stored list itself is returned, so callers' additions change this bean.
        if (qiniuUploadParamsList == null) {
            qiniuUploadParamsList = new ArrayList<>();
        }
        return qiniuUploadParamsList;
    }

    public void setQiniuUploadParamsList(List<QiniuUploadParams> qiniuUploadParamsList) {
        this.qiniuUploadParamsList = qiniuUploadParamsList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
