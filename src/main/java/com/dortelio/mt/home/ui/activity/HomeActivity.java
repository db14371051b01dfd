package com.dortelio.mt.home.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dortelio.mt.R;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.entity.TabEntity;
import com.dortelio.mt.douyin.ShortVedioGirlFragment;
import com.dortelio.mt.home.adapter.FragmentPagerAdapter;
import com.dortelio.mt.home.entity.RandSendUserBean;
import com.dortelio.mt.home.ui.fragment.DebugInfoFragment;
import com.dortelio.mt.home.ui.fragment.DebugMainFragment;
import com.dortelio.mt.home.ui.fragment.DebugMyFragment;
import com.dortelio.mt.home.ui.fragment.DebugPersonalFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.quatetia.DebugHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home: the pages in a ViewPager above a row of tabs, one per page, and a last tab that opens
 * the couple space. On opening it offers the greet-many screen.
 */
public class HomeActivity extends MichatBaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // The pages, in tab order: addPage("标题", new XFragment());
        addPage("漂流瓶", new DebugMainFragment());
        addPage("消息", new DebugInfoFragment());
        addPage("短视频", new ShortVedioGirlFragment());
        addPage("我的", new DebugMyFragment());
        addPage("个人", new DebugPersonalFragment());
        // All pages stay alive: the personal page starts the IM service, which chat needs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabs.add(new TabEntity("情侣空间", 0, 0));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                onTab(position);
            }
        });
    }

    /** Opens the greet-many screen when the backend has users for it. */
    @Override
    protected void initData() {
        new FriendshipService().getRandSendUserList(new ReqCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean data) {
                if (data.getData() != null && !data.getData().isEmpty()) {
                    startActivity(new Intent(HomeActivity.this, RandSendUserActivity.class)
                            .putExtra(RandSendUserActivity.RANDSENDUSERLIST, data));
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void addPage(String title, Fragment page) {
        fragments.add(page);
        tabs.add(new TabEntity(title, 0, 0));
    }

    private void onTab(int position) {
        if (position < fragments.size()) {
            viewPager.setCurrentItem(position);
        } else {
            // The couple space is a screen of its own; the current page keeps its tab.
            tabLayout.setCurrentTab(viewPager.getCurrentItem());
            startActivity(new Intent(this, DebugHomeActivity.class));
        }
    }
}
