/*
 * Shows another user's profile, loaded from the backend, and handles the actions a viewer can take
 * on that user. onCreateView inflates the layout, binds the views and reads the user id into
 * userid. It then sets up the tab list and registers for events before it requests the profile. A
 * successful request stores the result in info and passes it to show, and several actions read
 * info, so those actions do nothing until it arrives. Clicks go through onViewClicked to follow,
 * chat, calls, gifts, privilege purchases and the more menu. Subclasses replace layout(), userid()
 * and show() to reuse this flow with another layout and id source.
 */
package com.dortelio.mt.douyin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.chat.ui.activity.MiChatActivity;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.utils.GlideUtils;
import com.dortelio.mt.douyin.entity.GHResult;
import com.dortelio.mt.douyin.entity.SVList;
import com.dortelio.mt.douyin.entity.SvGirlList;
import com.dortelio.mt.home.event.RefreshNicknameEvent;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.home.ui.fragment.ChoosePraiseCountDialog;
import com.dortelio.mt.home.ui.fragment.SetMemoNameDialog;
import com.dortelio.mt.home.ui.widget.ScaleTabLayout;
import com.dortelio.mt.personal.model.PersonalInfo;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.personal.ui.activity.VipActivity;
import com.dortelio.mt.utils.StringUtil;
import com.dortelio.mt.utils.ToastUtil;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile of another user from the backend: big head, name (the memo name when one is set),
 * id, sex, VIP and verification marks and follow state; follow, message, calls, gifts, privileges,
 * memo name, blocking and reports; and tabs of the user's trends and videos.
 */
