/*
 * Holds one result made of five plain fields, an errno code and a nested DataBean with a single
 * quick_pay string. Every field is exposed through a getter and setter with no logic or
 * validation, so unset fields read as null, or 0 for errno.
 */
package com.dortelio.mt.douyin.entity;

public class GHResult {

    private DataBean data;
    private String past_time;
    private String house_id;
    private String sa;
    private int errno;
    private String content;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getPast_time() {
        return past_time;
    }

    public void setPast_time(String past_time) {
        this.past_time = past_time;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getSa() {
        return sa;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Nested holder behind getData; when data was never set, getData returns null, so callers must
     * check before reading quick_pay.
     */
    public static class DataBean {

        private String quick_pay;

        public String getQuick_pay() {
            return quick_pay;
        }

        public void setQuick_pay(String quick_pay) {
            this.quick_pay = quick_pay;
        }
    }
}
