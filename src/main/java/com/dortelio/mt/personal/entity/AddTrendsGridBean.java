package com.dortelio.mt.personal.entity;

/**
 * One picture or video picked for a trend.
 */
public class AddTrendsGridBean {
    public String coverUrl;
    public String url;
    public boolean isVideo;
}
