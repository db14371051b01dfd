/*
 * ButterKnife entry point for OtherUserInfoFragment4: bind builds an
 * OtherUserInfoFragment4_ViewBinding, whose constructor does every lookup, and returns it as the
 * Unbinder.
 */
package com.dortelio.mt.douyin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserInfoFragment4_ViewBinder implements ViewBinder<OtherUserInfoFragment4> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoFragment4 target, Object source) {
    return new OtherUserInfoFragment4_ViewBinding<>(target, finder, source);
  }
}
