package com.dortelio.mt.chat.service;

import com.dortelio.mt.TestBackend;
import com.dortelio.mt.douyin.entity.SVList;
import com.dortelio.mt.douyin.entity.SvGirlList;
import com.dortelio.mt.home.entity.RandSendUserBean;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.service.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dortelio.mt.TestBackend.call;
import static com.dortelio.mt.TestBackend.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FriendshipServiceTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    @Test
    public void followingMarksTheirShortVideosFollowed() throws Exception {
        TestBackend.register("阿强", "1");
        SvGirlList first = ok(cb -> UserService.getInstance().getSVGirlList(1, cb));
        assertEquals(0, first.getErrno());
        SVList.DataBean video = first.getData().getList().get(0);
        assertFalse(video.isFollow);
        assertEquals("2", video.gender);
        assertTrue(first.getData().getBanner().get(0).getUrl().endsWith("/short_video/month_top.php"));

        String followed = ok(cb -> new FriendshipService().followUser(video.userid, cb));
        assertEquals("关注成功", followed);
        SvGirlList again = ok(cb -> UserService.getInstance().getSVGirlList(1, cb));
        for (SVList.DataBean v : again.getData().getList()) {
            assertEquals(v.userid.equals(video.userid), v.isFollow);
        }
    }

    @Test
    public void memoNameIsAnsweredAndAnUnknownUserFails() throws Exception {
        TestBackend.register("阿明", "1");
        String memo = ok(cb -> new FriendshipService().setUserMemoName("10001", " 同事 ", cb));
        assertEquals("同事", memo);
        TestBackend.Answer<String> unknown = call(cb -> new FriendshipService().setUserMemoName("99999", "谁", cb));
        assertEquals(404, unknown.code);
        assertEquals("用户不存在", unknown.msg);
    }

    @Test
    public void randSendUsersAreOthersOfTheOppositeSex() throws Exception {
        PersonalInfo man = TestBackend.register("新来的", "1");
        PersonalInfo woman = TestBackend.register("小芳", "2");
        boolean seen = false;
        for (int i = 0; i < 200 && !seen; i++) {
            RandSendUserBean bean = ok(cb -> new FriendshipService().getRandSendUserList(cb));
            assertTrue(bean.getWillmsg_list().contains(bean.getWillmsg()));
            for (RandSendUserBean.DataBean user : bean.getData()) {
                assertNotEquals(woman.userid, user.getUserid());
                assertTrue(Integer.parseInt(user.getUserid()) >= 10005);
                seen |= user.getUserid().equals(man.userid);
            }
        }
        assertTrue(seen);
    }
}
