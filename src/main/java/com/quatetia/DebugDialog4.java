/*
 * Centred, full-width dialog fragment with two buttons bound by Butter Knife. onCreateView
 * inflates and binds, onDestroyView releases the binding, and onStart styles the window.
 * onViewClicked always dismisses before deciding whether to call the listener.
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

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortelio.mt.R;

/**
 * Asks before the love invitation is sent: confirm reports OnClick, cancel only closes.
 */
public class DebugDialog4 extends DialogFragment {

    private OnClickListener onClickListener;
    /**
     * Set in onCreateView and released in onDestroyView; each new view gets a fresh binding.
     */
    private Unbinder bind;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_debug4, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the button listeners, so the destroyed view stops calling this
        // fragment.
        bind.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styled here because the dialog and its window exist by onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        // The dialog closes first, so the listener may close the dialog under it too.
        dismiss();
        // Only tv1 calls the listener; tv2, or a missing listener, just closes the dialog.
        if (view.getId() == R.id.tv1 && onClickListener != null) {
            onClickListener.OnClick();
        }
    }

    public interface OnClickListener {
        void OnClick();
    }
}
