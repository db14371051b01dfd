package com.quatetia;

/**
 * A greeting entry of the couple space: who sent it, when, and the picture that came with it.
 */
public class DebugHomeConcernBean {
    private String nickName;
    private long time;
    private String imageUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
