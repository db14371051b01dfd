/*
 * Wires a DebugDialog3 to its views: the constructor looks up six required views by id and assigns
 * them to the target's fields, then attaches click handlers to the close and submit views, and
 * both handlers forward to target.onViewClicked. unbind() reverses this, runs only after the
 * constructor, and may be called once.
 */
package com.quatetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

public class DebugDialog3_ViewBinding<T extends DebugDialog3> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the close view's listener; view2131755484 holds the submit
     * view for the same reason.
     */
    private View view2131756382;
    private View view2131755484;

    public DebugDialog3_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.nickTv = finder.findRequiredViewAsType(source, R.id.nick_tv, "field 'nickTv'", TextView.class);
        target.signTv = finder.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
        target.sexIv = finder.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
        target.ageTv = finder.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
        target.contentTv = finder.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.headIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        View view;
        // The untyped findRequiredView is enough here because the view is not stored on the
        // target, only given a debouncing listener.
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        view2131756382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_iv, "method 'onViewClicked'");
        view2131755484 = view;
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
        // Reading target into a local first lets a second unbind() call see null and throw instead
        // of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nickTv = null;
        target.signTv = null;
        target.sexIv = null;
        target.ageTv = null;
        target.contentTv = null;
        target.headIv = null;

        // Listeners are detached before the references are dropped, so the anonymous listeners,
        // which capture target, no longer link the views back to it.
        view2131756382.setOnClickListener(null);
        view2131756382 = null;
        view2131755484.setOnClickListener(null);
        view2131755484 = null;

        this.target = null;
    }
}
