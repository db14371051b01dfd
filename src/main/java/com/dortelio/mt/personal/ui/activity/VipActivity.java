/*
 * Shows the VIP product list with a header of validity notes and an optional web ad, and opens a
 * purchase screen for the chosen product. initView sets up the title bar and builds the adapter
 * and header, which the PayService callback fills later; every onResume fetches the list again. A
 * successful response replaces the adapter data, refills the shared AppConstants.pay_list, sizes
 * and loads the ad WebView, then rebuilds the header lines. The ad WebView sends session headers
 * only to backend pages and hands non-http links to PaseJsonData.
 */
package com.dortelio.mt.personal.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.app.XORUtil;
import com.dortelio.mt.chat.ChatIntentManager;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.base.MichatBaseActivity;
import com.dortelio.mt.common.base.PaseJsonData;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.params.OtherUserInfoReqParam;
import com.dortelio.mt.login.entity.UserSession;
import com.dortelio.mt.personal.entity.VipListModel;
import com.dortelio.mt.personal.entity.VipProductsBean;
import com.dortelio.mt.personal.service.PayService;
import com.dortelio.mt.utils.DimenUtil;
import com.dortelio.mt.utils.GetUnReadListTopUtils;
import com.dortelio.mt.utils.StringUtil;
import com.dortelio.mt.utils.rom.GlideLoadUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特权激活v页
 *
 */
