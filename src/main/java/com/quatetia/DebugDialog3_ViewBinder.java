/*
 * Bridges Butter Knife's binder lookup to DebugDialog3_ViewBinding, creating a fresh binding for
 * each bind call on the dialog.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugDialog3_ViewBinder implements ViewBinder<DebugDialog3> {
  @Override public Unbinder bind(Finder finder, DebugDialog3 target, Object source) {
    return new DebugDialog3_ViewBinding<>(target, finder, source);
  }
}
