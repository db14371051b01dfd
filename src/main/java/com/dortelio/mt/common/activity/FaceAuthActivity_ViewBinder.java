/*
 * Plugs FaceAuthActivity into ButterKnife's Finder-based binding. bind() returns a new
 * FaceAuthActivity_ViewBinding, built from target, finder and source, as the Unbinder.
 */
package com.dortelio.mt.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceAuthActivity_ViewBinder implements ViewBinder<FaceAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceAuthActivity target, Object source) {
    return new FaceAuthActivity_ViewBinding<>(target, finder, source);
  }
}
