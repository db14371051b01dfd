/*
 * Binds VideoHeadRecordActivity by returning a VideoHeadRecordActivity_ViewBinding for the target,
 * finder and source; it serves as the Unbinder.
 */
package com.dortelio.mt.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoHeadRecordActivity_ViewBinder implements ViewBinder<VideoHeadRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoHeadRecordActivity target, Object source) {
    return new VideoHeadRecordActivity_ViewBinding<>(target, finder, source);
  }
}
