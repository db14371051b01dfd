/*
 * Wires a DebugDialog5 to its inflated layout: the constructor looks up the required views in
 * source through the Finder, stores three of them in the dialog's fields and routes clicks on
 * submit_iv and close_iv to the dialog's onViewClicked. The two clickable views are kept here so
 * that unbind can detach their listeners before clearing target, which marks the binding as used
 * up.
 */
package com.quatetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

/**
 * Binds the greeting's head, nickname and picture, and its submit and close targets.
 */
public class DebugDialog5_ViewBinding<T extends DebugDialog5> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is what makes a second unbind throw.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener of each clickable view.
     */
    private View view2131755484;
    private View view2131756382;

    public DebugDialog5_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.headIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        target.nickTv = finder.findRequiredViewAsType(source, R.id.nick_tv, "field 'nickTv'", TextView.class);
        target.coverIv = finder.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        View view;
        view = finder.findRequiredView(source, R.id.submit_iv, "method 'onViewClicked'");
        view2131755484 = view;
        // Each anonymous listener captures the final target, so the view keeps the dialog
        // reachable until unbind sets its listener back to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        view2131756382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind() may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headIv = null;
        target.nickTv = null;
        target.coverIv = null;

        view2131755484.setOnClickListener(null);
        view2131755484 = null;
        view2131756382.setOnClickListener(null);
        view2131756382 = null;

        this.target = null;
    }
}
