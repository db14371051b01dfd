/*
 * Shows one user list in a RecyclerView that loads further pages as the user scrolls; the list is
 * chosen by the type of the menu entry passed to newInstance. initView reads the type and builds
 * the adapter, and onViewCreated attaches the adapter and the load-more listener. initData fetches
 * the page held in page, appends it and advances the counter. A row tap opens that user's profile
 * by id.
 */
package com.dortelio.mt.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.model.SysParamBean;
import com.mm.framework.base.BaseFragment;

import java.util.List;

/**
 * The users of the menu's type (follow, fans, visitor, honey, denial), page by page.
 */
public class FriendListFragment extends BaseFragment {
    private static final String BUNDLE_MENU = "menu";
    private final FriendshipService friendshipService = new FriendshipService();
    private BaseQuickAdapter<PersonalListBean, BaseViewHolder> adapter;
    private String type;
    /** The next page to load; it advances when a page arrives. */
    private int page = 1;

    public static FriendListFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_MENU, menuBean);
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void initView() {
        // Requires the arguments set by newInstance; without them getArguments returns null here.
        type = ((SysParamBean.MenuBean) getArguments().getParcelable(BUNDLE_MENU)).type;
        adapter = new BaseQuickAdapter<PersonalListBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, PersonalListBean item) {
                helper.setText(R.id.tv_nickname, item.nickname);
                helper.setText(R.id.tv_msg, item.memotext);
                // The avatar load is tied to this fragment, so Glide stops it with the fragment's
                // lifecycle.
                Glide.with(FriendListFragment.this).load(item.headpho).into((ImageView) helper.getView(R.id.iv_head));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeIntentManager.navToOtherUserInfoActivity(getActivity(), ((PersonalListBean) adapter.getItem(position)).id);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view is cast directly, so fragment_friend_list must have a
        // RecyclerView as its root.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request fetches the page currently held in page.
                initData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        friendshipService.getFriendList(type, page, new ReqCallback<List<PersonalListBean>>() {
            @Override
            public void onSuccess(List<PersonalListBean> data) {
                // An empty page marks the list as finished; page is not advanced.
                if (data.isEmpty()) {
                    adapter.loadMoreEnd();
                    return;
                }
                // page advances only on a non-empty page: after page 1 arrives with rows, the next
                // request asks for page 2.
                page++;
                // Rows are appended to the adapter's own list, and the whole list is redrawn.
                adapter.getData().addAll(data);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }

            @Override
            public void onFail(int code, String msg) {
                showShortToast(msg);
                // page stays unchanged, so a retry asks for the same page again.
                adapter.loadMoreFail();
            }
        });
    }
}
