/*
 * A dialog that pages through recommended users in a banner and lets the user confirm the one
 * currently shown. onCreateView binds the views, registers how each banner page is drawn, and then
 * requests the first page of the "recomm" trends list from HomeService. A successful reply is
 * stored in dataList and handed to the banner, while a failure shows the server message as a
 * toast. Submit opens DebugDialog4 for confirmation; when that is confirmed, this dialog
 * dismisses, saves the banner's current user through DebugService.saveWaitObject, and notifies its
 * own listener.
 */
package com.quatetia;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dortelio.mt.R;
import com.dortelio.mt.common.callback.ReqCallback;
import com.dortelio.mt.home.params.UserTrendsReqParam;
import com.dortelio.mt.home.service.HomeService;
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.utils.ToastUtil;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class DebugDialog2 extends DialogFragment {

    /**
     * Optional; it is called only after the confirmation dialog's OnClick and the save have run.
     */
    private OnClickListener onClickListener;
    /**
     * Null until the request succeeds; submit does nothing while it is null or empty.
     */
    private List<TrendsModel> dataList;

    @BindView(R.id.banner)
    XBanner banner;
    private Unbinder bind;

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_debug2, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        getData();
        return view;
    }

    private void initView() {
        // The adapter is registered before the request is sent, so pages can be drawn as soon as
        // setBannerData supplies the list.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                TrendsModel trendsModel = (TrendsModel) model;
                ImageView head_iv = view.findViewById(R.id.head_iv);
                TextView nick_tv = view.findViewById(R.id.nick_tv);
                TextView sign_tv = view.findViewById(R.id.sign_tv);
                ImageView sex_iv = view.findViewById(R.id.sex_iv);

                // A gender of "2" shows debug_icon15 and any other value, including null, shows
                // debug_icon16.
                sex_iv.setImageResource("2".equals(trendsModel.gender)?R.mipmap.debug_icon15:R.mipmap.debug_icon16);
                sign_tv.setText(trendsModel.memotext);
                nick_tv.setText(trendsModel.nickname);

                // Glide is tied to this fragment, so image loads stop with the fragment's
                // lifecycle.
                Glide.with(DebugDialog2.this).load(trendsModel.smallheadpho).into(head_iv);

            }
        });
    }

    private void getData() {
        UserTrendsReqParam param = new UserTrendsReqParam();
        HomeService ser = new HomeService();
        // Asks for the first page of the "recomm" list; no later pages are ever requested.
        param.pagenum = 1;
        param.type = "recomm";
        ser.getTrendsList(param, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // The reply may arrive after the dialog or its activity has gone away; in that
                // case the result is dropped and the views are not touched.
                if (getDialog() == null || getActivity() == null || getActivity().isFinishing()) {
                } else {
                    dataList = data.dataList;

                    // An empty or missing list leaves the banner without data and dataList without
                    // entries, so submit stays inert.
                    if (dataList != null && dataList.size()>0){
                        banner.setBannerData(R.layout.item_debug_dialog2,dataList);
                    }

                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Failure only shows the server message; dataList stays as it was.
                ToastUtil.showShortToastCenter(msg);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置显示位置
            lp.gravity = Gravity.CENTER;
            // 设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置高度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.submit_iv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_iv:
                // Without loaded users there is nothing to confirm, so the tap is ignored.
                if(dataList!=null && dataList.size()>0){
                    DebugDialog4 d = new DebugDialog4();
                    d.setOnClickListener(new DebugDialog4.OnClickListener() {
                        @Override
                        public void OnClick() {
                            dismiss();
                            // The index is checked against the list size before use; with 3 users,
                            // index 3 or more would be skipped, while 0 to 2 are saved.
                            int currentItem = banner.getBannerCurrentItem();
                            if (dataList !=null && dataList.size()>currentItem){
                                DebugService.saveWaitObject(dataList.get(currentItem));
                            }

                            if (onClickListener!=null){
                                onClickListener.OnClick();
                            }
                        }
                    });
                    // The child fragment manager shows the confirmation dialog inside this one's
                    // lifecycle.
                    d.show(getChildFragmentManager(),"DebugDialog4");
                }

                break;
            case R.id.close_iv:
                // Closing does not notify the listener and saves nothing.
                dismiss();
                break;
        }
    }

    public interface OnClickListener{
        void OnClick();
    }
}
