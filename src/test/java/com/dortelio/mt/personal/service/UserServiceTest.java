package com.dortelio.mt.personal.service;

import com.dortelio.mt.TestBackend;
import com.dortelio.mt.common.base.ResponseResult;
import com.dortelio.mt.home.params.UserTrendsReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.model.TrendsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.dortelio.mt.TestBackend.call;
import static com.dortelio.mt.TestBackend.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    @Test
    public void setUserinfoChangesWhatGetUserinfoByselfAnswers() throws Exception {
        TestBackend.register("阿文", "1");
        PersonalInfo info = UserSession.getPersonalInfo();
        info.nickname = "阿文2";
        info.memoText = "这个人很懒，什么都没有留下";
        String saved = ok(cb -> UserService.getInstance().setUserinfo(info, cb));
        assertEquals("修改成功", saved);
        PersonalInfo mine = ok(cb -> UserService.getInstance().getUserinfoByself(new PersonalInfo(), cb));
        assertEquals("阿文2", mine.nickname);
        assertEquals("这个人很懒，什么都没有留下", mine.memoText);
        assertEquals(info.headpho, mine.headpho);
    }

    @Test
    public void aPublishedTrendShowsInTheAuthorsListAndInRecommForOthers() throws Exception {
        PersonalInfo author = TestBackend.register("小美", "2");
        String trendid = ok(cb -> new HomeService().publishTrends("第一条动态", Arrays.asList("http://p/1.png", "http://p/2.png"), null, cb));
        List<TrendsModel> own = ok(cb -> new UserService().getTrendsList(author.userid, 0, cb));
        assertEquals(trendid, own.get(0).trendid);
        assertEquals("第一条动态", own.get(0).content);
        assertEquals("http://p/2.png", own.get(0).pictures.get(1).converurl);
        assertEquals(1, own.size());
        List<TrendsModel> next = ok(cb -> new UserService().getTrendsList(author.userid, 1, cb));
        assertTrue(next.isEmpty());

        TestBackend.register("小刚", "1");
        UserTrendsReqParam param = new UserTrendsReqParam();
        param.pagenum = 1;
        param.type = "recomm";
        UserTrendsReqParam answered = ok(cb -> new HomeService().getTrendsList(param, cb));
        TrendsModel newest = param.dataList.get(0);
        assertEquals(param, answered);
        assertEquals(author.userid, newest.userid);
        assertEquals("小美", newest.nickname);
        for (TrendsModel trend : param.dataList) {
            assertEquals("2", trend.gender);
        }
    }

    @Test
    public void exitDeleteRemovesTheUser() throws Exception {
        TestBackend.register("临时", "2");
        ResponseResult result = ok(cb -> new UserService().exitDelete(cb));
        assertEquals("账号已注销", result.getContent());
        TestBackend.Answer<PersonalListBean> after = call(cb -> new SettingService().getMyPam(cb));
        assertEquals(401, after.code);
    }
}
