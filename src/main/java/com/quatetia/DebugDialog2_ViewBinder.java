/*
 * Bridges Butter Knife's binder lookup to DebugDialog2_ViewBinding, creating a fresh binding for
 * each bind call on the dialog.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugDialog2_ViewBinder implements ViewBinder<DebugDialog2> {
  @Override public Unbinder bind(Finder finder, DebugDialog2 target, Object source) {
    return new DebugDialog2_ViewBinding<>(target, finder, source);
  }
}
