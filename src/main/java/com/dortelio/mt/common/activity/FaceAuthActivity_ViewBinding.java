/*
 * Wires a FaceAuthActivity's views to its fields and click handlers. The constructor looks up each
 * required view in source through the Finder and stores it in the target's field. For four
 * clickable views it also attaches a debouncing listener that calls a target method, and keeps
 * those four views in private fields. unbind() reverses this: it nulls the target's view fields,
 * detaches the four listeners and clears target, so it may run only once after construction.
 */
package com.dortelio.mt.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

public class FaceAuthActivity_ViewBinding<T extends FaceAuthActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Views that hold click listeners, kept so unbind can remove the listeners, including for
   * camera_view, which has no target field.
   */
  private View viewImgModifyHead;

  private View viewRestartFace;

  private View viewStartFace;

  private View viewCameraView;

  public FaceAuthActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredView call fails with the quoted description if the id is absent from
    // source, so the layout must contain every one of these ids.
    target.img_user_headpho = finder.findRequiredViewAsType(source, R.id.img_user_headpho, "field 'img_user_headpho'", ImageView.class);
    target.tv_notice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.real_head_iv = finder.findRequiredViewAsType(source, R.id.real_head_iv, "field 'real_head_iv'", ImageView.class);
    target.successView = finder.findRequiredView(source, R.id.face_auth_success_view, "field 'successView'");
    target.waitView = finder.findRequiredView(source, R.id.review_view, "field 'waitView'");
    target.unAuthView = finder.findRequiredView(source, R.id.start_face_view, "field 'unAuthView'");
    target.reviewTv = finder.findRequiredViewAsType(source, R.id.review_tv, "field 'reviewTv'", TextView.class);
    // Looked up once as a plain View so the same instance serves both the typed field and the
    // click listener.
    view = finder.findRequiredView(source, R.id.img_modify_head, "field 'img_modify_head' and method 'replaceHead'");
    target.img_modify_head = finder.castView(view, R.id.img_modify_head, "field 'img_modify_head'", ImageView.class);
    viewImgModifyHead = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to replaceHead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replaceHead();
      }
    });
    target.camera_icon = finder.findRequiredViewAsType(source, R.id.camera_icon, "field 'camera_icon'", ImageView.class);
    // The field name differs from its id; the binding goes by R.id.iv1.
    target.face_auth_success_bt_icon = finder.findRequiredViewAsType(source, R.id.iv1, "field 'face_auth_success_bt_icon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.restart_face_iv, "field 'restart_face_iv' and method 'restartFace'");
    target.restart_face_iv = finder.castView(view, R.id.restart_face_iv, "field 'restart_face_iv'", ImageView.class);
    viewRestartFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restartFace();
      }
    });
    target.replace_iv = finder.findRequiredViewAsType(source, R.id.replace_iv, "field 'replace_iv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.start_face_iv, "field 'start_face_iv' and method 'startFace'");
    target.start_face_iv = finder.castView(view, R.id.start_face_iv, "field 'start_face_iv'", ImageView.class);
    viewStartFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFace();
      }
    });
    // Only a click handler is bound here, and the activity gets no field for this view.
    view = finder.findRequiredView(source, R.id.camera_view, "method 'openCamera'");
    viewCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call after clearing, fails here rather than hitting null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_user_headpho = null;
    target.tv_notice = null;
    target.real_head_iv = null;
    target.successView = null;
    target.waitView = null;
    target.unAuthView = null;
    target.reviewTv = null;
    target.img_modify_head = null;
    target.camera_icon = null;
    target.face_auth_success_bt_icon = null;
    target.restart_face_iv = null;
    target.replace_iv = null;
    target.start_face_iv = null;

    // Removing the listeners releases the anonymous classes that hold the target, so the activity
    // is no longer reachable through its views.
    viewImgModifyHead.setOnClickListener(null);
    viewImgModifyHead = null;
    viewRestartFace.setOnClickListener(null);
    viewRestartFace = null;
    viewStartFace.setOnClickListener(null);
    viewStartFace = null;
    viewCameraView.setOnClickListener(null);
    viewCameraView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
