/*
 * Connects FaceVerifyActivity's views to its fields and sends clicks on its three image buttons to
 * onViewClicked. The constructor finds each required view through the Finder and keeps the
 * clickable ones so unbind() can detach their listeners. unbind() nulls the target's fields,
 * removes the listeners and clears target, and may run only once.
 */
package com.dortelio.mt.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

public class FaceVerifyActivity_ViewBinding<T extends FaceVerifyActivity> implements Unbinder {
  protected T target;

  private View viewBackIv;

  private View viewRetryIv;

  private View viewExitIv;

  public FaceVerifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.successView = finder.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", LinearLayout.class);
    target.retryView = finder.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", LinearLayout.class);
    // All three buttons share onViewClicked, which tells them apart by the id of the View passed
    // in.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retry_iv, "field 'retry_iv' and method 'onViewClicked'");
    target.retry_iv = finder.castView(view, R.id.retry_iv, "field 'retry_iv'", ImageView.class);
    viewRetryIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_iv, "field 'exit_iv' and method 'onViewClicked'");
    target.exit_iv = finder.castView(view, R.id.exit_iv, "field 'exit_iv'", ImageView.class);
    viewExitIv = view;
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
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.successView = null;
    target.retryView = null;
    target.backIv = null;
    target.retry_iv = null;
    target.exit_iv = null;

    // Detaching the listeners drops their references to the target activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewRetryIv.setOnClickListener(null);
    viewRetryIv = null;
    viewExitIv.setOnClickListener(null);
    viewExitIv = null;

    this.target = null;
  }
}
