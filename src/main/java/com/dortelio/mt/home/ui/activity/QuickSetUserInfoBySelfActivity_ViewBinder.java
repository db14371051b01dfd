/*
 * Butter Knife's entry point for QuickSetUserInfoBySelfActivity: bind builds the binding that
 * fills the view fields and returns it as the Unbinder.
 */
package com.dortelio.mt.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickSetUserInfoBySelfActivity_ViewBinder implements ViewBinder<QuickSetUserInfoBySelfActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickSetUserInfoBySelfActivity target, Object source) {
    return new QuickSetUserInfoBySelfActivity_ViewBinding<>(target, finder, source);
  }
}
