/*
 * Checks that the about page opens in WebActivity with the logged-in user's id and password as
 * extra request headers, and that a page on another host gets no password header.
 */
package com.dortelio.mt.common.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.model.PersonalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void aboutOpensTheBackendPageWithTheSessionHeaders() {
        PersonalInfo me = new PersonalInfo();
        me.userid = "1001";
        me.password = "secret";
        // The header values checked below come from this saved session.
        UserSession.saveLogin(me);
        MiChatApplication app = MiChatApplication.getContext();
        HomeIntentManager.navtoAboutActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Started from the application context rather than an activity, the intent needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        // The shadow WebView records the last URL loaded and the headers passed with it.
        assertEquals(HttpApi.ABOUT_URL, web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("1001", headers.get("X-API-USERID"));
        assertEquals("secret", headers.get("X-API-PASSWORD"));

        // A page of another host, such as a banner's, gets no account headers.
        UserIntentManager.navToWebViewActivity("", "", "https://example.com/banner.html", app);
        activity = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Only the password header is checked here; the header map recorded for this load lacks
        // it.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));
    }
}
