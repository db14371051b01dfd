/*
 * Hands DebugMainFragment's view binding to Butter Knife by creating a
 * DebugMainFragment_ViewBinding for the given target and source.
 */
package com.dortelio.mt.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugMainFragment_ViewBinder implements ViewBinder<DebugMainFragment> {
  @Override
  public Unbinder bind(Finder finder, DebugMainFragment target, Object source) {
    return new DebugMainFragment_ViewBinding<>(target, finder, source);
  }
}
