package com.dortelio.mt.login.service;

import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.personal.service.SettingService;
import com.dortelio.mt.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dortelio.mt.TestBackend.call;
import static com.dortelio.mt.TestBackend.ok;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    @Test
    public void registeringLogsInAndMyProfileIsTheNewUser() throws Exception {
        PersonalInfo me = TestBackend.register("小明", "1");
        assertEquals(me.userid, UserSession.getUserid());
        assertEquals("1", AppConstants.SELF_SEX);
        PersonalListBean pam = ok(cb -> new SettingService().getMyPam(cb));
        assertEquals(me.userid, pam.id);
        assertEquals("小明", pam.nickname);
        assertEquals(me.headpho, pam.headpho);

        UserSession.clear();
        PersonalInfo again = ok(cb -> new LoginService().login(me.userid, me.password, cb));
        assertEquals("小明", again.nickname);
        assertEquals(me.password, UserSession.getPassword());
    }

    @Test
    public void errnoOfTheBackendReachesOnFail() throws Exception {
        TestBackend.Answer<PersonalInfo> answer = call(cb -> new LoginService().login("10001", "wrong", cb));
        assertEquals(1, answer.code);
        assertEquals("账号或密码错误", answer.msg);
    }

    @Test
    public void unreachableBackendReachesOnFailWithTheNetError() throws Exception {
        HttpApi.BASE_URL = "http://localhost:1";
        TestBackend.Answer<PersonalListBean> answer = call(cb -> new SettingService().getMyPam(cb));
        assertEquals(-1, answer.code);
        assertEquals(MiChatApplication.getContext().getString(R.string.net_error), answer.msg);
    }

    @Test
    public void systemParametersAreCachedWhereTheScreensReadThem() throws Exception {
        SysParamBean params = ok(cb -> new SettingService().getSysParam(cb));
        assertEquals("message", params.messagemenu.get(0).type);
        String cache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        assertEquals(params.config.customer_service_wx, SysParamBean.paseSysPamData(cache).config.customer_service_wx);
        assertEquals("10000", new SPUtil("sys_setting").getString("systemuser", ""));
        assertEquals("10000", AppConstants.KEFU_ONLINE_ACCOUTN);
    }
}
