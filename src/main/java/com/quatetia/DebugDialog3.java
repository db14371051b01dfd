/*
 * Shows the user that DebugService reports as having confessed, with avatar, nickname, signature,
 * gender icon, age and the confession text. initView runs while the view is created: with no such
 * user it dismisses at once and shows a toast, otherwise it fills the bound views. Submit saves
 * that user through DebugService.saveTa, shows a toast naming them, notifies the optional listener
 * and dismisses. Close only dismisses. onStart shapes the window as a transparent, full-width,
 * centred dialog.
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
import com.dortelio.mt.personal.model.TrendsModel;
import com.dortelio.mt.utils.ToastUtil;

public class DebugDialog3 extends DialogFragment {

    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.nick_tv)
    TextView nickTv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    private Unbinder bind;
    /**
     * Read from DebugService each time the view is created, and reused by the submit handler.
     */
    private TrendsModel loveMeObject;

    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    /**
     * Optional; when it is null, submit still saves the user and dismisses the dialog.
     */
    private OnClickListener  onClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_debug3, container, false);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        loveMeObject = DebugService.getLoveMeObject();
        // No confessing user: the dialog is dismissed while its view is still being built, and a
        // toast explains why.
        if (loveMeObject == null) {
            dismiss();
            ToastUtil.showShortToastCenter("暂时没有发现向你表白的用户");
        } else {
            nickTv.setText(loveMeObject.nickname);
            signTv.setText(loveMeObject.memotext);
            // A gender of "2" shows debug_icon15 and any other value shows debug_icon16, as in the
            // banner pages of DebugDialog2.
            sexIv.setImageResource("2".equals(loveMeObject.gender) ? R.mipmap.debug_icon15 : R.mipmap.debug_icon16);
            // The age field is joined with the years suffix by string concatenation, so an age of
            // 22 is shown as "22岁".
            ageTv.setText(loveMeObject.age + "岁");
            contentTv.setText(DebugService.getProfessString());
            Glide.with(this).load(loveMeObject.smallheadpho).into(headIv);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Butter Knife bindings so the fragment stops referring to the destroyed views.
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
                // Saves first, then builds the toast from the same object's nickname, then
                // notifies the listener, and finally dismisses.
                DebugService.saveTa(loveMeObject);
                ToastUtil.showShortToastCenter("恭喜您和" + loveMeObject.nickname + "成为情侣");

                if (onClickListener!=null){
                    onClickListener.OnSubmit();

                }

                dismiss();
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }


    /**
     * Called only after a successful submit, never on close.
     */
    public interface OnClickListener{
        void OnSubmit();
    }
}
