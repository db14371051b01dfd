package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for the videocache library's local caching proxy (the library is not served): videos
 * are played straight from their URL, so getProxyUrl hands the URL back.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
