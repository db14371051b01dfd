/*
 * Shows five switches bound to boolean keys of the message_setting preferences, plus the
 * quiet-hours text and a link to the blocked-users list. initView reads each switch's stored
 * value, puts its key in the view tag and registers this activity as the listener.
 * onCheckedChanged then writes whichever switch changed under its tag, so no per-switch code is
 * needed. The quiet-hours row is shown only while do-not-disturb is on.
 */
package com.dortelio.mt.personal.ui.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dortelio.mt.R;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.personal.UserIntentManager;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

/**
 * The message notifications: sound and vibration of new messages and calls, and do-not-disturb
 * with its quiet hours, kept in the preferences SETTING.
 */
public class SystemSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    public static final String SETTING = "message_setting";
    /** The quiet hours, as chosen in SystemSettingActivity2. */
    public static final String DISTURB_TIME = "disturbtime";

    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.sb_newmsgvoice)
    SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    SwitchButton sbdisturbenable;
    @BindView(R.id.stv_denial)
    SuperTextView stvDenial;
    @BindView(R.id.ll_disturbenable)
    LinearLayout llDisturbenable;

    private SharedPreferences setting;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected String getBarTitle() {
        return "消息通知";
    }

    @Override
    protected void initView() {
        setting = getSharedPreferences(SETTING, MODE_PRIVATE);
        // The two arrays pair by index: switches[i] is saved under keys[i], so both must keep the
        // same order and length.
        SwitchButton[] switches = {sbNewmsgvoice, sbNewmsgshake, sbNewcallvoice, sbNewcallshake, sbdisturbenable};
        String[] keys = {"newmsgvoice", "newmsgshake", "newcallvoice", "newcallshake", "disturbenable"};
        for (int i = 0; i < switches.length; i++) {
            // Sound and vibration are on until turned off; do-not-disturb is off.
            switches[i].setChecked(setting.getBoolean(keys[i], switches[i] != sbdisturbenable));
            switches[i].setTag(keys[i]);
            // The listener is registered after setChecked, so loading the stored state does not
            // trigger a write back.
            switches[i].setOnCheckedChangeListener(this);
        }
        // The initial visibility comes from the loaded switch; later changes update it in
        // onCheckedChanged.
        llDisturbenable.setVisibility(sbdisturbenable.isChecked() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_disturbtime)).setText(setting.getString(DISTURB_TIME, getResources().getStringArray(R.array.disturb_times)[0]));
        stvDenial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToDenialList(SystemSettingActivity.this);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply writes asynchronously. The key is the tag set in initView; for example, turning
        // off sbNewmsgshake stores newmsgshake=false.
        setting.edit().putBoolean((String) buttonView.getTag(), isChecked).apply();
        if (buttonView == sbdisturbenable) {
            llDisturbenable.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
