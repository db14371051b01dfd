/*
 * Connects a DebugDialog1 to its inflated views. The constructor looks up the title and both
 * buttons, stores them in the target's fields and routes each button's clicks to
 * target.onViewClicked. The two clickable views are also kept here, so unbind can remove their
 * listeners and clear every reference.
 */
package com.quatetia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

/**
 * Binds the dialog's title and its two buttons; both buttons go to onViewClicked, which tells them
 * apart by id.
 */
public class DebugDialog1_ViewBinding<T extends DebugDialog1> implements Unbinder {
    protected T target;

    private View view2131756370;
    private View view2131756371;

    public DebugDialog1_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The required lookups throw if the id is missing from the layout; the text names the
        // field in that error.
        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        view2131756370 = view;
        // Rapid repeated clicks are collapsed into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        view2131756371 = view;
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

        target.titleTv = null;
        target.tv1 = null;
        target.tv2 = null;

        // Removing the listeners stops a late click from reaching a target whose fields are
        // already null.
        view2131756370.setOnClickListener(null);
        view2131756370 = null;
        view2131756371.setOnClickListener(null);
        view2131756371 = null;

        this.target = null;
    }
}
