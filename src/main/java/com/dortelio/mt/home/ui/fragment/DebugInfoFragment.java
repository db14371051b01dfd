/*
 * Screen with two stacked panels: an embedded conversation list and a "my bottles" list of the
 * user's trends. setInfoList places a ConversationFragment built from cached system parameters
 * into the conversation container. The bottle panel pops in on the navToMyBottle click and pops
 * out on back or when the page is hidden. The first time it opens, it fetches page 0.
 * Pull-to-refresh clears the list and refetches page 0, and load-more steps pageNum forward,
 * undoing the step when a request fails.
 */
package com.dortelio.mt.home.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortelio.mt.R;
import com.dortelio.mt.app.XORUtil;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.adapter.DebugInfoBottleAdapter;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.PopAnimationUtils;
import com.dortelio.mt.utils.SPUtil;
import com.dortelio.mt.utils.StringUtil;
import com.mm.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DebugInfoFragment extends BaseFragment {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.infoList)
    public View infoList;
    @BindView(R.id.myBottles)
    public View myBottles;
    @BindView(R.id.bottleRecycler)
    public RecyclerView bottleRecycler;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.back_iv)
    ImageView back_iv;


    /**
     * Set only by newInstance.
     */
    private int topHigh, bottomHigh;

    private UserService userService = new UserService();
    /**
     * Page index for load-more. Refresh resets it to 0 and each load-more bumps it before
     * requesting. For example, after two successful load-mores it is 2; a failed third moves it to
     * 3 and back to 2, so the retry asks for page 3 again.
     */
    private int pageNum = 0;
    /**
     * Created in setBottleRecycler and handed to the adapter. Both fetch callbacks append to it,
     * and refresh clears it.
     */
    private List<TrendsModel> bottleList;
    private DebugInfoBottleAdapter bottleAdapter;
    private static final long POP_DURATION = 300;

    private SysParamBean sysParamBean;

    /**
     * Makes the first showMyBottle start the initial fetch. Later openings reuse what is already
     * loaded.
     */
    private boolean first = true;

    /**
     * Becoming visible pops the conversation list in. Becoming hidden drops both panels; the show
     * and hide methods null-check their views, so they tolerate an unbound view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showInfoList();
        } else {
            hiddenInfoList();
            hiddenMyBottle();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.debug_info_fragment;
    }

    @Override
    protected void initView() {
        setInfoList();
        setSwipeRefresh();
        setBottleRecycler();
        XORUtil.getInstance().setImageRes(getActivity(), R.drawable.back, back_iv);
        // A page marked visible before its views existed pops the list in now.
        if (getUserVisibleHint()) {
            showInfoList();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 会话消息列表
     */
    private void setInfoList() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // An empty cache gives a default SysParamBean, so the child still gets a bean to read its
        // menu from.
        String sysParamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        if (!StringUtil.isEmpty(sysParamCache))
            sysParamBean = SysParamBean.paseSysPamData(sysParamCache);
        else sysParamBean = new SysParamBean();
        ConversationFragment fragment = ConversationFragment.newInstance(sysParamBean);
        // Must precede the commit, because the child reads this flag only in its own initView.
        fragment.setHiddenStatusTitle(true);
        transaction.add(R.id.conversation, fragment);
        transaction.commit();
    }

    /**
     * 下拉刷新控件
     */
    private void setSwipeRefresh(){
        int color = Color.rgb(0xAD, 0xC3, 0xE9);
        swipeRefresh.setColorSchemeColors(color);
        // The spinner starts on. It is cleared by the first fetch's response, which arrives only
        // after the bottle panel is first opened.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting pageNum before fetching page 0 keeps a refresh
                // from duplicating earlier pages.
                bottleList.clear();
                pageNum = 0;
                getMyDynamicData();
            }
        });
    }

    /**
     * 获取我的动态
     */
    private void getMyDynamicData(){
        // Always requests page 0, whatever pageNum holds. Later pages come only through
        // loadMoreDynamicData.
        userService.getTrendsList(AppConstants.SELF_ID, 0, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsList) {
                // The response can arrive after the screen is gone. This guard keeps it from
                // touching views or resources then.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                // A null or empty response leaves both the list and the adapter unchanged.
                if (trendsList != null && trendsList.size() != 0) {
                    bottleList.addAll(trendsList);
                    bottleAdapter.replaceData(bottleList);
                }
            }

            @Override
            public void onFail(int errorNum, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                showShortToast(getResources().getString(R.string.net_error));
                Log.e(TAG, msg);
            }
        });
    }

    /**
     * 加载更多动态
     */
    private void loadMoreDynamicData(){
        // Uses pageNum as already bumped by the load-more listener, so the first load-more asks
        // for page 1.
        userService.getTrendsList(AppConstants.SELF_ID, pageNum, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsList) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                if (trendsList != null && trendsList.size() != 0) {
                    bottleList.addAll(trendsList);
                    bottleAdapter.replaceData(bottleList);
                    bottleAdapter.loadMoreComplete();
                } else bottleAdapter.loadMoreEnd();
            }

            @Override
            public void onFail(int errorNum, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                showShortToast(getResources().getString(R.string.net_error));
                Log.e(TAG, msg);

                // The retry asks for the same page again.
                pageNum--;
                bottleAdapter.loadMoreFail();
            }
        });
    }


    /**
     * 建立瓶子们列表
     */
    private void setBottleRecycler() {
        bottleList = new ArrayList<>();
        bottleAdapter = new DebugInfoBottleAdapter(getActivity(), bottleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bottleRecycler.setLayoutManager(layoutManager);
        bottleRecycler.setAdapter(bottleAdapter);
        // Attached to bottleRecycler, so the adapter calls it as the list nears its end.
        bottleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadMoreDynamicData();
            }
        }, bottleRecycler);
    }

    /**
     * 弹出消息列表
     */
    private void showInfoList() {
        // Posted to run after pending layout, so getWidth and getHeight reflect the measured size
        // when the animation reads them. Before the views exist, initView shows it instead.
        if (infoList == null) return;
        infoList.post(new Runnable() {
            @Override
            public void run() {
                infoList.setVisibility(View.VISIBLE);
                float pivotX = infoList.getWidth();
                float pivotY = infoList.getHeight();
                PopAnimationUtils.popAnimation(infoList, pivotX, pivotY, POP_DURATION, 0, 1);
            }
        });
    }

    /**
     * 隐藏消息页表
     */
    private void hiddenInfoList() {
        if (infoList != null)
            infoList.setVisibility(View.INVISIBLE);
    }


    /**
     * 显示用户的漂流瓶
     */
    private void showMyBottle() {
        // Unlike the other show and hide methods, this does not null-check its view. It is reached
        // only from a click on a bound view.
        myBottles.post(new Runnable() {
            @Override
            public void run() {
                myBottles.setVisibility(View.VISIBLE);
                float pivotX = myBottles.getWidth();
                float pivotY = myBottles.getHeight();
                PopAnimationUtils.popAnimation(myBottles, pivotX, pivotY, POP_DURATION, 0, 1);
            }
        });
        if (first){
            getMyDynamicData();
            first = false;
        }
    }

    /**
     * 隐藏我的瓶子们
     */
    private void hiddenMyBottle() {
        if (myBottles != null) {
            // Posted so the view's width and height reflect layout when the animation reads them.
            // The animation runs from 1 to 0 with those values as its pivot.
            myBottles.post(new Runnable() {
                @Override
                public void run() {
                    float pivotX = myBottles.getWidth();
                    float pivotY = myBottles.getHeight();
                    Animator animator =
                            PopAnimationUtils.popAnimation(myBottles, pivotX, pivotY, POP_DURATION, 1, 0);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Visibility changes only after the animation ends, so the panel is
                            // seen shrinking instead of vanishing at once.
                            myBottles.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.navToMyBottle)
    public void navToMyBottle() {
        showMyBottle();
    }


    @OnClick(R.id.back)
    public void back() {
        hiddenMyBottle();
    }


    /**
     * 构建
     */
    public static DebugInfoFragment newInstance(int topHigh, int bottomHigh) {
        DebugInfoFragment fragment = new DebugInfoFragment();
        fragment.topHigh = topHigh;
        fragment.bottomHigh = bottomHigh;
        return fragment;
    }
}
