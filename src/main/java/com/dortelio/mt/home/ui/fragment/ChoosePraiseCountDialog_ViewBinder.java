package com.dortelio.mt.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills ChoosePraiseCountDialog's view fields from source.
 */
public final class ChoosePraiseCountDialog_ViewBinder implements ViewBinder<ChoosePraiseCountDialog> {
  @Override
  public Unbinder bind(Finder finder, ChoosePraiseCountDialog target, Object source) {
    return new ChoosePraiseCountDialog_ViewBinding<>(target, finder, source);
  }
}
