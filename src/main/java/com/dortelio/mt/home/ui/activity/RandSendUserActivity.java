/*
 * Shows a grid of users to greet and lets the user send one greeting text to all of them. A
 * RandSendUserBean passed in the intent fills the grid, the greeting text and a list of suggested
 * phrases. The "next" action replaces the grid with a batch fetched from FriendshipService. The
 * user ids of the current grid are kept in sayhellowId, which setNextData rebuilds on every batch,
 * and the send action hands those ids and the text to QuickSendServer, then closes the screen. On
 * Android 8.0, orientation requests are skipped for translucent or floating windows, and this is
 * decided by reading the window style through reflection.
 */
package com.dortelio.mt.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortelio.mt.R;
import com.dortelio.mt.app.MiChatApplication;
import com.dortelio.mt.app.XORUtil;
import com.dortelio.mt.chat.service.FriendshipService;
import com.dortelio.mt.chat.service.QuickSendServer;
import com.dortelio.mt.common.activity.WebActivity;
import com.dortelio.mt.common.api.HttpApi;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.common.constants.AppConstants;
import com.dortelio.mt.home.HomeIntentManager;
import com.dortelio.mt.home.adapter.RecomSpinnerAdapter;
import com.dortelio.mt.home.entity.RandSendUserBean;
import com.dortelio.mt.utils.DimenUtil;
import com.dortelio.mt.utils.ProgressDialogUtils;
import com.dortelio.mt.utils.StringUtil;
import com.dortelio.mt.utils.rom.GlideLoadUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick switch on the view id handles every button
 * initView registers.
 */
public class RandSendUserActivity extends Activity implements View.OnClickListener {
    private TextView mSendBtn;
    private TextView mEditText;
    private TextView mMoreBtn;
    private TextView mNextText;
    private RecyclerView mRecyclerView;
    /**
     * Only the intent's bean is stored here; batches loaded by recommendNext go straight to
     * setNextData and do not replace this field.
     */
    private RandSendUserBean randSendUserBean;
    private RandSendUserViewHolder mAdapter;
    private FriendshipService friendshipService;
    private RecyclerView recommendSpinner;
    private View recommendWrap;
    private RecomSpinnerAdapter recomSpinnerAdapter;
    private List<String> recommendList;
    private ImageView mCloseImage;
    /**
     * Key of the parcelable RandSendUserBean extra read in initView.
     */
    public static String RANDSENDUSERLIST = "randsenduserlist";
    /**
     * User ids of the users shown in the grid, in display order; rebuilt by setNextData and sent
     * as the recipient list.
     */
    private ArrayList<String> sayhellowId = new ArrayList<String>();
    /**
     * Set to false after the first send so a second tap before finish takes effect sends nothing.
     */
    private boolean canSend = true;
    private View wrap;
    private RelativeLayout customBtn;

