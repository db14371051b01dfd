/*
 * Shows the result of a face verification, chosen by the boolean extra isAuthOK. initView picks
 * the success or failure image and texts. On failure it also shows a contact-support button, but
 * only when a system user id is cached in the "sys_setting" preferences. It then fills a
 * three-column grid with strings from the cached system parameters, and tapping one copies it to
 * the clipboard. onClick routes the buttons: on failure the first restarts face authentication and
 * the second posts CancelAuthFace, and both of these finish the activity.
 */
package com.dortelio.mt.common.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.app.XORUtil;
import com.dortelio.mt.app.event.CancelAuthFace;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.base.PaseJsonData;
import com.dortelio.mt.personal.UserIntentManager;
import com.dortelio.mt.personal.model.SysParamBean;
import com.dortelio.mt.utils.SPUtil;
import com.dortelio.mt.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 人脸认证结果页<br/>
 * 
 */
public class FaceAuthResultActivity extends MichatBaseActivity
{
	ImageView img_result;
	TextView txt_result1, txt_result2, txt_result3;
	RoundButton btn_1, btn_2;
	RoundButton rbLianxikefu;
	/**
	 * Defaults to false, so a missing extra shows the failure layout.
	 */
	boolean isAuthOK = false;//是否认证成功

	@Override
	protected int getLayoutResId()
	{
		return R.layout.face_auth_result;
	}

	@Override
	protected void getIntentData()
	{
		isAuthOK = getIntent().getBooleanExtra("isAuthOK", false);
	}

	@Override
	protected String getBarTitle()
	{
		return getResourceString(R.string.verify_result);
	}
	/**
	 * Id read from preferences in initView and reused by onClick to address the support message;
	 * it is empty when nothing is cached.
	 */
	String systemUser;
	@Override
	protected void initView()
	{
		systemUser= new SPUtil("sys_setting").getString("systemuser", "");
		
		setImmersive(getResources().getColor(R.color.title_bg), true);
		titleBar.setLeftImage(R.drawable.ic_top_back);
		titleBar.setTitleBarBackColor(R.color.title_bg);
		titleBar.setTitleBarCall(this);
		img_result = findViewById(R.id.img_result);
		txt_result1 = findViewById(R.id.txt_result1);
		txt_result2 = findViewById(R.id.txt_result2);
		txt_result3 = findViewById(R.id.txt_result3);
		btn_1 = findViewById(R.id.btn_1);
		btn_2 = findViewById(R.id.btn_2);
		rbLianxikefu = findViewById(R.id.rb_lianxikefu);
		// Both branches overwrite this, so the zero never reaches setImageRes.
		int imgResult = 0;
		if (!isAuthOK)
		{
			imgResult = R.drawable.face_auth__failed;
			txt_result1.setText(getResourceString(R.string.verify_failed));
			txt_result2.setText(getResourceString(R.string.verify_not_identify));
			txt_result3.setText(getResourceString(R.string.verify_guide));
			btn_1.setText(getResourceString(R.string.reverify));
			// btn_2 is made visible only here; the success branch leaves it at its layout
			// visibility.
			btn_2.setVisibility(View.VISIBLE);

			btn_2.setText(getResourceString(R.string.cancel));
			
			// The support button is shown only when there is a system user to message.
			if (!StringUtil.isEmpty(systemUser)) {
				rbLianxikefu.setVisibility(View.VISIBLE);
			} else {
				rbLianxikefu.setVisibility(View.GONE);
			}
		}
		else
		{
			imgResult = R.drawable.face_auth_ok;
			rbLianxikefu.setVisibility(View.GONE);
		}

		XORUtil.getInstance().setImageRes(this, imgResult, img_result);

		RecyclerView recyclerView=findViewById(R.id.face_auth_recycler);
		GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(layoutManager2);

		// Reads the system parameter JSON cached under the GET_SYS_PARAM key; an empty string is
		// handed to the parser when nothing is cached.
		String syspamCache = new SPUtil(
				"michat_systemsetting").getString(
				HttpApi.Setting.GET_SYS_PARAM, "");

		SysParamBean sysParamBean = SysParamBean.paseSysPamData(syspamCache);
		// With no parsed bean the grid gets no adapter and stays empty.
		if (sysParamBean!=null){
			AboutAdapter aboutAdapter=new AboutAdapter(sysParamBean.config.customer_service_wx);
			recyclerView.setAdapter(aboutAdapter);
			aboutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					ClipboardManager  myClipboard;
					ClipData myClip;
					myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
					String text;

					// The tapped item's string is the text copied, and the toast confirms the
					// copy.
					text = (String) adapter.getData().get(position);
					myClip = ClipData.newPlainText("text", text);
					myClipboard.setPrimaryClip(myClip);
					Toast.makeText(FaceAuthResultActivity.this, "复制成功", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		
		case R.id.rb_lianxikefu:
			PaseJsonData.parseWebViewTag("in://sendmsg?userid="+systemUser+"", this);
			break;
		case R.id.btn_1:
		{
			// On success the first button only closes this page; on failure it reopens
			// FaceAuthActivity with FaceAuthActivity.temp_midleheadpho and then closes.
			if (isAuthOK)
			{
				finish();
			}
			else
			{
				UserIntentManager.navToFaceAuthActivity(this, FaceAuthActivity.temp_midleheadpho);
				finish();
			}

		}
			break;
		case R.id.btn_2:
		{
			// Posted before finish so subscribers learn the verification was abandoned.
			EventBus.getDefault().post(new CancelAuthFace());
			finish();
		}
			break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Adapter that binds each string to item_wx_text in the item_wx layout; the list passed in
	 * becomes the adapter data that the click handler reads back.
	 */
	public class AboutAdapter extends
			BaseQuickAdapter<String, BaseViewHolder>
	{

		public AboutAdapter(List<String> data)
		{
			super(R.layout.item_wx, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, String item)
		{
			helper.setText(R.id.item_wx_text, item);
		}
	}
}
