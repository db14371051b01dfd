/*
 * Wires both buttons of a DebugDialog4 to its onViewClicked with debounced listeners. The target
 * keeps no fields for them, so the views are held only here. unbind detaches the listeners and
 * drops the views and the target.
 */
package com.quatetia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

/**
 * Binds the confirm and cancel targets of the invitation check; both go to onViewClicked.
 */
public class DebugDialog4_ViewBinding<T extends DebugDialog4> implements Unbinder {
    protected T target;

    private View view2131756370;
    private View view2131756371;

    public DebugDialog4_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Required: binding throws if the layout lacks this id, naming the method in the error.
        view = finder.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
        view2131756370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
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

        // Detaching stops clicks on a view that outlives the binding from reaching the target.
        view2131756370.setOnClickListener(null);
        view2131756370 = null;
        view2131756371.setOnClickListener(null);
        view2131756371 = null;

        this.target = null;
    }
}
