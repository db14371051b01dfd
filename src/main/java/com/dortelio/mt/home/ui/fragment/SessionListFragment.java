/*
 * Lists the IM conversations with each peer's name, avatar, last text and unread count, plus links
 * to notification settings, the user's own trends and four user lists. Each resume and each
 * RefreshUnReadEvent rebuilds the rows from the IM conversation list. A peer not seen before gets
 * one profile request, and when it answers the whole list is redrawn with the name and avatar. The
 * profiles map is shared between the row renderer and these requests, and a row tap opens a chat
 * with that peer.
 */
package com.dortelio.mt.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.event.RefreshUnReadEvent;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.home.ui.activity.FriendListActivity;
import com.dortelio.mt.new_message_db.ConversionBean;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.utils.NetworkUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations of the IM: the peer's nickname from the backend, the last text and the unread
 * count; above them the links to the own relations and trends.
 */
public class SessionListFragment extends BaseFragment {
    @BindView(R.id.goto_setting)
    RoundButton gotoSetting;
    @BindView(R.id.tv_persionhint)
    TextView tvPersionhint;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_net)
    LinearLayout llNet;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_visitor)
    TextView tvVisitor;
    @BindView(R.id.tv_honey)
    TextView tvHoney;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;

    /** The peers' profiles, once the backend answered. */
    private final Map<String, PersonalInfo> profiles = new HashMap<>();
    /**
     * Built in initView. onEventBus checks it for null because events can arrive from onCreate on,
     * before the views exist.
     */
    private BaseQuickAdapter<ConversionBean, BaseViewHolder> adapter;

    public static SessionListFragment newInstance(SysParamBean.MenuBean menuBean, SysParamBean sysParamBean) {
        return new SessionListFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_session_list;
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<ConversionBean, BaseViewHolder>(R.layout.item_user) {
            @Override
            protected void convert(BaseViewHolder helper, ConversionBean item) {
                // A missing or still-null profile falls back to showing the peer id as the name
                // and loads no avatar.
                PersonalInfo profile = profiles.get(item.user_id);
                helper.setText(R.id.tv_nickname, profile == null ? item.user_id : profile.nickname);
                helper.setText(R.id.tv_msg, item.msg_summary);
                helper.setText(R.id.tv_unread, String.valueOf(item.un_read_num));
                // The badge text is always set but hidden at 0, so a count of 3 shows "3" and a
                // count of 0 shows nothing.
                helper.setVisible(R.id.tv_unread, item.un_read_num > 0);
                if (profile != null) {
                    Glide.with(SessionListFragment.this).load(profile.headpho).into((ImageView) helper.getView(R.id.iv_head));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = ((ConversionBean) adapter.getItem(position)).user_id;
                ChatIntentManager.navToMiChatActivity(getActivity(), param);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice shows only while notifications are disabled for the app. It is rechecked on
        // every resume, so returning from the settings screen updates it.
        noticeLayout.setVisibility(NotificationManagerCompat.from(getActivity()).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {
        if (adapter != null) {
            refreshList();
        }
    }

    private void refreshList() {
        // The offline banner shows when no network is connected.
        llNet.setVisibility(NetworkUtil.isConnected() ? View.GONE : View.VISIBLE);
        List<ConversionBean> list = new ArrayList<>();
        // The rows are rebuilt from scratch on each call, in the order of the IM conversation
        // list.
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversionBean bean = new ConversionBean();
            bean.user_id = conversation.getPeer();
            bean.un_read_num = conversation.getUnreadMessageNum();
            TIMMessage last = conversation.getLastMsg();
            // Only a text first element gives a summary; an image or any other element leaves it
            // empty.
            bean.msg_summary = last.getElement(0) instanceof TIMTextElem ? ((TIMTextElem) last.getElement(0)).getText() : "";
            list.add(bean);
            // containsKey also counts peers whose request is still pending, because loadProfile
            // stores null first, so each peer is requested once even across repeated refreshes.
            if (!profiles.containsKey(bean.user_id)) {
                loadProfile(bean.user_id);
            }
        }
        adapter.setNewData(list);
    }

    private void loadProfile(final String userid) {
        // The null placeholder marks the request as started. A failure keeps the placeholder, so
        // that peer stays shown by id and is not requested again while this fragment lives.
        profiles.put(userid, null);
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        new HomeService().getOtherUserInfo(param, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                profiles.put(userid, data);
                // The whole list is redrawn because the peer's row position is not tracked here.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.goto_setting, R.id.tv_persionhint, R.id.tv_dynamic, R.id.tv_visitor,
            R.id.tv_honey, R.id.tv_follow, R.id.tv_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_setting:
            case R.id.tv_persionhint:
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // The extra names this app, so the settings screen opens on its notification page.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                startActivity(intent);
                break;
            case R.id.tv_dynamic:
                // The own trends are the message page's "my bottles" panel. Its button drops a click
                // that starts inside this one, so the click is posted.
                final View bottles = getActivity().findViewById(R.id.navToMyBottle);
                bottles.post(new Runnable() {
                    @Override
                    public void run() {
                        bottles.performClick();
                    }
                });
                break;
            default:
                // follow, fans, visitor, honey: the tag of the view names the list.
                startActivity(new Intent(getActivity(), FriendListActivity.class).putExtra("type", (String) view.getTag()));
                break;
        }
    }
}
