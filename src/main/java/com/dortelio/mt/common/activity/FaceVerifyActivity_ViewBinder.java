/*
 * Binder that creates a FaceVerifyActivity_ViewBinding for the given target, finder and source and
 * returns it as its Unbinder.
 */
package com.dortelio.mt.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceVerifyActivity_ViewBinder implements ViewBinder<FaceVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceVerifyActivity target, Object source) {
    return new FaceVerifyActivity_ViewBinding<>(target, finder, source);
  }
}
