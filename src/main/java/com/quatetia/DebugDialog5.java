/*
 * Dialog fragment showing a head image, a nickname and an optional cover picture, all taken from
 * its arguments. It must be built with getInstance, because onCreateView reads the bundle that
 * getInstance stores. The views are bound and filled in onCreateView, released in onDestroyView,
 * and the window is styled in onStart. Both buttons dismiss the dialog, then report to the
 * listener, if one is set, through one of its two callbacks.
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

/**
 * The partner's greeting: head, nickname and the first picture (none when the cover is null).
 * Submit reports onClick to answer it, close reports onRefresh.
 */
public class DebugDialog5 extends DialogFragment {

    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.nick_tv)
    TextView nickTv;
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    private Unbinder bind;
    private OnClickListener onClickListener;

    /**
     * The values travel in the arguments, so they survive when the fragment is recreated.
     */
    public static DebugDialog5 getInstance(String head, String nickname, String cover) {
        DebugDialog5 d = new DebugDialog5();
        Bundle b = new Bundle();
        b.putString("head", head);
        b.putString("nickname", nickname);
        b.putString("cover", cover);
        d.setArguments(b);
        return d;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_debug5, container, false);
        bind = ButterKnife.bind(this, view);
        // Null if the fragment was made with the bare constructor, in which case the next line
        // fails; getInstance always sets it.
        Bundle arguments = getArguments();
        nickTv.setText(arguments.getString("nickname"));
        // Glide ties the load to this fragment's lifecycle.
        Glide.with(this).load(arguments.getString("head")).into(headIv);
        String cover = arguments.getString("cover");
        // A null cover hides the picture view and loads nothing.
        if (cover == null) {
            coverIv.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(cover).into(coverIv);
        }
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
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent background, so only the layout's own shape shows; the window then spans
            // the width, wraps the content height and is centred.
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
        // Dismisses first, even when no listener is set.
        dismiss();
        if (onClickListener == null) {
            return;
        }
        // Submit calls onClick; the only other bound view, close, calls onRefresh.
        if (view.getId() == R.id.submit_iv) {
            onClickListener.onClick();
        } else {
            onClickListener.onRefresh();
        }
    }

    public interface OnClickListener {
        void onClick();

        void onRefresh();
    }
}
