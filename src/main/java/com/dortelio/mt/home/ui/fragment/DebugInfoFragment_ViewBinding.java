/*
 * Binds DebugInfoFragment's views and its two click handlers, and undoes both in unbind. The
 * panels are bound as plain View because the target's fields are typed View. navToMyBottle and
 * back get listeners but no field, so the views are kept here only to clear those listeners later.
 */
package com.dortelio.mt.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

public class DebugInfoFragment_ViewBinding<T extends DebugInfoFragment> implements Unbinder {
  protected T target;

  private View navToMyBottleView;

  private View backView;

  public DebugInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing, so the fragment's later uses of these fields can
    // count on a bound view.
    target.infoList = finder.findRequiredView(source, R.id.infoList, "field 'infoList'");
    target.myBottles = finder.findRequiredView(source, R.id.myBottles, "field 'myBottles'");
    target.bottleRecycler = finder.findRequiredViewAsType(source, R.id.bottleRecycler, "field 'bottleRecycler'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.back_iv = finder.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.navToMyBottle, "method 'navToMyBottle'");
    navToMyBottleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToMyBottle();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infoList = null;
    target.myBottles = null;
    target.bottleRecycler = null;
    target.swipeRefresh = null;
    target.back_iv = null;

    // The anonymous listeners hold the target. Clearing them stops these views from keeping the
    // fragment reachable after unbind.
    navToMyBottleView.setOnClickListener(null);
    navToMyBottleView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
