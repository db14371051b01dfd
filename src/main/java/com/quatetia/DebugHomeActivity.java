/*
 * Drives a couple-space home screen whose content depends on three states: single, waiting for an
 * invitation answer, and in love. setView is the hub. initV, onResume, most dialog callbacks and
 * the upload paths call it. It reads persisted flags through SpUtil and DebugService, fills the
 * header and status card, may schedule the delayed concern dialog, and ends with getUserInfo.
 * getUserInfo fetches the own profile and, when paired or waiting, loads trends into the
 * horizontal pager through getData. Clicks branch on the same state to open dialogs, the trend
 * editor, the picture picker or chat, and picked pictures flow through onActivityResult, startUp
 * and uploadTrendPic to Qiniu.
 */
package com.quatetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.common.utils.PictureSelectorUtil;
import com.dortelio.mt.home.entity.QiniuToken;
import com.dortelio.mt.home.event.ExitAppEvent;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.home.params.UserTrendsReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.home.service.QiniuService;
import com.dortelio.mt.personal.entity.AddTrendsGridBean;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.model.QiniuFileBean;
import com.dortelio.mt.personal.model.QiniuUploadParams;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.personal.service.SettingService;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.DimenUtil;
import com.dortelio.mt.utils.FileUtil;
import com.dortelio.mt.utils.GetUnReadListTopUtils;
import com.dortelio.mt.utils.MD5Utils;
import com.dortelio.mt.utils.ProgressDialogUtils;
import com.dortelio.mt.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The fields ta and isLianAi are written by setView and read later by click handlers and upload
 * callbacks, so they reflect the last render rather than the current stored state.
 */
