/*
 * Connects a DebugSettingActivity to its layout at construction time: the Finder looks up each
 * required view in source, the activity's view fields receive the found views, and each clickable
 * view gets a DebouncingOnClickListener that forwards the click to onViewClicked. One View field
 * per clickable view keeps a reference solely for unbind, which nulls the activity's fields,
 * removes the listeners and finally clears target. Construction must succeed before unbind can
 * run, and unbind may run once.
 */
package com.quatetia;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;
import com.mm.framework.widget.CircleImageView;

/**
 * Binds ten fields and thirteen click targets of the settings screen; every click goes to the
 * single onViewClicked, which tells the rows apart by id.
 */
public class DebugSettingActivity_ViewBinding<T extends DebugSettingActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled as the last step of unbind, which uses the null to refuse
     * a second call.
     */
    protected T target;

    /**
     * Each of these holds one clickable view from construction until unbind; they are read for
     * nothing but removing the listener.
     */
    private View view2131755530;
    private View view2131755531;
    private View view2131755532;
    private View view2131755533;
    private View view2131755534;
    private View view2131755535;
    private View view2131755536;
    private View view2131755537;
    private View view2131755538;
    private View view2131755539;
    private View view2131755540;
    private View view2131755541;
    private View view2131755524;

    /**
     * Every id looked up here is required, so the layout must contain all twenty-two of them, ten
     * field ids and twelve click-only ids; a missing one makes the Finder throw, and the binding
     * is never returned.
     */
    public DebugSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // item1Iv and item2Iv1 are typed as CircleImageView, so those ids must point at that
        // widget class, not a plain ImageView.
        target.item1Iv = finder.findRequiredViewAsType(source, R.id.item1_iv, "field 'item1Iv'", CircleImageView.class);
        target.item1Tv1 = finder.findRequiredViewAsType(source, R.id.item1_tv1, "field 'item1Tv1'", TextView.class);
        target.item1Tv2 = finder.findRequiredViewAsType(source, R.id.item1_tv2, "field 'item1Tv2'", TextView.class);
        target.item2Iv1 = finder.findRequiredViewAsType(source, R.id.item2_iv1, "field 'item2Iv1'", CircleImageView.class);
        target.item2Tv1 = finder.findRequiredViewAsType(source, R.id.item2_tv1, "field 'item2Tv1'", TextView.class);
        target.item2Tv2 = finder.findRequiredViewAsType(source, R.id.item2_tv2, "field 'item2Tv2'", TextView.class);
        // bt1 is both a field and a click target, so it is found once as a plain View and then
        // cast; castView fails if that id is not a Button.
        view = finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onViewClicked'");
        target.bt1 = finder.castView(view, R.id.bt1, "field 'bt1'", Button.class);
        view2131755541 = view;
        // The listener captures the final target parameter, which is why unbind has to detach it:
        // otherwise the view would keep the activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain text fields with no click handling; they are assigned here and nulled in unbind.
        target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.item3Tv1 = finder.findRequiredViewAsType(source, R.id.item3_tv1, "field 'item3Tv1'", TextView.class);
        target.item4Tv1 = finder.findRequiredViewAsType(source, R.id.item4_tv1, "field 'item4Tv1'", TextView.class);
        // item1 to item11 get no fields, so onViewClicked can tell these rows apart only by the
        // View it receives.
        view = finder.findRequiredView(source, R.id.item1, "method 'onViewClicked'");
        view2131755530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
        view2131755531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
        view2131755532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item4, "method 'onViewClicked'");
        view2131755533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item5, "method 'onViewClicked'");
        view2131755534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item6, "method 'onViewClicked'");
        view2131755535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item7, "method 'onViewClicked'");
        view2131755536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item8, "method 'onViewClicked'");
        view2131755537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item9, "method 'onViewClicked'");
        view2131755538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item10, "method 'onViewClicked'");
        view2131755539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item11, "method 'onViewClicked'");
        view2131755540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_iv goes to the same onViewClicked as the rows; nothing in this binding closes the
        // screen by itself.
        view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view2131755524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * target is cleared last, after the fields and listeners it was used to reach.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // unbind() may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the detached views be collected while the activity object lives
        // on, and any later use of them in the activity sees null.
        target.item1Iv = null;
        target.item1Tv1 = null;
        target.item1Tv2 = null;
        target.item2Iv1 = null;
        target.item2Tv1 = null;
        target.item2Tv2 = null;
        target.bt1 = null;
        target.tv1 = null;
        target.item3Tv1 = null;
        target.item4Tv1 = null;

        // Listeners are removed in a different order from their attachment, which does not matter
        // because each view is handled on its own.
        view2131755530.setOnClickListener(null);
        view2131755530 = null;
        view2131755531.setOnClickListener(null);
        view2131755531 = null;
        view2131755532.setOnClickListener(null);
        view2131755532 = null;
        view2131755533.setOnClickListener(null);
        view2131755533 = null;
        view2131755534.setOnClickListener(null);
        view2131755534 = null;
        view2131755535.setOnClickListener(null);
        view2131755535 = null;
        view2131755536.setOnClickListener(null);
        view2131755536 = null;
        view2131755537.setOnClickListener(null);
        view2131755537 = null;
        view2131755538.setOnClickListener(null);
        view2131755538 = null;
        view2131755539.setOnClickListener(null);
        view2131755539 = null;
        view2131755540.setOnClickListener(null);
        view2131755540 = null;
        view2131755541.setOnClickListener(null);
        view2131755541 = null;
        view2131755524.setOnClickListener(null);
        view2131755524 = null;

        this.target = null;
    }
}