public class OtherUserInfoFragment4 extends Fragment {
    @BindView(R.id.otheruerifo_name)
    TextView tvNickname;
    @BindView(R.id.otheruerifo_id)
    TextView rbID;
    @BindView(R.id.otheruerifo_gift_layout)
    LinearLayout mGiftLayout;
    @BindView(R.id.auth_status_iv)
    ImageView auth_status_iv;
    @BindView(R.id.otheruerifo_big_head)
    ImageView mBigHeadImage;
    @BindView(R.id.otheruerifo_follow)
    TextView mFollowText;
    @BindView(R.id.otheruerifo_concubinage)
    ImageView mConcubinageImage;
    @BindView(R.id.otheruerifo_concubinage_text)
    TextView mConcubinageText;
    @BindView(R.id.otheruerifo_concubinage_layout)
    LinearLayout mConcubinageLayout;
    @BindView(R.id.otheruerifo_gift)
    ImageView mGiftImage;
    @BindView(R.id.otheruerifo_gift_text)
    TextView mGiftText;
    @BindView(R.id.otheruerifo_message)
    ImageView mMessageImage;
    @BindView(R.id.otheruerifo_message_text)
    TextView mMessageText;
    @BindView(R.id.otheruerifo_voice)
    ImageView mVoiceImage;
    @BindView(R.id.otheruerifo_voice_text)
    TextView mVoiceText;
    @BindView(R.id.otheruerifo_video)
    ImageView mVideoImage;
    @BindView(R.id.otheruerifo_video_text)
    TextView mVideoText;
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.otheruerifo_vip_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.iv_tarenzhuye_juba)
    ImageView tarenzhuyeJuba;
    @BindView(R.id.iv_gh)
    ImageView ivGH;
    @BindView(R.id.iv_jinwu)
    ImageView ivJinWu;
    @BindView(R.id.iv_xuanfei)
    ImageView ivXuanFei;
    @BindView(R.id.ll_otheruerifo_voice)
    RelativeLayout llOtheruserifoVoice;
    @BindView(R.id.ll_otheruerifo_video)
    RelativeLayout llOtheruserifoVideo;

    /**
     * Set once in onCreateView from userid(); every request, param() and click handler reads it,
     * so it is null before the view is created.
     */
    String userid;
    /**
     * Stays null until the profile request succeeds. follow, the memo-name menu item and the
     * nickname event all check it and skip their work while it is null.
     */
    PersonalInfo info;
    /** The texts of the current tab. */
    final BaseQuickAdapter<String, BaseViewHolder> tabAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    };

    /**
     * A non-null userid always wins, and param only supplies its userid when userid is null. For
     * example, getInstance(null, p) with p.userid "42" stores "42". If both are null, null is
     * stored.
     */
    public static OtherUserInfoFragment4 getInstance(String userid, OtherUserInfoReqParam param) {
        Bundle args = new Bundle();
        args.putString("userid", userid == null && param != null ? param.userid : userid);
        OtherUserInfoFragment4 fragment = new OtherUserInfoFragment4();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A hook that onCreateView calls to pick the layout; OtherUserInfoFragmentSlide returns its
     * own layout here.
     */
    int layout() {
        return R.layout.fragment_other_user_info4;
    }

    /**
     * Reads the argument that getInstance writes, so the fragment needs arguments set that way;
     * the subclass reads the activity intent instead.
     */
    String userid() {
        return getArguments().getString("userid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layout(), container, false);
        // Binding must come first, because every step below touches the bound views.
        ButterKnife.bind(this, root);
        // Must be set before the profile request, because param() copies this field.
        userid = userid();
        RecyclerView list = root.findViewById(R.id.rv_tab);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(tabAdapter);
        // Each tab selection loads that tab by its index; selecting a tab that is already selected
        // does nothing.
        mTabLayout.setTitles(getResources().getStringArray(R.array.other_user_tabs), new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                loadTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Registered once per created view and unregistered in onDestroyView, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        new HomeService().getOtherUserInfo(param(), new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                // The response can arrive after the fragment has left its activity; returning here
                // keeps show from touching views that are gone.
                if (!isAdded()) {
                    return;
                }
                info = data;
                show(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onCreateView, so events stop reaching a view that no
        // longer exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a new request holding only userid on each call; the profile request and the chat
     * navigation both use it.
     */
    private OtherUserInfoReqParam param() {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        return param;
    }

    void show(PersonalInfo info) {
        GlideUtils.loadImageView(getContext(), info.headpho, mBigHeadImage);
        // A non-empty memo name replaces the nickname. The nickname event handler applies the same
        // rule.
        tvNickname.setText(StringUtil.isEmpty(info.memoname) ? info.nickname : info.memoname);
        tvNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexIcon(info), 0);
        rbID.setText("ID:" + info.userid);
        // Only the exact string "1" counts as followed. Calling equals on the literal also treats
        // a null value as not followed.
        mFollowText.setText("1".equals(info.isfollow) ? R.string.followed : R.string.follow);
        mVipLayout.setVisibility("1".equals(info.isvip) ? View.VISIBLE : View.GONE);
        // The check skips the verification mark whenever this view is null.
        if (auth_status_iv != null) {
            auth_status_iv.setVisibility("1".equals(info.verify) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only sex "1" gives the man icon; any other value, null included, gives the lady icon. It is
     * static so the subclass can reuse it for its own sex image.
     */
    static int sexIcon(PersonalInfo info) {
        return "1".equals(info.sex) ? R.drawable.ranking_age_man_icon : R.drawable.ranking_age_lady_icon;
    }

    /** Tab 0 lists the user's trends, tab 1 the user's short videos. */
    private void loadTab(int position) {
        // Position 0 loads trends, and any other position loads videos.
        if (position == 0) {
            UserService.getInstance().getTrendsList(userid, 0, new ReqCallback<List<TrendsModel>>() {
                @Override
                public void onSuccess(List<TrendsModel> data) {
                    // Only each trend's content text is listed, in the order the backend returned
                    // them.
                    List<String> texts = new ArrayList<>();
                    for (TrendsModel trend : data) {
                        texts.add(trend.content);
                    }
                    tabAdapter.setNewData(texts);
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShortToastCenter(msg);
                }
            });
        } else {
            UserService.getInstance().getUserSVList(userid, new ReqCallback<SvGirlList>() {
                @Override
                public void onSuccess(SvGirlList data) {
                    List<String> texts = new ArrayList<>();
                    // Each row is the video's content, two spaces, praise_xhn and then a fixed
                    // text. For example, content "hi" with praise_xhn "3" gives "hi  3" followed
                    // by that text.
                    for (SVList.DataBean video : data.getData().getList()) {
                        texts.add(video.content + "  " + video.praise_xhn + "朵桃花");
                    }
                    tabAdapter.setNewData(texts);
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShortToastCenter(msg);
                }
            });
        }
    }

    @OnClick({R.id.otheruerifo_follow, R.id.otheruerifo_concubinage,
            R.id.otheruerifo_concubinage_text, R.id.otheruerifo_gift, R.id.otheruerifo_gift_text,
            R.id.otheruerifo_message, R.id.otheruerifo_message_text, R.id.otheruerifo_voice,
            R.id.otheruerifo_voice_text, R.id.otheruerifo_video, R.id.otheruerifo_video_text,
            R.id.iv_gh, R.id.iv_jinwu, R.id.iv_xuanfei, R.id.back_imageview, R.id.iv_more})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick has a case here; the message and media buttons share a case
        // with their text labels.
        switch (view.getId()) {
            case R.id.back_imageview:
                getActivity().finish();
                break;
            case R.id.otheruerifo_follow:
                follow();
                break;
            case R.id.otheruerifo_message:
            case R.id.otheruerifo_message_text:
                ChatIntentManager.navToMiChatActivity(getActivity(), param());
                break;
            case R.id.otheruerifo_voice:
            case R.id.otheruerifo_voice_text:
                // The voice buttons pass 1001 and the video buttons pass 1000. Otherwise both
                // calls take the same user and the same "userinfo" tag.
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(getActivity(), getContext(), 1001, userid, "userinfo");
                break;
            case R.id.otheruerifo_video:
            case R.id.otheruerifo_video_text:
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(getActivity(), getContext(), 1000, userid, "userinfo");
                break;
            case R.id.otheruerifo_gift:
            case R.id.otheruerifo_gift_text:
                ChoosePraiseCountDialog.chooseGift(getActivity(), userid);
                break;
            case R.id.iv_gh:
                privilege("gh");
                break;
            case R.id.iv_jinwu:
                privilege("jinwu");
                break;
            case R.id.otheruerifo_concubinage:
            case R.id.otheruerifo_concubinage_text:
                privilege("concubinage");
                break;
            case R.id.iv_xuanfei:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.iv_more:
                more();
                break;
        }
    }

    private void follow() {
        // Does nothing until the profile has loaded or once the user is already followed.
        if (info == null || "1".equals(info.isfollow)) {
            return;
        }
        new FriendshipService().followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Updating the local flag makes a later tap return early without showing the
                // profile again; the toast shows the backend's text.
                info.isfollow = "1";
                mFollowText.setText(R.string.followed);
                ToastUtil.showShortToastCenter(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /** Asks the backend for the privilege; an order that comes back goes to the payment. */
    private void privilege(String type) {
        new FriendshipService().getPrivilege(userid, type, new ReqCallback<GHResult>() {
            @Override
            public void onSuccess(GHResult result) {
                ToastUtil.showShortToastCenter(result.getContent());
                // The payment starts only when data is present and quick_pay is not empty;
                // otherwise the user sees just the content toast.
                if (result.getData() != null && !StringUtil.isEmpty(result.getData().getQuick_pay())) {
                    pay(result.getData().getQuick_pay());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /** The payment blocks: it runs on a worker thread, and its memo is shown back on the main thread. */
    private void pay(final String order) {
        // The activity is captured on the main thread before the worker starts, and the worker
        // uses it both for PayTask and to return to the UI thread.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With the Alipay SDK, payV2 blocks until the payment ends and returns a result
                // map; its second argument asks the SDK to show its loading indicator. Only the
                // "memo" entry is used.
                final String memo = new PayTask(activity).payV2(order, true).get("memo");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter(memo);
                    }
                });
            }
        }).start();
    }

    /** Memo name, block or report. */
    private void more() {
        new AlertDialog.Builder(getActivity()).setItems(R.array.other_user_more, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into R.array.other_user_more: 0 sets the memo name, 1 blocks
                // the user and 2 opens the report reasons. Index 0 needs info for the head photo
                // and nickname.
                if (which == 0 && info != null) {
                    new SetMemoNameDialog(userid, info.headpho, info.nickname, getContext()).show(getChildFragmentManager(), "memo");
                } else if (which == 1) {
                    new FriendshipService().addDenial(userid, toast());
                } else if (which == 2) {
                    // The array is final so the inner listener can turn the chosen index back into
                    // the reason text sent to the backend.
                    final String[] reasons = getResources().getStringArray(R.array.report_reasons);
                    new AlertDialog.Builder(getActivity()).setItems(reasons, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new FriendshipService().reportUser(userid, reasons[which], toast());
                        }
                    }).show();
                }
            }
        }).show();
    }

    /** Shows the backend's answer, or its refusal. */
    static ReqCallback<String> toast() {
        // Returns a new callback on each call; it is static so ShortVideoGirlActivity can reuse it
        // for greetings.
        return new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showShortToastCenter(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        };
    }

    /**
     * Delivered on the main thread because it changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        if (info == null) {
            return;
        }
        // An empty name falls back to the nickname, the same rule show applies to the memo name.
        tvNickname.setText(StringUtil.isEmpty(event.data) ? info.nickname : event.data);
    }
}
