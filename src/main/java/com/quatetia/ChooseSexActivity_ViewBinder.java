/*
 * Bridges Butter Knife's binder lookup to ChooseSexActivity_ViewBinding, creating a fresh binding
 * for each bind call on the given activity and source.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSexActivity_ViewBinder implements ViewBinder<ChooseSexActivity> {
  @Override public Unbinder bind(Finder finder, ChooseSexActivity target, Object source) {
    return new ChooseSexActivity_ViewBinding<>(target, finder, source);
  }
}
