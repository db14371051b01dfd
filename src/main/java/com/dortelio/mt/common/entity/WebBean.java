package com.dortelio.mt.common.entity;

import android.content.Context;

/**
 * The object a web page of the app reaches as APP; the pages call none of its methods yet.
 */
public class WebBean {

    public WebBean(Context context) {
    }
}
