/*
 * Binds the recording screen's views to fields of a VideoHeadRecordActivity and sends clicks on
 * seven of them to its single onViewClicked handler. The constructor looks up each view by id in
 * source through the Finder, casts it to the field's type and stores it on target. Clickable views
 * are also kept in this binding's own fields. unbind reverses all of this: it nulls the target's
 * fields, detaches each stored listener and drops target, so it works only once per binding.
 */
package com.dortelio.mt.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;
import com.luck.picture.lib.ugc.shortvideo.view.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * T may be any subclass of VideoHeadRecordActivity. target stays referenced until unbind sets it
 * to null, and a null target marks the binding as already cleared.
 */
public class VideoHeadRecordActivity_ViewBinding<T extends VideoHeadRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener. All seven
   * are assigned in the constructor right after their casts.
   */
  private View view2131755404;

  private View view2131755608;

  private View view2131755611;

  private View view2131755606;

  private View view2131755612;

  private View view2131755607;

  private View view2131755613;

  public VideoHeadRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type makes the Finder throw
    // here. The string argument is the description used in that error.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131755404 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables. All seven
    // listeners call the same onViewClicked, so that method must tell the views apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_torch, "field 'ivTorch' and method 'onViewClicked'");
    target.ivTorch = finder.castView(view, R.id.iv_torch, "field 'ivTorch'", ImageView.class);
    view2131755608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this
    // binding.
    target.rlTopController = finder.findRequiredViewAsType(source, R.id.rl_top_controller, "field 'rlTopController'", RelativeLayout.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.recordProgressView = finder.findRequiredViewAsType(source, R.id.record_progress_view, "field 'recordProgressView'", RecordProgressView.class);
    target.progressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = finder.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    view2131755611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view2131755606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_record, "field 'ivStartRecord' and method 'onViewClicked'");
    target.ivStartRecord = finder.castView(view, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    view2131755612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", ImageView.class);
    view2131755607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_beautiful, "field 'ivBeautiful' and method 'onViewClicked'");
    target.ivBeautiful = finder.castView(view, R.id.iv_beautiful, "field 'ivBeautiful'", ImageView.class);
    view2131755613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomController = finder.findRequiredViewAsType(source, R.id.rl_bottom_controller, "field 'rlBottomController'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's views; any activity code that reads them after
    // unbind gets null.
    target.ivClose = null;
    target.ivTorch = null;
    target.rlTopController = null;
    target.videoView = null;
    target.recordProgressView = null;
    target.progressTime = null;
    target.tvHint = null;
    target.ivSwitchCamera = null;
    target.btnDelete = null;
    target.ivStartRecord = null;
    target.btnCommit = null;
    target.ivBeautiful = null;
    target.rlBottomController = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds the activity through target.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755608.setOnClickListener(null);
    view2131755608 = null;
    view2131755611.setOnClickListener(null);
    view2131755611 = null;
    view2131755606.setOnClickListener(null);
    view2131755606 = null;
    view2131755612.setOnClickListener(null);
    view2131755612 = null;
    view2131755607.setOnClickListener(null);
    view2131755607 = null;
    view2131755613.setOnClickListener(null);
    view2131755613 = null;

    this.target = null;
  }
}