    /**
     * On Android 8.0 the platform throws when a translucent or floating activity requests a fixed
     * orientation, so the request is dropped in that case; every other case passes through.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O&&isTranslucentOrFloating())
        {
            return;
        }else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation from the manifest is reset before super.onCreate, which is the call that
        // would apply it; the setRequestedOrientation call runs only if the reset succeeded.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O&&isTranslucentOrFloating()) {
            if (fixOrientation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_randsenduser);
        initView();
    }

    /**
     * Reads the hidden Window styleable array and calls the hidden
     * ActivityInfo.isTranslucentOrFloating on this activity's attributes; any reflection failure
     * returns false, so the orientation handling is then left alone.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace(); }
        return isTranslucentOrFloating;
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED into the Activity's private mActivityInfo through
     * reflection; returns false if the field cannot be read or set.
     */
    private boolean fixOrientation(){
        boolean result=true;
        try{
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false); }catch(Exception e) {
            result=false;
            e.printStackTrace(); }
        return result;
    }

    /**
     * Looks up the views, registers this activity as click listener for six of them, fills the
     * grid from the intent's bean and then builds the phrase list, which reads the same bean.
     */
    protected void initView() {
        // May be null. The grid then starts empty until "next", and so does the greeting list.
        this.randSendUserBean = getIntent().getParcelableExtra(RANDSENDUSERLIST);
        this.mCloseImage = findViewById(R.id.recommend_close);
        this.mRecyclerView = findViewById(R.id.recommend_recycler);
        this.mSendBtn = findViewById(R.id.recommend_send);
        this.mEditText = findViewById(R.id.et_sayhellow);
        this.mMoreBtn = findViewById(R.id.recommend_more);
        this.mNextText = findViewById(R.id.recommend_next);
        this.recommendSpinner = findViewById(R.id.recommend_spinner);
        this.recommendWrap = findViewById(R.id.recommend_wrap);
        this.customBtn = findViewById(R.id.recommend_custom_layout);
        customBtn.setOnClickListener(this);
        wrap = findViewById(R.id.wrap);
        wrap.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mNextText.setOnClickListener(this);
        mCloseImage.setOnClickListener(this);
        XORUtil.getInstance().setImageRes(this, R.drawable.video_close_normal, mCloseImage);
        // The send label and, in the adapter, the default avatar loader are both chosen by whether
        // AppConstants.SELF_SEX equals "2".
        if(AppConstants.SELF_SEX.equals("2")) {
            mSendBtn.setText("给所有帅哥打招呼");
        }
        else {
            mSendBtn.setText("给所有美女打招呼");
        }
        // The button background is set only when the bitmap loader calls back with success; until
        // then the button keeps its layout background.
        XORUtil.getInstance().getResBitmap(this, R.drawable.recommend_send_bt, new XORUtil.OnLoadListener() {
            @Override
            public void loadSuccess(Bitmap bitmap) {
                mSendBtn.setBackground(new BitmapDrawable(getResources(),bitmap));
            }
        });
        // Three columns, matching the per-item width the adapter computes from a third of the
        // screen.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RandSendUserViewHolder();
        if (this.randSendUserBean != null) {
            setNextData(randSendUserBean);
            mEditText.setText(randSendUserBean.getWillmsg());
        }
        // Opens the profile of the tapped user, looked up by position in the adapter's current
        // data.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RandSendUserBean.DataBean item = mAdapter.getItem(position);
                HomeIntentManager.navToOtherUserInfoActivity(RandSendUserActivity.this, item.getUserid());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        this.setRecommendSpinner();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wrap:
                // Tapping the outer wrap area closes the phrase panel without changing the text.
                recommendWrap.setVisibility(View.GONE);
                break;
            case R.id.recommend_close:
                finish();
                break;
            case R.id.recommend_custom_layout:
                // Opens the web screen on HttpApi.CUSTOM_URL with an empty title.
                Intent webIntent=new Intent(this,WebActivity.class);
                Bundle b=new Bundle();
                b.putString("URI",HttpApi.CUSTOM_URL);
                b.putString("title","");
                webIntent.putExtras(b);
                startActivity(webIntent);
                break;
            case R.id.recommend_more:
                if (recommendWrap.getVisibility() == View.VISIBLE) {
                    recommendWrap.setVisibility(View.GONE);
                } else {
                    recommendWrap.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.recommend_send:
                // An empty greeting only shows a toast and keeps canSend unchanged, so the user
                // can type and try again.
                if(StringUtil.isEmpty(mEditText.getText().toString())){
                    Toast.makeText(this, getResources().getString(R.string.type_greetings), Toast.LENGTH_SHORT).show();
                }else {
                    if(canSend){
                        // Sends with type 4 to the ids currently in the grid; sendManyMessage
                        // finishes the activity.
                        sendManyMessage(sayhellowId,mEditText.getText().toString(),4);
                        canSend=false;
                    }
                }
                break;
            case R.id.recommend_next:
                recommendNext();
                break;
        }
    }

    /**
     * The progress dialog is closed on both success and failure; the service is created on first
     * use and reused for later batches.
     */
    private void recommendNext() {
        ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));
        if (friendshipService == null) {
            friendshipService = new FriendshipService();
        }
        friendshipService.getRandSendUserList(new ReqCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean randSendUserBean) {
                // Only the grid and the id list change; the greeting text and the phrase list keep
                // their values from the intent.
                setNextData(randSendUserBean);
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    /**
     * Appends the bean's phrases to recommendList, which stays empty if the bean or its list is
     * null, then shows them in a vertical list whose taps copy the phrase into the greeting field.
     */
    private void setRecommendSpinner() {
        if (this.recommendList == null) {
            this.recommendList = new ArrayList<String>();
        }
        if (randSendUserBean != null && randSendUserBean.getWillmsg_list()!=null) {
            for (int i = 0; i < randSendUserBean.getWillmsg_list().size(); i++) {
                recommendList.add(randSendUserBean.getWillmsg_list().get(i));
            }
        }
        // Posted so it runs after layout, when the grid has a measured height; the phrase panel is
        // then sized to cover exactly the grid.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = recommendWrap.getLayoutParams();
                layoutParams.height = mRecyclerView.getHeight();
                recommendWrap.setLayoutParams(layoutParams);
            }
        });

        this.recomSpinnerAdapter = new RecomSpinnerAdapter(this.recommendList);
        this.recommendSpinner.setAdapter(recomSpinnerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recommendSpinner.setLayoutManager(layoutManager);
        this.recomSpinnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mEditText.setText(recommendList.get(position));
            }
        });
    }

    /**
     * Replaces the adapter data and rebuilds the recipient ids from the same list, so both always
     * describe the same users; a null data list gives an empty id list, and sending then passes no
     * recipients.
     */
    private void setNextData(RandSendUserBean randSendUserBean) {
        mAdapter.setNewData(randSendUserBean.getData());
        sayhellowId.clear();
        if(randSendUserBean.getData()!=null){
            for (int i = 0; i < randSendUserBean.getData().size(); i++) {
                sayhellowId.add(randSendUserBean.getData().get(i).getUserid());
            }
        }
    }

    /**
     * The adapter is an inner class because convert needs the activity as a context for sizing and
     * image loading.
     */
    public class RandSendUserViewHolder extends BaseQuickAdapter<RandSendUserBean.DataBean, BaseViewHolder> {

        public RandSendUserViewHolder() {
            super(R.layout.item_randsenduser);
        }

        @Override
        protected void convert(BaseViewHolder helper, RandSendUserBean.DataBean item) {
            //为每个item设置宽高
            int width = (DimenUtil.getScreenWidth(RandSendUserActivity.this) - DimenUtil.dp2px(RandSendUserActivity.this, 98))/3;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
            int margin = DimenUtil.dp2px(RandSendUserActivity.this, 4);
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            layoutParams.gravity = Gravity.CENTER;
            helper.getView(R.id.item_recommend_layout).setLayoutParams(layoutParams);
            // An empty avatar URL skips loading, so the image view keeps whatever it last showed.
            if (!StringUtil.isEmpty(item.getSmallheadpho())) {
                if(AppConstants.SELF_SEX.equals("2")) {
                    GlideLoadUtil.getInstance().glideManDefaultActivity(RandSendUserActivity.this, item.getSmallheadpho(), helper.getView(R.id.riv_headpho));
                }
                else {
                    GlideLoadUtil.getInstance().glideGirlDefaultActivity(RandSendUserActivity.this, item.getSmallheadpho(), helper.getView(R.id.riv_headpho));
                }
            }
        }
    }
    /**
     * Passes the ids, text and send type to QuickSendServer through the application context, so
     * the intent does not keep this activity, which finishes right after starting the service.
     */
    private void sendManyMessage(ArrayList<String> sayhellowId, String text,int sendType) {
        Intent intent = new Intent(MiChatApplication.getContext(), QuickSendServer.class);
        intent.putStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST,sayhellowId);
        intent.putExtra(QuickSendServer.QUICK_MANY_USER_TEXT,text);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE,sendType);
        MiChatApplication.getContext().startService(intent);
        finish();
    }
}
