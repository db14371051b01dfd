/*
 * Gives Butter Knife its entry point for SystemSettingActivity: bind builds a
 * SystemSettingActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dortelio.mt.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingActivity_ViewBinder implements ViewBinder<SystemSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity target, Object source) {
    return new SystemSettingActivity_ViewBinding<>(target, finder, source);
  }
}
