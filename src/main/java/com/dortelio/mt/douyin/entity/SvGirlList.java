/*
 * Models the short-video list answer as nested beans: the response carries one DataBean, whose
 * list reuses SVList.DataBean for each video and whose banner holds BannerBean entries, each
 * pairing an image with the url it leads to.
 */
package com.dortelio.mt.douyin.entity;

import com.dortelio.mt.common.base.ResponseResult;

import java.util.List;

/**
 * The answer of the short-video list: a page of videos, the banner and the count of new greetings.
 */
public class SvGirlList extends ResponseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SVList.DataBean> list;
        private List<BannerBean> banner;
        /**
         * Stays 0 unless the answer sets it.
         */
        private int new_hello;

        public List<SVList.DataBean> getList() {
            return list;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public int getNew_hello() {
            return new_hello;
        }
    }

    public static class BannerBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
