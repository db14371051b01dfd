/*
 * Binds a DebugMyFragment to its layout. The constructor finds four views for the fragment's
 * fields and attaches debounced click listeners that call editNickname, saveInfo, opinion and set.
 * The views that hold listeners are kept so unbind can remove them. unbind then nulls the fields
 * and target, and a second call throws.
 */
package com.dortelio.mt.home.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

public class DebugMyFragment_ViewBinding<T extends DebugMyFragment> implements Unbinder {
  protected T target;

  private View editView;

  private View wrapView;

  private View opinionView;

  private View setView;

  public DebugMyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.box = finder.findRequiredView(source, R.id.box, "field 'box'");
    // The edit view is looked up once and used twice: for the field, after a checked cast to
    // ImageView, and for the editNickname listener.
    View view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'editNickname'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNickname();
      }
    });
    // The wrap view triggers saveInfo, which acts only when the typed nickname differs from the
    // last loaded or saved one.
    view = finder.findRequiredView(source, R.id.wrap, "method 'saveInfo'");
    wrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.opinion, "method 'opinion'");
    opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.opinion();
      }
    });
    view = finder.findRequiredView(source, R.id.set, "method 'set'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.nickname = null;
    target.box = null;
    target.edit = null;

    // Listeners are removed before the references, so the views stop holding anonymous classes
    // that reference target.
    editView.setOnClickListener(null);
    editView = null;
    wrapView.setOnClickListener(null);
    wrapView = null;
    opinionView.setOnClickListener(null);
    opinionView = null;
    setView.setOnClickListener(null);
    setView = null;

    this.target = null;
  }
}
