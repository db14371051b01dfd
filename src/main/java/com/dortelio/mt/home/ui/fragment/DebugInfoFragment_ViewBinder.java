/*
 * Hands back a new DebugInfoFragment_ViewBinding, which binds the target's views and clicks and
 * serves as their Unbinder.
 */
package com.dortelio.mt.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugInfoFragment_ViewBinder implements ViewBinder<DebugInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, DebugInfoFragment target, Object source) {
    return new DebugInfoFragment_ViewBinding<>(target, finder, source);
  }
}
