/*
 * A base for dialog fragments that only supply a layout and wire its views. onCreateView removes
 * the title, centres the window, inflates getLayoutRes() and calls bindView with the root before
 * it returns it.
 */
package com.dortelio.mt.common.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog in the middle of the screen: it inflates getLayoutRes() and hands the root to
 * bindView().
 */
public abstract class BaseCenterDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as an embedded view rather than shown as a
        // dialog, so the window settings are skipped in that case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
        // Passing false attaches nothing to container; the fragment machinery adds the returned
        // view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }
}
