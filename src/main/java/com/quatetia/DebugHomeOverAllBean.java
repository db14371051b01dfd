/*
 * Wraps one of three home-list payloads together with an int itemType and a time value. Each
 * payload constructor fills exactly one of trendsModel, concernBean or picBean and leaves the
 * other two null; the caller must infer which one is present from itemType, since nothing here
 * ties the two together.
 */
package com.quatetia;

import com.dortelio.mt.personal.model.TrendsModel;

public class DebugHomeOverAllBean {
    private int itemType;
    private TrendsModel trendsModel;
    private DebugHomeConcernBean concernBean;
    private DebugHomePicBean picBean;

    private long time;

    public DebugHomeOverAllBean() {

    }

    /**
     * The three constructors differ only in the type of their second argument, so a bare null
     * literal there matches all of them and does not compile; cast it to choose one.
     */
    public DebugHomeOverAllBean(int itemType, TrendsModel trendsModel, long time) {
        this.itemType = itemType;
        this.trendsModel = trendsModel;
        this.time = time;
    }

    public DebugHomeOverAllBean(int itemType, DebugHomeConcernBean concernBean, long time) {
        this.itemType = itemType;
        this.concernBean = concernBean;
        this.time = time;
    }

    public DebugHomeOverAllBean(int itemType, DebugHomePicBean picBean, long time) {
        this.itemType = itemType;
        this.picBean = picBean;
        this.time = time;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TrendsModel getTrendsModel() {
        return trendsModel;
    }

    public void setTrendsModel(TrendsModel trendsModel) {
        this.trendsModel = trendsModel;
    }

    public DebugHomeConcernBean getConcernBean() {
        return concernBean;
    }

    public void setConcernBean(DebugHomeConcernBean concernBean) {
        this.concernBean = concernBean;
    }

    public DebugHomePicBean getPicBean() {
        return picBean;
    }

    public void setPicBean(DebugHomePicBean picBean) {
        this.picBean = picBean;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
