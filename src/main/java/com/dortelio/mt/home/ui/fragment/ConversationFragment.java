/*
 * Builds the conversation screen from the menu entries in a SysParamBean passed through
 * newInstance. initView reads that bean and turns the entries into child pages of a ViewPager.
 * With two or more entries it adds one session-list page and one tab for each entry typed
 * "message". With a single entry it shows a plain title and one page chosen by type. The tab
 * listener and the page listener share mCurrentItem so that either one moves the other. View
 * binding runs in onCreateView and is undone in onDestroyView, and EventBus registration spans
 * onCreate to onDestroy.
 */
package com.dortelio.mt.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dortelio.mt.R;
import com.dortelio.mt.common.entity.TabEntity;
import com.dortelio.mt.home.adapter.FragmentPagerAdapter;
import com.dortelio.mt.home.event.RefreshUnReadEvent;
import com.dortelio.mt.personal.model.SysParamBean;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面的会话界面
 */
public class ConversationFragment extends BaseFragment {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Argument key under which newInstance stores the SysParamBean and under which initView reads
     * it back.
     */
    public static final String BUNDLE_TITLE = "title";
    /**
     * Last selected index, written by both the tab listener and the page listener. This is what
     * keeps the tab strip and the pager in step.
     */
    private int mCurrentItem = 0;

    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.titleBar)
    public View titleBar;

    @BindView(R.id.splitLine)
    public View splitLine;

    List<SysParamBean.MenuBean> messagemenu = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();

    /**
     * Read only in initView, so it must be set before the view is built. DebugInfoFragment sets it
     * right after newInstance.
     */
    private boolean hiddenStatusTitle = false;

    public void setHiddenStatusTitle(boolean hiddenStatusTitle) {
        this.hiddenStatusTitle = hiddenStatusTitle;
    }

    @BindView(R.id.fragment_conversation_title)
    TextView singletitle;


    /**
     * 多标题的盒子
     */
    @BindView(R.id.switchMultiButton)
    CommonTabLayout switchMultiButton;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;



    public static ConversationFragment newInstance(SysParamBean sysParamBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, sysParamBean);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation;
    }


    /**
     * Filled only in the multi-entry branch, one entry per "message" menu item, in the same order
     * as the pages added to fragments.
     */
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();

    @Override
    protected void initView() {
        // Assumes the fragment came from newInstance, because getArguments is null otherwise.
        sysParamBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (hiddenStatusTitle) {
            titleBar.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        }

        // Without a menu, no adapter is set and the pager stays empty.
        if (sysParamBean != null && sysParamBean.messagemenu != null) {
            messagemenu = sysParamBean.messagemenu;
            // Taken for two or more entries. One entry falls to the else branch and zero entries
            // add no pages.
            if (messagemenu.size() != 0 && messagemenu.size() > 1) {
                /**
                 * Fragment初始化添加
                 */
                for (SysParamBean.MenuBean menuBean : messagemenu) {
                    // Only "message" entries get a page and a tab, and other types are skipped.
                    // For a menu of [message, fried] this yields one page and one tab.
                    if (menuBean.type.equals("message")) {
                        fragments.add(SessionListFragment.newInstance(menuBean, sysParamBean));
                        tabEntitys.add(new TabEntity(menuBean.titlename, 0, 0));
                    }
                }
                // The title always comes from the first menu entry, whatever its type.
                singletitle.setText(messagemenu.get(0).titlename);
                /**
                 * 多语言标题适配
                 */
                switchMultiButton.setTabData(tabEntitys);
                switchMultiButton.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        mCurrentItem = position;
                        viewPager.setCurrentItem(mCurrentItem, true);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            } else if (messagemenu.size() == 1) {
                singletitle.setVisibility(View.VISIBLE);
                switchMultiButton.setVisibility(View.GONE);
                singletitle.setText(messagemenu.get(0).titlename);

                if (messagemenu.get(0).type.equals("message"))
                    fragments.add(SessionListFragment.newInstance(messagemenu.get(0), sysParamBean));
                if (messagemenu.get(0).type.equals("fried"))
                    fragments.add(FriendListFragment.newInstance(messagemenu.get(0)));
            }
            /**
             * Adapter初始化
             */
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));

            // Keeps up to four pages on each side of the current one alive. With five or fewer
            // pages, no page is torn down while swiping.
            viewPager.setOffscreenPageLimit(4);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page-to-tab direction of the sync. onTabSelect above handles tab-to-page.
                    mCurrentItem = position;
                    switchMultiButton.setCurrentTab(mCurrentItem);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Runs after either branch. In the single-entry case the strip was set to GONE, and it
            // now ends INVISIBLE, keeping its layout space without being drawn.
            switchMultiButton.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void initData() {
        // The tab strip is a bound view, so it is null until onCreateView has bound this fragment.
        if (switchMultiButton != null)
            switchMultiButton.setCurrentTab(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计Fragment
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计Fragment
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * Delivered on the main thread for each posted RefreshUnReadEvent, only while registered
     * between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !isDetached() && isHidden()) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs a @Subscribe method on this class; onEventBus provides it. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // All @BindView fields, which initView relies on, are set only by this call. The returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        KLog.d("BASEFRAGMENT-----------ConversationFragment--------onCreate");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        KLog.d("BASEFRAGMENT-----------ConversationFragment--------onDestroyView");
    }
}
