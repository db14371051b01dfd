/*
 * Shows a centred, full-width dialog built from the image URL and nickname passed to getInstance:
 * the nickname goes into a text line and Glide loads the image. Both values travel in the fragment
 * arguments, and onViewClicked reads the image from there again when submit is hit. Submitting
 * records a DebugHomeConcernBean through DebugService, shows a toast and notifies the optional
 * listener; both submit and close end in dismiss.
 */
package com.quatetia;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.dortelio.mt.utils.ToastUtil;

/**
 * Sends the own greeting with the given image to the partner named nickname: it is kept as a
 * concern entry under the own nickname, its time starts the one-a-day limit, then onClick is
 * reported.
 */
public class DebugDialog6 extends DialogFragment {

    @BindView(R.id.image_iv)
    ImageView imageIv;
    @BindView(R.id.nick_tv)
    TextView nickTv;
    private Unbinder bind;
    private OnClickListener onClickListener;

    /**
     * Arguments are used rather than constructor fields so that a re-created fragment still finds
     * the same image and nickname.
     */
    public static DebugDialog6 getInstance(String image, String nickname) {
        DebugDialog6 d = new DebugDialog6();
        Bundle b = new Bundle();
        b.putString("image", image);
        b.putString("nickname", nickname);
        d.setArguments(b);
        return d;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_debug6, container, false);
        // imageIv and nickTv are non-null only between this bind and the unbind in onDestroyView.
        bind = ButterKnife.bind(this, view);
        nickTv.setText("把今天的问候送给" + getArguments().getString("nickname"));
        Glide.with(this).load(getArguments().getString("image")).into(imageIv);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists once super.onStart has run, so the layout params are set here:
        // a transparent background drops the default dialog frame and MATCH_PARENT makes the
        // dialog span the screen width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.submit_iv, R.id.close_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit_iv) {
            DebugHomeConcernBean bean = new DebugHomeConcernBean();
            bean.setNickName(DebugHomeActivity.nickName);
            // Milliseconds since the epoch, which currently have thirteen digits, so
            // DebugHomeAdapter1.millis leaves this time unchanged.
            bean.setTime(System.currentTimeMillis());
            bean.setImageUrl(getArguments().getString("image"));
            DebugService.addConcern(bean);
            DebugService.saveConcernTime();
            ToastUtil.showShortToastCenter("问候发送成功");
            // Only the submit path notifies the listener, and only if one was set; close just
            // dismisses.
            if (onClickListener != null) {
                onClickListener.onClick();
            }
        }
        dismiss();
    }

    public interface OnClickListener {
        void onClick();
    }
}
