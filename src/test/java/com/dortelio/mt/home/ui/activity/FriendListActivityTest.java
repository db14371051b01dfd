/*
 * Builds a small social graph on the test backend and checks what FriendListActivity shows for
 * each value of its "type" extra: follow, fans, honey, visitor and denial. TestBackend.login
 * switches the acting user, so the order of registers, logins and follows decides every
 * relationship. The list helper opens a fresh activity, waits for the end-of-list footer and reads
 * nicknames from the BaseQuickAdapter's data. A final click on the first followed user must open
 * OtherUserInfoActivity with that user's id.
 */
package com.dortelio.mt.home.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortelio.mt.R;
import com.dortelio.mt.TestBackend;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.douyin.OtherUserInfoActivity;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.PersonalListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dortelio.mt.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {
    /**
     * Holds the activity last opened by list, which the click check at the end reuses.
     */
    private FriendListActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    private static void follow(PersonalInfo user) throws InterruptedException {
        // Follows user as whichever account is active at the time.
        TestBackend.<String>ok(cb -> new FriendshipService().followUser(user.userid, cb));
    }

    /** The nicknames that the list of type shows, once it stopped loading. */
    @SuppressWarnings("unchecked")
    private List<String> list(String type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(FriendListActivity.class, intent).setup().get();
        // The RecyclerView is the first child of the friend_list container, not the container
        // itself.
        RecyclerView recycler = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.friend_list)).getChildAt(0);
        // Loading counts as done once the last row is the footer text; an empty list keeps
        // waiting.
        until(() -> recycler.getChildCount() > 0
                && "没有更多了".equals(((TextView) recycler.getChildAt(recycler.getChildCount() - 1)).getText().toString()));
        BaseQuickAdapter<PersonalListBean, ?> adapter = (BaseQuickAdapter<PersonalListBean, ?>) recycler.getAdapter();
        List<String> names = new ArrayList<>();
        for (PersonalListBean user : adapter.getData()) {
            names.add(user.nickname);
        }
        return names;
    }

    @Test
    public void eachListShowsTheUsersOfItsRelation() throws Exception {
        PersonalInfo me = TestBackend.register("甲", "1");
        PersonalInfo blocked = TestBackend.register("戊", "2");
        PersonalInfo friend = TestBackend.register("乙", "2");
        PersonalInfo followed = TestBackend.register("丙", "2");
        // This last-registered user follows me next, which is why it appears among me's fans
        // below.
        TestBackend.register("丁", "2");
        follow(me);
        // Viewing me's profile as followed is what makes followed me's only visitor.
        TestBackend.login(followed);
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = me.userid;
        TestBackend.<PersonalInfo>ok(cb -> new HomeService().getOtherUserInfo(param, cb));
        // friend follows me and me follows friend back, so friend is the only mutual (honey)
        // entry, while followed is followed by me but not back.
        TestBackend.login(friend);
        follow(me);
        TestBackend.login(me);
        follow(friend);
        follow(followed);
        // blocked has no relationship but this denial entry.
        TestBackend.<String>ok(cb -> new FriendshipService().addDenial(blocked.userid, cb));

        // Every list is seen as me, the last account logged in, and orders are compared exactly,
        // so a change in sorting fails these.
        assertEquals(Arrays.asList("丙", "乙"), list("follow"));
        assertEquals(Arrays.asList("丁", "乙"), list("fans"));
        assertEquals(Arrays.asList("乙"), list("honey"));
        assertEquals(Arrays.asList("丙"), list("visitor"));
        assertEquals(Arrays.asList("戊"), list("denial"));

        // Reopens the follow list so activity is the follow screen, whose first row is followed.
        list("follow");
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.friend_list)).getChildAt(0)).getChildAt(0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        // Class name and userid extra are compared as one list so a failure shows both.
        assertEquals(Arrays.asList(OtherUserInfoActivity.class.getName(), followed.userid),
                Arrays.asList(profile.getComponent().getClassName(), profile.getStringExtra("userid")));
    }
}
