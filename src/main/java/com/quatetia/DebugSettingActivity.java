/*
 * Settings screen of the pairing feature. On start and on each resume it fills rows for the user's
 * own profile (server data, overridden by a locally saved nick and sign), the paired partner or a
 * placeholder, and the room name and sign from SpUtil. Row clicks open DebugEditInfoActivity with
 * hints, current texts and a row index; open the about, agreement, policy and feedback pages; or
 * run account deletion, logout, app exit and break-up. The "lian_ai" flag chooses between the
 * partner and placeholder views, gates editing of the partner row and enables the break-up dialog.
 */
package com.quatetia;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.chat.entity.FriendshipInfo;
import com.dortelio.mt.chat.entity.GroupInfo;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.ResponseResult;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.home.event.ExitAppEvent;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.entity.UserInfo;
import com.dortelio.mt.personal.model.PersonalListBean;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.personal.service.SettingService;
import com.dortelio.mt.personal.service.UserService;
import com.dortelio.mt.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.qcloud.tlslib.service.TlsBusiness;

import org.greenrobot.eventbus.EventBus;

public class DebugSettingActivity extends DebugBaseActivity {


    @BindView(R.id.item1_iv)
    CircleImageView item1Iv;
    @BindView(R.id.item1_tv1)
    TextView item1Tv1;
    @BindView(R.id.item1_tv2)
    TextView item1Tv2;
    @BindView(R.id.item2_iv1)
    CircleImageView item2Iv1;
    @BindView(R.id.item2_tv1)
    TextView item2Tv1;
    @BindView(R.id.item2_tv2)
    TextView item2Tv2;
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.item3_tv1)
    TextView item3Tv1;
    @BindView(R.id.item4_tv1)
    TextView item4Tv1;
    /**
     * Used only for account deletion; settingService fetches the profile.
     */
    UserService service = new UserService();
    SettingService settingService = new SettingService();

    @Override
    public int layoutRes() {
        return R.layout.activity_debug_setting;
    }

    /**
     * onResume calls getUserInfo again, so edits made in DebugEditInfoActivity appear on return.
     */
    @Override
    public void initV() {
        getUserInfo();
    }

    /**
     * The profile request is asynchronous, while the partner and room rows are filled at once from
     * SpUtil.
     */
    private void getUserInfo() {

        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                if (personalListBean != null) {
                    Glide.with(DebugSettingActivity.this).load(personalListBean.headpho).into(item1Iv);
                    // A locally saved nick and sign take precedence; the server values serve only
                    // as defaults.
                    item1Tv1.setText(SpUtil.getValue("my_nick", personalListBean.nickname));
                    item1Tv2.setText(SpUtil.getValue("my_sign", personalListBean.memotext));
                }
            }

            // On failure the profile row keeps whatever it showed before.
            @Override
            public void onFail(int error, String message) {

            }
        });

        // The partner fields come from the JSON saved by DebugService.saveTa, which also sets this
        // flag.
        if (SpUtil.getStatus("lian_ai")) {
            item2Tv1.setVisibility(View.VISIBLE);
            bt1.setBackgroundResource(R.drawable.debug_bg_drawable1);
            tv1.setTextColor(0xffe4311e);

            TrendsModel model = DebugService.getTa();
            item2Tv1.setText(model.nickname);
            item2Tv2.setText(model.memotext);
            Glide.with(this).load(model.smallheadpho).into(item2Iv1);

        } else {
            item2Tv1.setVisibility(View.GONE);
            bt1.setBackgroundResource(R.drawable.debug_bg_drawable9);
            tv1.setTextColor(0xff9b9a9a);
            item2Iv1.setImageResource(R.mipmap.debug_icon13);
            item2Tv2.setText("暂无对象，赶紧选择另一半吧");
        }

        // Fixed default texts are shown until a room name or sign is saved.
        item3Tv1.setText(SpUtil.getValue("xiao_wu_name", "浪漫情侣空间"));
        item4Tv1.setText(SpUtil.getValue("xiao_wu_sign", "每天早上睁开眼睛，看你和阳光都在"));


    }


    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    @OnClick({R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8,R.id.item9,R.id.item10,R.id.item11, R.id.bt1, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item1:

                // The last argument tells the rows apart: 0 own profile, 1 partner, 2 room name, 3
                // room sign. Rows 2 and 3 send null for the second hint and content.
                startEditInfo("昵称", item1Tv1.getText().toString(), "签名", item1Tv2.getText().toString(), 0);
                break;
            case R.id.item2:
                // The partner row is editable only while paired; otherwise the click does nothing.
                if (SpUtil.getStatus("lian_ai")) {
                    startEditInfo("", item2Tv1.getText().toString(), "", item2Tv2.getText().toString(), 1);
                }
                break;
            case R.id.item3:

                startEditInfo("小屋名称", item3Tv1.getText().toString(), null, null, 2);
                break;
            case R.id.item4:
                startEditInfo("浪漫签名", item4Tv1.getText().toString(), null, null, 3);
                break;
            case R.id.item5:

                HomeIntentManager.navtoAboutActivity(this);

                break;
            case R.id.item9:
                UserIntentManager.navToWebViewActivity(null,"User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.item10:
                UserIntentManager.navToWebViewActivity(null,"Privacy Policy", HttpApi.USER_POLICY, this);
                break;
            case R.id.item11:
                UserIntentManager.navToFeedBackActivity(getApplicationContext());
                break;
            case R.id.item6:
                // Deletes the account on the server. The success path runs on the UI thread, where
                // it wipes local preferences, shows the server message and goes to login.
                service.exitDelete(new ReqCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears every SpUtil entry, including the pairing state, before
                                // logging out.
                                SpUtil.cleanAll();
                                Log.e("00000000000","00000000000");
                                ToastUtil.showShortToastCenter(data.getContent());
                                exitLogin();

                            }
                        });
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil.showShortToastCenter(message);
                    }
                });

                break;
            case R.id.item7:

                // A plain logout keeps SpUtil data, unlike the account deletion above.
                exitLogin();

                break;
            case R.id.item8:

                // Broadcasts ExitAppEvent on the default EventBus before asking the application to
                // exit.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();

                break;
            case R.id.bt1:
                // Break-up is offered only while paired. The dialog is not cancelable, so one of
                // its two buttons must close it.
                if (SpUtil.getStatus("lian_ai")) {
                    DebugDialog1 debugDialog1 = new DebugDialog1();
                    debugDialog1.setCancelable(false);
                    debugDialog1.setOnClickListener(new DebugDialog1.OnClickListener() {
                        @Override
                        public void OnLeftListener(DialogFragment dialogFragment) {

                        }

                        @Override
                        public void OnRightListener(DialogFragment dialogFragment) {
                            // Clears the paired, concern and wait flags; the stored partner JSON
                            // and the timestamps stay in SpUtil.
                            ToastUtil.showShortToastCenter("分手快乐");
                            SpUtil.saveStatus("lian_ai", false);
                            SpUtil.saveStatus("lian_ai_concern", false);
                            SpUtil.saveStatus("lian_ai_wait", false);
                            // A worker thread sleeps about one second after the toast, then posts
                            // finish back to the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        });

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        }
                    });
                    debugDialog1.show(getSupportFragmentManager(), "DebugDialog1");
                }
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }


    /**
     * Logs out of TLS with the current id before nulling it, then clears cached friend and group
     * data, opens login and closes this screen.
     */
    private void exitLogin() {
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        // 到登陆界面重新登陆
        HomeIntentManager.navToLoginActivity(this, "", "");
        finish();
    }


    /**
     * Passes both hint and content pairs and the row index as extras; the zero arguments to
     * overridePendingTransition turn off the transition animation.
     */
    private void startEditInfo(String hint1, String content1, String hint2, String content2, int item) {
        Intent intent = new Intent(this, DebugEditInfoActivity.class);
        intent.putExtra("hint1", hint1);
        intent.putExtra("content1", content1);
        intent.putExtra("hint2", hint2);
        intent.putExtra("content2", content2);
        intent.putExtra("item", item);
        this.startActivity(intent);
        overridePendingTransition(0, 0);
    }


}
