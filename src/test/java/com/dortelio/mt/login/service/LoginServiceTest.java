/*
 * Checks the failure path of a backend call. HttpApi.BASE_URL is pointed at port 1 on localhost,
 * and SettingService.getMyPam, run through TestBackend.call, must answer with code -1 and the
 * app's net_error text.
 */
package com.dortelio.mt.login.service;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.service.SettingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dortelio.mt.TestBackend.call;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @Test
    public void unreachableBackendReachesOnFailWithTheNetError() throws Exception {
        String base = HttpApi.BASE_URL;
        HttpApi.BASE_URL = "http://localhost:1";
        try {
            TestBackend.Answer<PersonalListBean> answer = call(cb -> new SettingService().getMyPam(cb));
            assertEquals(-1, answer.code);
            assertEquals(MiChatApplication.getContext().getString(R.string.net_error), answer.msg);
        } finally {
            // BASE_URL is a static field, so it is restored even when an assertion fails;
            // otherwise later tests would call the dead address.
            HttpApi.BASE_URL = base;
        }
    }
}
