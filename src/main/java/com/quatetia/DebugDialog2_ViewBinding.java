/*
 * Connects a DebugDialog2 to its views. The banner goes into the target's field, while the submit
 * and close views get no field, only a debounced listener calling target.onViewClicked. Those two
 * views are held here so unbind can detach the listeners; unbind then clears the banner and the
 * target.
 */
package com.quatetia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds the banner and the submit and close targets of the invitation dialog.
 */
public class DebugDialog2_ViewBinding<T extends DebugDialog2> implements Unbinder {
    protected T target;

    private View view2131755484;
    private View view2131756382;

    public DebugDialog2_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        View view;
        // Required: a layout without this id throws at bind time, naming the method in the
        // message.
        view = finder.findRequiredView(source, R.id.submit_iv, "method 'onViewClicked'");
        view2131755484 = view;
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

        // Only the banner is a target field, so only it is cleared there.
        target.banner = null;

        view2131755484.setOnClickListener(null);
        view2131755484 = null;
        view2131756382.setOnClickListener(null);
        view2131756382 = null;

        this.target = null;
    }
}
