/*
 * Shows one web page in a WebView under the base activity's title bar. The base onCreate calls
 * getIntentData first, so uri and title are set before getBarTitle, initView and initData run.
 * initView sets up the WebView. initData then loads uri with the same User-Agent that
 * BaseHttpService sends, and adds the saved account headers when the page is on the backend host.
 * The back key walks the WebView's history before it closes the screen.
 */
package com.dortelio.mt.common.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortelio.mt.R;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.BaseHttpService;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.login.entity.UserSession;

import java.util.HashMap;

/**
 * Shows a page, asked for with the app's headers when it is the backend's. Extras: "URI" the
 * page, "title" the title.
 */
public class WebActivity extends MichatBaseActivity {
    private WebView webView;
    private String uri;
    private String title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void getIntentData() {
        uri = getIntent().getStringExtra("URI");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected String getBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(BaseHttpService.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("User-Agent", BaseHttpService.getUserAgent());
        // Both checks must pass for the account headers. With no logged-in user nothing is added,
        // and a page on another host gets only the User-Agent.
        if (UserSession.getUserid() != null && HttpApi.isBackendPage(uri)) {
            extra.put("X-API-USERID", UserSession.getUserid());
            extra.put("X-API-PASSWORD", UserSession.getPassword());
        }
        webView.loadUrl(uri, extra);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
