/*
 * Lets ButterKnife bind a SetMemoNameDialog by creating a SetMemoNameDialog_ViewBinding, whose
 * Unbinder later releases those bindings.
 */
package com.dortelio.mt.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetMemoNameDialog_ViewBinder implements ViewBinder<SetMemoNameDialog> {
  @Override
  public Unbinder bind(Finder finder, SetMemoNameDialog target, Object source) {
    return new SetMemoNameDialog_ViewBinding<>(target, finder, source);
  }
}