public class VipActivity extends MichatBaseActivity {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.vip_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.mainadurl)
    WebView wvAd;
    PayService payService = new PayService();
    private ProductsVipAdapter mAdapter;
    private ArrayList<String> pay_list = new ArrayList<>();
    /**
     * vipList is the container inside vipHead that refreshVipHead refills; both are set in
     * setmRecyclerView.
     */
    private ViewGroup vipList;
    private View vipHead;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields mRecyclerView and wvAd from the layout; setmRecyclerView and
        // setdata dereference them.
        ButterKnife.bind(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the runtime class name, paired with onPageEnd in onPause under the
        // same name.
        String className = getClass().getSimpleName();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
        // Refetches on every resume, so coming back from the purchase screen reloads the list and
        // the ad.
        getVipPayList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        String className = getClass().getSimpleName();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }
    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }
    @Override
    public void right_1_click() {
        // Opens a chat with the fixed support account; the unread-top lookup for that account runs
        // first, with a null callback.
        String userId = AppConstants.KEFU_ONLINE_ACCOUTN;
        OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
        infoReqparam.userid = userId;
        GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
        ChatIntentManager.navToMiChatActivity(this, infoReqparam);
    }
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        titleBar.setRightText("客服在线" , R.color.black ,true);
        // The right-side view may be absent, so its text size is set only when it is found.
        TextView help  = (TextView) titleBar.getRightView(BarOrder.First);
        if(help != null ) {
            help.setTextSize(14);
        }
        setmRecyclerView();
    }
    private void setmRecyclerView(){
        // mAdapter must exist before the getVipPayList callback runs, because onSuccess calls
        // replaceData on it.
        mAdapter = new ProductsVipAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.buy:
                        Intent intent = new Intent(VipActivity.this, VipSecondActivity.class);
                        // The bean is passed under "vipProduct" as a Parcelable extra, so
                        // VipProductsBean must implement Parcelable or this cast throws
                        // ClassCastException.
                        intent.putExtra("vipProduct", (Parcelable) mAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        // The header sits above the product rows; its vipList container is kept for
        // refreshVipHead.
        vipHead =  getLayoutInflater().inflate(R.layout.vip_head_layout, null);
        mAdapter.addHeaderView(vipHead);
        vipList = (ViewGroup) vipHead.findViewById(R.id.vipList);

    }

    /**
     * Rebuilds the header from scratch: one orange line per bean with a non-empty validity, in
     * list order, and the container is hidden when no line was added. For example, three beans of
     * which one has an empty validity give two lines and a visible container. synchronized keeps
     * two refreshes on this activity from interleaving their remove and add steps.
     */
    private synchronized void refreshVipHead(List<VipProductsBean> vipProductsBeans){
        vipList.removeAllViews();
        for (VipProductsBean bean : vipProductsBeans) {
            if (!StringUtil.isEmpty(bean.validity)) {
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setText(bean.validity);
                tv.setTextColor(Color.parseColor("#FA6400"));
                tv.setTextSize(12);
                Drawable drawable = getResources().getDrawable(R.mipmap.vip_dot);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));
                // A new TextView has no layout params, so explicit ones centre it and add a 2 dp
                // gap above each line.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = DimenUtil.dp2px(this, 2);
                tv.setLayoutParams(layoutParams);
                vipList.addView(tv);
            }
        }
        if (vipList.getChildCount() <= 0){
            vipList.setVisibility(View.GONE);
        }else {
            vipList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
    }
    /**
     * Asks PayService for the list. On failure it only logs, leaving the current rows and header
     * as they were.
     */
    private void getVipPayList(){
        payService.getVipPayList(new ReqCallback<VipListModel>() {
            @Override
            public void onSuccess(VipListModel data) {
                // A null model leaves the screen unchanged. refreshVipHead still runs when setdata
                // returns early or catches an exception, because both happen inside setdata.
                if(data != null){
                    mAdapter.replaceData(data.vipProductsBean);
                    setdata(data);
                    refreshVipHead(data.vipProductsBean);
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.e(TAG,error+" "+message);
            }
        });
    }

    /**
     * Refills the app-wide AppConstants.pay_list with this response's pay options, then sizes the
     * ad. adheight is a dp count given as text: "120" makes the WebView 120 dp tall after
     * DimenUtil.dp2px and loads mainadurl, while "0" hides it. A null or non-numeric adheight
     * throws NumberFormatException, and a null pay_list fails addAll; the catch turns either case
     * into a hidden ad.
     */
    private void  setdata(VipListModel data){
        try {
            // Cleared first so that entries from an earlier response are not kept alongside the
            // new ones.
            AppConstants.pay_list.clear();
            Log.i(TAG, "setDataggg :清理 " + AppConstants.pay_list.toString());
            AppConstants.pay_list.addAll(data.pay_list);
            int height = Integer.valueOf(data.adheight);
            if (height == 0) {
                wvAd.setVisibility(View.GONE);
                return;
            } else {
                wvAd.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(getApplicationContext(), Integer.valueOf(data.adheight)));
            wvAd.setLayoutParams(lp);
            String mainadurl = data.mainadurl;
            setWebViewInfo(mainadurl);
        } catch (Exception e){
            e.printStackTrace();
            wvAd.setVisibility(View.GONE);
        }
    }

    /**
     * Loads adurl into the ad view with JavaScript enabled. The header map is captured by the
     * client below and reused for every backend link the page follows.
     */
    public void setWebViewInfo(final String adurl) {
        final Map<String, String> extraHeaders = new HashMap<>();
        // The account goes only to the backend's own pages, never to an outside ad host.
        if (HttpApi.isBackendPage(adurl)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getUserid());
        }

        wvAd.getSettings().setJavaScriptEnabled(true);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override = false;
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // A link to the backend loads with the headers; any other loads as it is.
                    if (wvAd != null && HttpApi.isBackendPage(url)) {
                        wvAd.loadUrl(url, extraHeaders);
                        // Returning true after loadUrl cancels the WebView's own load, which would
                        // go out without the headers.
                        override = true;
                    }
                } else {
                    // Non-http schemes never reach the WebView: returning true cancels the load,
                    // and the URL is handed to PaseJsonData.parseWebViewTag with this activity.
                    override = true;
                    PaseJsonData.parseWebViewTag(url, VipActivity.this);
                }
                return override;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself hides the ad; failed images or scripts inside
                // it leave it shown.
                if (request.isForMainFrame()) {
                    wvAd.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        });
        wvAd.loadUrl(adurl, extraHeaders);
    }

    /**
     * Row adapter for item_vipproduct. Each row shows the product name, an icon, a list of hint
     * lines and a left-to-right gradient background, and registers the buy child for
     * onItemChildClick.
     */
    private class ProductsVipAdapter extends BaseQuickAdapter<VipProductsBean, BaseViewHolder> {
        public ProductsVipAdapter() {
            super(R.layout.item_vipproduct);
        }
        @Override
        protected void convert(BaseViewHolder holder, final VipProductsBean data) {
            holder.setText(R.id.vipName, data.name_next);
            GradientDrawable drawable;
            final ImageView vipIcon = holder.getView(R.id.icon);
            // The icon first gets the bitmap from R.mipmap.zizuan. Glide starts loading data.url
            // into the same view only inside that callback.
            XORUtil.getInstance().getResBitmap(mContext, R.mipmap.zizuan, new XORUtil.OnLoadListener() {
                @Override
                public void loadSuccess(Bitmap bitmap) {
                    vipIcon.setImageBitmap(bitmap);
                    GlideLoadUtil.getInstance().glideLoad(mContext, data.url, vipIcon, 0);
                }
            });
            ViewGroup vipPrivilege = holder.getView(R.id.vipPrivilege);
            // Rows are recycled, so the old hint lines are removed before this bean's lines are
            // added.
            vipPrivilege.removeAllViews();
            for (int i = 0; i < data.hint.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setText(data.hint.get(i));
                // The first hint is the heading, 14 sp bold with the privilege icon; the rest are
                // 12 sp lines with a white dot, indented 6 dp. For example, hints A, B, C give one
                // heading and two indented lines.
                if (i == 0) {
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.vip_privilege);
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    tv.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));
                } else {
                    tv.setTextSize(12);
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.white_dot);
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    tv.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 6));
                }
                vipPrivilege.addView(tv);
                // The params are read after addView, which supplies the parent's default params;
                // the cast assumes vipPrivilege is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                layoutParams.topMargin = DimenUtil.dp2px(mContext, 2);
                if (i != 0) {
                    layoutParams.leftMargin = DimenUtil.dp2px(mContext, 6);
                }
                tv.setLayoutParams(layoutParams);
            }
            View itemView = holder.itemView;
            // background_s and background_e must be colour strings that Color.parseColor accepts,
            // such as #RRGGBB; anything else throws IllegalArgumentException while the row is
            // bound.
            final int[] colors = new int[]{Color.parseColor(data.background_s), Color.parseColor(data.background_e)};//分别为开始颜色，结束颜色
            // Each bind builds its own drawable, so recycled rows never share one mutable
            // background and its colours.
            drawable = new GradientDrawable();  //创建drawable
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
            drawable.setCornerRadius(DimenUtil.dp2px(mContext, 10));
            itemView.setBackground(drawable);
            holder.addOnClickListener(R.id.buy);
        }
    }




}
