/*
 * Creates a DebugPersonalFragment_ViewBinding for the target and returns it as the Unbinder that
 * later releases the binding.
 */
package com.dortelio.mt.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugPersonalFragment_ViewBinder implements ViewBinder<DebugPersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, DebugPersonalFragment target, Object source) {
    return new DebugPersonalFragment_ViewBinding<DebugPersonalFragment>(target, finder, source);
  }
}
