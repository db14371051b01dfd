/*
 * Bridges Butter Knife's binder lookup to DebugDialog1_ViewBinding, creating a fresh binding for
 * each bind call on the dialog.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugDialog1_ViewBinder implements ViewBinder<DebugDialog1> {
  @Override public Unbinder bind(Finder finder, DebugDialog1 target, Object source) {
    return new DebugDialog1_ViewBinding<>(target, finder, source);
  }
}
