/*
 * Bridges Butter Knife's binder lookup to DebugAddTrendsActivity_ViewBinding, creating a fresh
 * binding for each bind call on the given activity.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugAddTrendsActivity_ViewBinder implements ViewBinder<DebugAddTrendsActivity> {
  @Override public Unbinder bind(Finder finder, DebugAddTrendsActivity target, Object source) {
    return new DebugAddTrendsActivity_ViewBinding<>(target, finder, source);
  }
}
