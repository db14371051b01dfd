/*
 * Binds a DebugMainFragment to its layout. The constructor looks up each required view by id,
 * stores twelve of them into the fragment's fields, and attaches click listeners that call eight
 * of the fragment's methods. Each view that gets a listener is also kept in a private field so
 * that unbind can detach the listener later. Construction and unbind must happen in that order and
 * once each: unbind clears the fragment's fields, the listeners and the target, and a second
 * unbind throws.
 */
package com.dortelio.mt.home.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;
import com.dortelio.mt.common.widget.ninegrid4.MultiImageView;

public class DebugMainFragment_ViewBinding<T extends DebugMainFragment> implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the following View fields are kept only so unbind can remove their click listeners.
   * Nothing else here reads them.
   */
  private View publishView;

  private View getDynamicDataView;

  private View publicDynamicView;

  private View hiddenAllBoxView;

  private View cancelView;

  private View closeDriftBottleBoxView;

  private View chatView;

  private View addPhotoView;

  /**
   * Each ButterKnife finder lookup throws if source has no view with the id, and the quoted
   * description goes into the error message. A layout missing any of these views therefore fails
   * here rather than on first use. The AsType variants also cast, and fail on a view of a
   * different class.
   */
  public DebugMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.driftBottleWrap = finder.findRequiredViewAsType(source, R.id.driftBottleWrap, "field 'driftBottleWrap'", ViewGroup.class);
    target.publishDynamicBox = finder.findRequiredView(source, R.id.publishDynamicBox, "field 'publishDynamicBox'");
    target.driftBottleBox = finder.findRequiredView(source, R.id.driftBottleBox, "field 'driftBottleBox'");
    target.driftBottleCoverd = finder.findRequiredViewAsType(source, R.id.driftBottleCoverd, "field 'driftBottleCoverd'", ViewGroup.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.throwDriftBottle = finder.findRequiredViewAsType(source, R.id.throwDriftBottle, "field 'throwDriftBottle'", ImageView.class);
    target.trendsNine = finder.findRequiredViewAsType(source, R.id.trendsNine, "field 'trendsNine'", MultiImageView.class);
    target.contentInput = finder.findRequiredViewAsType(source, R.id.contentInput, "field 'contentInput'", EditText.class);
    // One lookup serves both the publish field and the publish click handler, so the same View is
    // stored in target.publish and publishView.
    View view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'publish'");
    target.publish = view;
    publishView = view;
    // ButterKnife's debouncing listener drops further clicks until a runnable it posts re-enables
    // it, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    // From here the local variable is reused for each lookup. Only the private fields keep the
    // references.
    view = finder.findRequiredView(source, R.id.getDynamicData, "method 'getDynamicData'");
    getDynamicDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDynamicData();
      }
    });
    view = finder.findRequiredView(source, R.id.publicDynamic, "method 'publicDynamic'");
    publicDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicDynamic();
      }
    });
    // A tap on the view with id wrap calls hiddenAllBox. The id and the method name differ, so
    // trace this handler by id.
    view = finder.findRequiredView(source, R.id.wrap, "method 'hiddenAllBox'");
    hiddenAllBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hiddenAllBox();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.closeDriftBottleBox, "method 'closeDriftBottleBox'");
    closeDriftBottleBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDriftBottleBox();
      }
    });
    // The chat view calls navToMiChatActivity, another pairing where the id and the method name
    // differ.
    view = finder.findRequiredView(source, R.id.chat, "method 'navToMiChatActivity'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToMiChatActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.addPhoto, "method 'addPhoto'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the null check and the clearing below work on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields stops the fragment from holding the view hierarchy after
    // unbinding.
    target.driftBottleWrap = null;
    target.publishDynamicBox = null;
    target.driftBottleBox = null;
    target.driftBottleCoverd = null;
    target.nickname = null;
    target.time = null;
    target.avatar = null;
    target.content = null;
    target.throwDriftBottle = null;
    target.trendsNine = null;
    target.contentInput = null;
    target.publish = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep the
    // anonymous listeners, which hold target and call into it.
    publishView.setOnClickListener(null);
    publishView = null;
    getDynamicDataView.setOnClickListener(null);
    getDynamicDataView = null;
    publicDynamicView.setOnClickListener(null);
    publicDynamicView = null;
    hiddenAllBoxView.setOnClickListener(null);
    hiddenAllBoxView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeDriftBottleBoxView.setOnClickListener(null);
    closeDriftBottleBoxView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
