/*
 * Shows one friend list chosen by the "type" intent extra: the extra picks the bar title and is
 * handed to FriendListFragment inside a MenuBean.
 */
package com.dortelio.mt.home.ui.activity;

import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.home.ui.fragment.FriendListFragment;
import com.dortelio.mt.personal.model.SysParamBean;

/**
 * The list of users of the type extra: follow, fans, visitor, honey or denial.
 */
public class FriendListActivity extends MichatBaseActivity {
    private String type;

    @Override
    protected void getIntentData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected String getBarTitle() {
        // Known types get their own title; "denial" and any other value fall to the block-list
        // title.
        switch (type) {
            case "follow":
                return "我的关注";
            case "fans":
                return "我的粉丝";
            case "visitor":
                return "最近访客";
            case "honey":
                return "密友";
            default:
                return "屏蔽列表";
        }
    }

    @Override
    protected void initView() {
        SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
        menuBean.type = type;
        // The fragment is added into the friend_list container; it learns the list type only
        // through the MenuBean.
        getSupportFragmentManager().beginTransaction().add(R.id.friend_list, FriendListFragment.newInstance(menuBean)).commit();
    }
}
