/*
 * Holds the short-video records that the list adapters, the pager activity and the profile's video
 * tab read and update.
 */
package com.dortelio.mt.douyin.entity;

import com.dortelio.mt.common.entity.ShareInfo;

import java.util.List;

/**
 * Short videos.
 */
public class SVList {

    /** One short video and its author. isGirlPlay marks the page that plays. */
    public static class DataBean {
        public String id;
        public String userid;
        public String img_url;
        public String video_url;
        public String content;
        public String nickname;
        public String smallheadpho;
        public String gender;
        public String age;
        public String city;
        public String is_online;
        public String total_video_praise;
        public String total_video_praise_xhn;
        /**
         * The praise count shown in the list rows and pages; sendPraise overwrites it with the
         * backend's new value.
         */
        public String praise_xhn;
        public String top;
        public GiftBean gift;
        public ShareInfo share;
        public boolean isFollow;
        /**
         * Set and cleared by ShortVideoGirlActivity.play, which keeps it true on at most one item
         * of its list.
         */
        public boolean isGirlPlay;
        /**
         * The greetings attached to this video.
         */
        public List<HelloListBean> hello_list;

        public static class GiftBean {
            public String image_xhn;
        }

        /** A greeting sent to the video. */
        public static class HelloListBean {
            /**
             * These fields have no setters here, so code outside this class can only read them
             * through the getters.
             */
            private String content;
            private String headpho;
            private String gift_img;

            public String getContent() {
                return content;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getGift_img() {
                return gift_img;
            }
        }
    }
}
