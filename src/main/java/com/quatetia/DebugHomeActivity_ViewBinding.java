/*
 * Binds DebugHomeActivity's nineteen view fields and gives eight views a debouncing click
 * listener, all forwarding to the single target.onViewClicked, which must tell them apart by view
 * id. A view that is both a field and a click source is found once and reused for both. Each
 * listened view is also kept in a private field so unbind() can detach its listener; unbind() then
 * nulls every target field and stored view and clears the target, and a second call throws.
 */
package com.quatetia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;
import com.mm.framework.widget.CircleImageView;

public class DebugHomeActivity_ViewBinding<T extends DebugHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Stored click sources in constructor order: ta_head_in_iv, submit_iv, love_me_iv, item_iv1 to
     * item_iv4, then setting_iv; unbind() walks them in the same order.
     */
    private View view2131755475;
    private View view2131755484;
    private View view2131755470;
    private View view2131755460;
    private View view2131755461;
    private View view2131755462;
    private View view2131755463;
    private View view2131755468;

    public DebugHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.signTv = finder.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
        target.statusTv = finder.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        // userHeadInIv and taHeadInIv are typed as CircleImageView, so the layout must declare
        // that widget class or the typed lookup fails.
        target.userHeadInIv = finder.findRequiredViewAsType(source, R.id.user_head_in_iv, "field 'userHeadInIv'", CircleImageView.class);
        View view;
        // ta_head_in_iv is both a field and a click source, so it is found once with
        // findRequiredView and then cast, rather than looked up twice.
        view = finder.findRequiredView(source, R.id.ta_head_in_iv, "field 'taHeadInIv' and method 'onViewClicked'");
        target.taHeadInIv = finder.castView(view, R.id.ta_head_in_iv, "field 'taHeadInIv'", CircleImageView.class);
        view2131755475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.taHeadOutIv = finder.findRequiredViewAsType(source, R.id.ta_head_out_iv, "field 'taHeadOutIv'", ImageView.class);
        target.userNickTv = finder.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userNickTv'", TextView.class);
        target.taNickTv = finder.findRequiredViewAsType(source, R.id.ta_nick_tv, "field 'taNickTv'", TextView.class);
        target.statusLl = finder.findRequiredViewAsType(source, R.id.status_ll, "field 'statusLl'", LinearLayout.class);
        target.statusIv = finder.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
        target.statusTitleTv = finder.findRequiredViewAsType(source, R.id.status_title_tv, "field 'statusTitleTv'", TextView.class);
        target.statusDesTv = finder.findRequiredViewAsType(source, R.id.status_des_tv, "field 'statusDesTv'", TextView.class);
        target.statusHintTv = finder.findRequiredViewAsType(source, R.id.status_hint_tv, "field 'statusHintTv'", TextView.class);
        // settingDonView and loveMeDonView are bound as plain View with no cast, so any widget
        // type is accepted.
        target.settingDonView = finder.findRequiredView(source, R.id.setting_don_view, "field 'settingDonView'");
        target.loveMeDonView = finder.findRequiredView(source, R.id.love_me_don_view, "field 'loveMeDonView'");
        view = finder.findRequiredView(source, R.id.submit_iv, "field 'submitIv' and method 'onViewClicked'");
        target.submitIv = finder.castView(view, R.id.submit_iv, "field 'submitIv'", ImageView.class);
        view2131755484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // loveMeIv receives the raw View without castView, so that target field is a plain View
        // even though it also gets clicks.
        view = finder.findRequiredView(source, R.id.love_me_iv, "field 'loveMeIv' and method 'onViewClicked'");
        target.loveMeIv = view;
        view2131755470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name bgView differs from the id bg_view1; renaming either side means updating
        // this lookup.
        target.bgView = finder.findRequiredView(source, R.id.bg_view1, "field 'bgView'");
        // item_iv1 to item_iv4 have no target fields; their only links are the listener and the
        // stored reference used by unbind().
        view = finder.findRequiredView(source, R.id.item_iv1, "method 'onViewClicked'");
        view2131755460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_iv2, "method 'onViewClicked'");
        view2131755461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_iv3, "method 'onViewClicked'");
        view2131755462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_iv4, "method 'onViewClicked'");
        view2131755463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // setting_iv is the last click source; adding another needs a new stored field here and a
        // matching detach in unbind().
        view = finder.findRequiredView(source, R.id.setting_iv, "method 'onViewClicked'");
        view2131755468 = view;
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
        // unbind() is single-use because its last step clears target and this check throws once
        // target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.signTv = null;
        target.statusTv = null;
        target.userHeadInIv = null;
        target.taHeadInIv = null;
        target.taHeadOutIv = null;
        target.userNickTv = null;
        target.taNickTv = null;
        target.statusLl = null;
        target.statusIv = null;
        target.statusTitleTv = null;
        target.statusDesTv = null;
        target.statusHintTv = null;
        target.settingDonView = null;
        target.loveMeDonView = null;
        target.submitIv = null;
        target.recyclerView = null;
        target.loveMeIv = null;
        target.bgView = null;

        // Each listener is removed before its stored view is nulled, because after that this
        // binding has no other reference to the view.
        view2131755475.setOnClickListener(null);
        view2131755475 = null;
        view2131755484.setOnClickListener(null);
        view2131755484 = null;
        view2131755470.setOnClickListener(null);
        view2131755470 = null;
        view2131755460.setOnClickListener(null);
        view2131755460 = null;
        view2131755461.setOnClickListener(null);
        view2131755461 = null;
        view2131755462.setOnClickListener(null);
        view2131755462 = null;
        view2131755463.setOnClickListener(null);
        view2131755463 = null;
        view2131755468.setOnClickListener(null);
        view2131755468 = null;

        this.target = null;
    }
}
