/*
 * Binds DebugEditInfoActivity's four view fields and routes clicks on the save and back views to
 * target.onViewClicked, which tells them apart by view id. The save view is looked up once and
 * serves both as the saveTv field and as a click source. unbind() clears the fields and listeners,
 * and throws if called a second time.
 */
package com.quatetia;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

public class DebugEditInfoActivity_ViewBinding<T extends DebugEditInfoActivity> implements Unbinder {
    protected T target;

    private View view2131756321;
    private View view2131755524;

    public DebugEditInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        View view;
        // The description names both the field and the method so a missing save_tv is reported
        // against both uses; castView then checks that the same view is a TextView.
        view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
        target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
        view2131756321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit1 = finder.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
        target.edit2 = finder.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
        // The back view has no field on the target, so this stored reference is the only way
        // unbind() can reach it to detach the listener.
        view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view2131755524 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.saveTv = null;
        target.edit1 = null;
        target.edit2 = null;

        view2131756321.setOnClickListener(null);
        view2131756321 = null;
        view2131755524.setOnClickListener(null);
        view2131755524 = null;

        this.target = null;
    }
}
