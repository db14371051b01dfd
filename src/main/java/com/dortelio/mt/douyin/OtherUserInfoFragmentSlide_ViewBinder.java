/*
 * ButterKnife entry point for OtherUserInfoFragmentSlide: bind builds an
 * OtherUserInfoFragmentSlide_ViewBinding for the target and source and returns it as the Unbinder.
 */
package com.dortelio.mt.douyin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserInfoFragmentSlide_ViewBinder implements ViewBinder<OtherUserInfoFragmentSlide> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoFragmentSlide target, Object source) {
    return new OtherUserInfoFragmentSlide_ViewBinding<>(target, finder, source);
  }
}
