/*
 * Lists the greeting entries returned by getSVHelloList, one row each with head photo, nickname
 * and content. initView attaches the adapter and the tap handler before initData fills the list,
 * and a tap opens the profile of that row's userid.
 */
package com.dortelio.mt.douyin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.GlideUtils;
import com.dortelio.mt.douyin.entity.SVList;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.ToastUtil;

import java.util.List;

/**
 * The users who greeted the own videos, newest first; a tap opens their profile. Opening it marks
 * the greetings seen.
 */
public class SVAccostedActivity extends MichatBaseActivity {
    /**
     * Assigned in initView; initData's callback only touches the adapter, so the order of the two
     * hooks does not depend on this field.
     */
    RecyclerView recyclerView;
    /**
     * Rows show the greeting's head photo, nickname and text; the user id is only used when a row
     * is tapped.
     */
    final BaseQuickAdapter<SVList.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<SVList.DataBean, BaseViewHolder>(R.layout.item_sv_accosted) {
        @Override
        protected void convert(BaseViewHolder helper, SVList.DataBean item) {
            GlideUtils.loadImageView(mContext, item.smallheadpho, helper.getView(R.id.riv));
            helper.setText(R.id.tv_nickname, item.nickname);
            helper.setText(R.id.tv_content, item.content);
        }
    };

    /**
     * Needs no extras; the list always comes from the backend.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SVAccostedActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sv_accosted;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.sv_accosted);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The position comes from the adapter, so the userid is read from the item that is
        // currently shown at that row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                HomeIntentManager.navToOtherUserInfoActivity(SVAccostedActivity.this, adapter.getItem(position).userid);
            }
        });
    }

    @Override
    protected void initData() {
        UserService.getInstance().getSVHelloList(new ReqCallback<List<SVList.DataBean>>() {
            @Override
            public void onSuccess(List<SVList.DataBean> data) {
                // Replaces any earlier data; a failed request leaves the list as it was and only
                // shows the message.
                adapter.setNewData(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
}