public class DebugHomeActivity extends DebugBaseActivity {
    @BindView(R.id.bg_view1)
    View bgView;
    @BindView(R.id.setting_don_view)
    View settingDonView;
    @BindView(R.id.love_me_don_view)
    View loveMeDonView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.love_me_iv)
    View loveMeIv;
    @BindView(R.id.ta_head_out_iv)
    ImageView taHeadOutIv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.status_hint_tv)
    TextView statusHintTv;
    @BindView(R.id.ta_head_in_iv)
    CircleImageView taHeadInIv;
    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.ta_nick_tv)
    TextView taNickTv;
    @BindView(R.id.status_title_tv)
    TextView statusTitleTv;
    @BindView(R.id.status_des_tv)
    TextView statusDesTv;
    @BindView(R.id.submit_iv)
    ImageView submitIv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.status_ll)
    LinearLayout statusLl;
    @BindView(R.id.user_head_in_iv)
    CircleImageView userHeadInIv;
    @BindView(R.id.user_nick_tv)
    TextView userNickTv;

    /**
     * Copy of the "lian_ai" status taken in the last setView; click handlers and getUserInfo's
     * callback test this copy instead of rereading storage.
     */
    private boolean isLianAi = false;
    /**
     * Pictures picked in the last request-106 result; cleared before each fill and turned into
     * files by startUp.
     */
    private List<AddTrendsGridBean> datas = new ArrayList<>();
    private DebugHomeAdapter1 adapter;
    /**
     * Assigned only when the invitation dialog is confirmed in showDialog2.
     */
    private ProgressDialog progressDialog;
    /**
     * Keeps at most one delayed concern dialog scheduled; set before the worker starts and cleared
     * at the end of the posted runnable.
     */
    private volatile boolean concernPending = false;
    /**
     * Partner shown on the card: the wait object while waiting, the saved partner while in love;
     * the single branch leaves it untouched, and it starts null.
     */
    private TrendsModel ta;
    /**
     * Static nickname written by getUserInfo on success and stamped onto each uploaded picture
     * record; null until the first profile success.
     */
    public static String nickName;

    SettingService settingService = new SettingService();
    private UserService userService = new UserService();
    private QiniuService qiniuService = QiniuService.getInstance();

    @Override
    public int layoutRes() {
        return R.layout.activity_debug_home;
    }

    @Override
    public void initV() {
        // Written only when absent, so register_time keeps the time of the first run.
        if (SpUtil.getValue("register_time") == null) {
            SpUtil.saveValue("register_time", String.valueOf(System.currentTimeMillis()));
        }
        adapter = new DebugHomeAdapter1(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Snapping makes the horizontal list settle on one card per fling, like a pager.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Pads cards so edge cards get wide outer margins. With three items: position 0 gets left
        // 42dp/right 2dp, position 1 gets 2/2, position 2 gets 2/42. With one item, the
        // first-position branch wins, so its right margin is 2dp, not 42dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DimenUtil.dp2px(DebugHomeActivity.this, 42f);
                    outRect.right = DimenUtil.dp2px(DebugHomeActivity.this, 2f);
                } else if (position == adapter.getItemCount() - 1) {
                    outRect.left = DimenUtil.dp2px(DebugHomeActivity.this, 2f);
                    outRect.right = DimenUtil.dp2px(DebugHomeActivity.this, 42f);
                } else {
                    outRect.left = DimenUtil.dp2px(DebugHomeActivity.this, 2f);
                    outRect.right = DimenUtil.dp2px(DebugHomeActivity.this, 2f);
                }
            }
        });
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning setView on every resume picks up names, flags and records changed by other
        // screens or dialogs.
        setView();
    }

    /**
     * 显示恋爱动态弹窗
     */
    private void showConcernDialog() {
        // Repeated setView calls while a dialog is already scheduled add no second thread or
        // dialog.
        if (!concernPending) {
            concernPending = true;
            // The worker only sleeps 1200 ms; all UI work and stored state changes run on the UI
            // thread through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1200);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again after the delay. Between scheduling and running,
                                // the flag can only be cleared by the end of this same runnable.
                                // A stopped or finished screen shows nothing; onResume asks again.
                                if (concernPending && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                                    TrendsModel model = DebugService.getWaitObject();
                                    String url = null;
                                    // The cover URL is the first picture's converurl, and it stays
                                    // null when the model has no pictures.
                                    List<TrendsModel.PicturesBean> list = model.pictures;
                                    if (list != null && list.size() > 0) {
                                        url = list.get(0).converurl;
                                    }
                                    DebugDialog5 dialog5 = DebugDialog5.getInstance(model.smallheadpho, model.nickname, url);
                                    dialog5.setOnClickListener(new DebugDialog5.OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            // Tapping the concern dialog opens the follow-up
                                            // dialog with the own head URL captured by
                                            // getUserInfo.
                                            showDialog6(AppConstants.SELF_HEAD_URL, ta.nickname);
                                            setView();
                                        }

                                        @Override
                                        public void onRefresh() {
                                            setView();
                                        }
                                    });
                                    dialog5.show(getSupportFragmentManager(), "DebugDialog5");
                                    // Once shown, the state moves from waiting to concerned: the
                                    // wait flag is cleared, the waiting partner becomes the saved
                                    // partner, and a timestamped concern record is stored; getData
                                    // later hands that record list to the adapter.
                                    SpUtil.saveStatus("lian_ai_concern");
                                    SpUtil.saveStatus("lian_ai_wait", false);
                                    DebugService.saveTa(model);
                                    DebugHomeConcernBean bean = new DebugHomeConcernBean();
                                    bean.setNickName(model.nickname);
                                    bean.setTime(System.currentTimeMillis());
                                    bean.setImageUrl(model.smallheadpho);
                                    DebugService.addConcern(bean);
                                }
                                // Cleared whether or not the dialog was shown, so a later setView
                                // can schedule again.
                                concernPending = false;
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The dialog's click refreshes the screen, then scrolls to the first card; the count check
     * keeps the scroll from targeting an empty list.
     */
    private void showDialog6(String imageUrl, String nickname) {
        DebugDialog6 dialog6 = DebugDialog6.getInstance(imageUrl, nickname);
        dialog6.setOnClickListener(new DebugDialog6.OnClickListener() {
            @Override
            public void onClick() {
                setView();
                if (adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        });
        dialog6.show(getSupportFragmentManager(), "DebugDialog6");
    }

    /**
     * Order matters: the optional love-me fetch, then red dots and header, then the state branch
     * that sets ta, then getUserInfo, whose callback reads the isLianAi set here.
     */
    private void setView() {
        // When data may be fetched and no love-me object is stored, the love-me dot is marked seen
        // and one fetch starts; the result arrives later, so this pass still sees no object.
        if (DebugService.isCanGetData()
                && null == DebugService.getLoveMeObject()) {
            SpUtil.saveStatus("love_me_red_don");
            getLoveMeObj();
        }
        // A saved status hides the dot; the dots stay visible until the setting_iv or love_me_iv
        // click saves the matching status.
        loveMeDonView.setVisibility(SpUtil.getStatus("love_me_red_don") ? View.GONE : View.VISIBLE);
        settingDonView.setVisibility(SpUtil.getStatus("setting_red_don") ? View.GONE : View.VISIBLE);
        titleTv.setText(SpUtil.getValue("xiao_wu_name", "浪漫情侣空间"));
        signTv.setText(SpUtil.getValue("xiao_wu_sign", "每天早上睁开眼睛，看你和阳光都在"));
        isLianAi = SpUtil.getStatus("lian_ai");

        // INVISIBLE rather than GONE keeps the outer head frame's space, so the layout does not
        // shift between states.
        taHeadOutIv.setVisibility(isLianAi ? View.VISIBLE : View.INVISIBLE);
        if (!isLianAi) {
            // Waiting state: the card shows the pending invitation for the wait object, and the
            // concern dialog is scheduled when DebugService allows it.
            if (DebugService.isHasWait()) {
                statusTv.setText("等待对方接受邀请");
                loveMeIv.setVisibility(View.VISIBLE);
                statusHintTv.setVisibility(View.GONE);
                ta = DebugService.getWaitObject();
                statusTitleTv.setText("生活需要仪式感");
                statusDesTv.setText("把每天第一个笑容分享给心爱的人，让感情持续升温吧!");
                statusIv.setImageResource(R.mipmap.debug_icon11);
                submitIv.setImageResource(R.mipmap.debug_bg7);
                taNickTv.setText(ta.nickname);
                Glide.with(this).load(ta.smallheadpho).into(taHeadInIv);
                if (DebugService.isShowConcernDialog()) {
                    showConcernDialog();
                }
            } else {
                // Single state: partner name cleared and a placeholder head shown; ta keeps its
                // previous value.
                statusTv.setText("等待爱情");
                statusHintTv.setVisibility(View.VISIBLE);
                loveMeIv.setVisibility(View.VISIBLE);
                statusTitleTv.setText("你还是单身狗哦~");
                statusDesTv.setText("寻找另一半，和真命的Ta一起经营爱情吧");
                statusIv.setImageResource(R.mipmap.debug_icon12);
                submitIv.setImageResource(R.mipmap.debug_bg6);
                taNickTv.setText("");
                taHeadInIv.setImageResource(R.mipmap.debug_icon10);
            }
        } else {
            // In-love state. For example, if getLianAiTime gives 15, the HTML becomes
            // 相爱第<font><big>15</big></font>天 and the number renders larger.
            StringBuilder sb = new StringBuilder();
            sb.append("相爱第<font><big>")
                    .append(DebugService.getLianAiTime())
                    .append("</big></font>天");
            Spanned spanned;
            // API 24 and later use the flag-taking fromHtml; older versions only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(sb.toString());
            }
            statusTv.setText(spanned);
            statusHintTv.setVisibility(View.GONE);
            loveMeIv.setVisibility(View.INVISIBLE);
            ta = DebugService.getTa();
            statusTitleTv.setText("生活需要仪式感");
            statusDesTv.setText("把每天第一个笑容分享给心爱的人，让感情持续升温吧!");
            statusIv.setImageResource(R.mipmap.debug_icon11);
            submitIv.setImageResource(R.mipmap.debug_bg7);
            taNickTv.setText(ta.nickname);
            Glide.with(this).load(ta.smallheadpho).into(taHeadInIv);
        }

        // Runs last so its callback sees this pass's isLianAi and can override the status card and
        // pager visibility.
        getUserInfo();
    }

    /**
     * Fetches the own profile and decides what the lower area shows. A failure leaves the previous
     * views as they were.
     */
    private void getUserInfo() {
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                if (null != data) {
                    // The name is read from "my_nick" with the server nickname as the second
                    // argument. The same value is kept in the static nickName for picture records.
                    userNickTv.setText(SpUtil.getValue("my_nick", data.nickname));
                    DebugHomeActivity.nickName = SpUtil.getValue("my_nick", data.nickname);
                    Glide.with(DebugHomeActivity.this).load(data.headpho).into(userHeadInIv);
                    // Global head URL later passed to showDialog6 from the click handlers and the
                    // concern dialog.
                    AppConstants.SELF_HEAD_URL = data.headpho;
                    // Paired or waiting: trends are loaded, and while waiting the status card is
                    // shown first; getData may hide it again. Single: the adapter is emptied, the
                    // pager hidden and the card shown.
                    if (isLianAi || DebugService.isHasWait()) {
                        getData(String.valueOf(data.id));
                        if (DebugService.isHasWait()) {
                            statusLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter.setList(null, null, null);
                        statusLl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 获取喜欢我列表
     */
    private void getLoveMeObj() {
        // Requests page 1 of the "recomm" trends list, with a new HomeService per call.
        UserTrendsReqParam params = new UserTrendsReqParam();
        HomeService otherService = new HomeService();
        params.pagenum = 1;
        params.type = "recomm";
        otherService.getTrendsList(params, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // Only the first recommended trend from page 1 is kept as the love-me object. An
                // empty page keeps none, and a later setView asks again.
                if (!data.dataList.isEmpty()) {
                    TrendsModel model = data.dataList.get(0);
                    DebugService.saveLoveMeObject(model);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * Trends from the server are combined in the adapter with the locally stored concern and
     * picture records. Visibility is decided from the adapter's count after setList, not from the
     * server list's size, so local records alone can keep the pager visible. A failed request
     * leaves the current list.
     */
    private void getData(String userId) {
        userService.getTrendsList(userId, 0, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> data) {
                adapter.setList(data, DebugService.getConcernBeanList(), DebugService.getPicBeanList());
                if (adapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    statusLl.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    statusLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * The four item buttons share one gate: in the single state (not in love and no pending wait),
     * they only flash the overlay through showBg.
     */
    @OnClick({R.id.item_iv1, R.id.item_iv2, R.id.item_iv3, R.id.item_iv4,
            R.id.setting_iv, R.id.love_me_iv, R.id.ta_head_in_iv, R.id.submit_iv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_iv1:
                // Three-way choice: single flashes the overlay. When DebugService allows concern,
                // the follow-up dialog opens with the own head. Otherwise, a type-2 prompt offers
                // the trend editor.
                if (!isLianAi && !DebugService.isHasWait()) {
                    showBg();
                } else if (DebugService.isCanConcern()) {
                    showDialog6(AppConstants.SELF_HEAD_URL, ta.nickname);
                } else {
                    DebugDialog1 dialog1 = DebugDialog1.getInstance(2);
                    dialog1.setOnClickListener(new DebugDialog1.OnClickListener() {
                        @Override
                        public void OnLeftListener(DialogFragment fragment) {
                            // The editor is started with request code 1, which onActivityResult
                            // does not handle; the list refreshes through onResume on return.
                            navToAddTrendsActivity(DebugHomeActivity.this, 1);
                            if (adapter.getItemCount() > 0) {
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }

                        @Override
                        public void OnRightListener(DialogFragment fragment) {
                        }
                    });
                    dialog1.show(getSupportFragmentManager(), "debugDialog1");
                }
                break;
            case R.id.item_iv2:
                if (!isLianAi && !DebugService.isHasWait()) {
                    showBg();
                } else {
                    navToAddTrendsActivity(this, 1);
                    if (adapter.getItemCount() > 0) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
                break;
            case R.id.item_iv3:
                if (!isLianAi && !DebugService.isHasWait()) {
                    showBg();
                } else {
                    // Request code 106 sends the picked pictures to the trend-picture branch of
                    // onActivityResult.
                    PictureSelectorUtil.selectPictureForTrends(this, 6, 106);
                }
                break;
            case R.id.item_iv4:
                if (!isLianAi && !DebugService.isHasWait()) {
                    showBg();
                } else {
                    // Opens chat with the partner's user id after asking for that user's
                    // unread-top state.
                    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                    infoReqparam.userid = ta.userid;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(ta.userid, null);
                    ChatIntentManager.navToMiChatActivity(this, infoReqparam);
                }
                break;
            case R.id.setting_iv:
                // Saving this status hides the settings red dot from the next setView onward.
                SpUtil.saveStatus("setting_red_don");
                startActivity(new Intent(this, DebugSettingActivity.class));
                break;
            case R.id.love_me_iv:
                // The love-me dot is marked seen first. If data may be fetched, DebugDialog3 opens
                // and refreshes on submit; otherwise a type-1 prompt leads to the invitation
                // dialog. The setView at the end hides the dot immediately.
                SpUtil.saveStatus("love_me_red_don");
                if (DebugService.isCanGetData()) {
                    DebugDialog3 dialog3 = new DebugDialog3();
                    dialog3.setOnClickListener(new DebugDialog3.OnClickListener() {
                        @Override
                        public void OnSubmit() {
                            setView();
                        }
                    });
                    dialog3.show(getSupportFragmentManager(), "DebugDialog3");
                } else {
                    DebugDialog1 dialog1 = DebugDialog1.getInstance(1);
                    dialog1.setOnClickListener(new DebugDialog1.OnClickListener() {
                        @Override
                        public void OnLeftListener(DialogFragment fragment) {
                            showDialog2();
                        }

                        @Override
                        public void OnRightListener(DialogFragment fragment) {
                        }
                    });
                    dialog1.show(getSupportFragmentManager(), "DebugDialog1");
                }
                setView();
                break;
            case R.id.ta_head_in_iv:
                // Tapping the partner head opens the invitation in both the single and waiting
                // states, but not once in love.
                if (!isLianAi) {
                    showDialog2();
                }
                break;
            case R.id.submit_iv:
                // Same branches as item_iv1, except the single state opens the invitation dialog,
                // and the editor path also refreshes before scrolling.
                if (!isLianAi && !DebugService.isHasWait()) {
                    showDialog2();
                } else if (DebugService.isCanConcern()) {
                    showDialog6(AppConstants.SELF_HEAD_URL, ta.nickname);
                } else {
                    DebugDialog1 dialog1 = DebugDialog1.getInstance(2);
                    dialog1.setOnClickListener(new DebugDialog1.OnClickListener() {
                        @Override
                        public void OnLeftListener(DialogFragment fragment) {
                            navToAddTrendsActivity(DebugHomeActivity.this, 1);
                            setView();
                            if (adapter.getItemCount() > 0) {
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }

                        @Override
                        public void OnRightListener(DialogFragment fragment) {
                        }
                    });
                    dialog1.show(getSupportFragmentManager(), "debugDialog1");
                }
                break;
        }
    }

    /**
     * Static so any activity can open the trend editor; the result returns to that activity's
     * onActivityResult with the given request code.
     */
    public static void navToAddTrendsActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DebugAddTrendsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the overlay fully opaque, then fades it out after one second. Each tap resets alpha to
     * 1 and starts its own delayed fade.
     */
    private void showBg() {
        bgView.setAlpha(1f);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bgView.animate().alpha(0f).start();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The invitation dialog cannot be cancelled. Confirming shows a progress dialog, and a worker
     * that only sleeps 300 ms then dismisses it, toasts success and refreshes the screen.
     */
    private void showDialog2() {
        DebugDialog2 dialog2 = new DebugDialog2();
        dialog2.setCancelable(false);
        dialog2.setOnClickListener(new DebugDialog2.OnClickListener() {
            @Override
            public void OnClick() {
                progressDialog = new ProgressDialog(DebugHomeActivity.this);
                progressDialog.setMessage("发送恋爱邀请...");
                progressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    ToastUtil.showShortToastCenter("邀请发送成功");
                                    setView();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        dialog2.show(getSupportFragmentManager(), "DebugDialog2");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 106 carries trend pictures from the picker; code 188 is routed to the photo upload
        // below.
        if (resultCode == RESULT_OK && requestCode == 106) {
            List<LocalMedia> selectedPictureList = PictureSelector.obtainMultipleResult(data);
            if (selectedPictureList.size() != 0) {  //是否选择了图片
                datas.clear();
                for (LocalMedia media : selectedPictureList) {
                    AddTrendsGridBean bean = new AddTrendsGridBean();
                    // A compressed file path is preferred over the cropped path; each entry is a
                    // picture with an empty remote url.
                    if (media.isCompressed()) {
                        bean.coverUrl = media.getCompressPath();
                    } else {
                        bean.coverUrl = media.getCutPath();
                    }
                    bean.url = "";
                    bean.isVideo = false;
                    datas.add(bean);
                }
                // The loading indicator shown here is dismissed in every outcome of
                // uploadTrendPic.
                showLoading("正在上传图片...");
                startUp();
            }
        }

        if (resultCode == RESULT_OK && requestCode == 188) {
            uploadAuthPho(data);
        }
    }

    private void uploadAuthPho(Intent data) {
        // An empty selection starts no upload and shows no progress dialog.
        List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
        // Only the first selected item is uploaded.
        if (selectheadphoList.size() != 0) {
            ProgressDialogUtils.showProgressDialog(this, getResourceString(R.string.uploading_picture));
            File file;
            if (selectheadphoList.get(0).isCompressed()) {
                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
            } else {
                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
            }
            uploadAvatar(file);
        }
    }

    /**
     * 上传头像
     *
     * @param file
     */
    private void uploadAvatar(File file) {
        // Uploads the photo under the "head" category. The progress dialog is closed on both
        // outcomes, and on success the follow-up dialog opens with the first returned image URL
        // and the partner's name.
        qiniuService.qiniuUpload(file, "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo response) {
                showShortToast("图片上传失败");
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onSuccess(QiniuToken token, ResponseInfo response, JSONObject qiniuRes, List<QiniuUploadParams> headPhoPar) {
                ProgressDialogUtils.closeProgressDialog();
                if (null != headPhoPar && headPhoPar.size() > 0 && null != headPhoPar.get(0).getImgUrl()) {
                    showDialog6(headPhoPar.get(0).getImgUrl(), ta.nickname);
                }
            }
        });
    }

    /**
     * Builds one File per picked picture, in order. A missing file is created empty, with only its
     * immediate parent directory made, and it is added even if createNewFile throws.
     */
    private void startUp() {
        ArrayList<File> pictureList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            File file = FileUtil.getFileByPath(datas.get(i).coverUrl);
            if (!file.exists()) {
                file.getParentFile().mkdir();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            pictureList.add(file);
        }
        uploadTrendPic(pictureList);
    }

    /**
     * A token is fetched first, then all files are uploaded as one batch starting at index 0.
     */
    private void uploadTrendPic(final ArrayList<File> pictureList) {
        qiniuService.getQiNiuToken("upload", "image", "blog", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastCenter("图片上传失败，请检查网络是否通畅");
                    }
                });
            }

            @Override
            public void onResponse(QiniuToken token) {
                List<QiniuFileBean> qiniuFileBeanList = new ArrayList<>();
                for (File pic : pictureList) {
                    QiniuFileBean bean = new QiniuFileBean();
                    // The remote name is the token's save path plus a 16-character MD5 of the
                    // current millis concatenated with the file name.
                    String savePath = token.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + pic.getName());
                    bean.setFile(pic);
                    bean.setFileName(savePath);
                    qiniuFileBeanList.add(bean);
                }
                qiniuService.batchUpload(qiniuFileBeanList, 0, token, "image", new QiniuService.IQiniuBatchUpload() {
                    @Override
                    public void onFailure(ResponseInfo response) {
                        dismissLoading();
                        // A null response is reported as a size-limit error; any other failure is
                        // reported as a network problem.
                        if (response == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToastCenter("文件大小超出限制");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToastCenter("图片上传失败，请检查网络是否通畅");
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(List<QiniuUploadParams> qiniuUploadParamsList) {
                        // A successful batch is stored as a local picture record with the cached
                        // nickname and time; setView then reloads, and getData merges the record
                        // into the pager.
                        DebugHomePicBean bean = new DebugHomePicBean();
                        bean.setQiniuUploadParamsList(qiniuUploadParamsList);
                        bean.setNickName(nickName);
                        bean.setTime(System.currentTimeMillis());
                        DebugService.addPicBean(bean);
                        dismissLoading();
                        ToastUtil.showShortToastCenter("上传成功");
                        setView();
                        if (adapter.getItemCount() > 0) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts at 0, so the first back press always falls into the hint branch.
     */
    long lastBackTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTimeMillis = System.currentTimeMillis();
            // Double-press exit: a press at time t shows the hint and stores t. A second press at
            // t+1500 exits; one at t+2500 shows the hint again and restarts the window.
            if (currentTimeMillis - lastBackTime >= 2000) {
                ToastUtil.showShortToastCenter("再按一次退出应用");
                lastBackTime = currentTimeMillis;
                return true;
            } else {
                // Exit posts ExitAppEvent, then calls the application's exit; both branches
                // consume the key so the default back handling never runs.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
