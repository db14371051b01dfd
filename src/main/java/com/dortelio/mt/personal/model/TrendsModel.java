package com.dortelio.mt.personal.model;

import java.util.List;

/**
 * A trend (post) and its author, as the backend sends it. time is in seconds, as text.
 */
public class TrendsModel {
    public String userid;
    public String nickname;
    public String smallheadpho;
    public String gender;
    public String age;
    public String memotext;
    public String content;
    public String time;
    public List<PicturesBean> pictures;

    public static class PicturesBean {
        public String converurl;
    }
}
