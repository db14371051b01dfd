/*
 * Binds the choose-sex screen's views into the activity's fields by resource id, and sends
 * avatar-image clicks to selectAvatar through a debounced listener. The constructor does all the
 * lookups and wiring at once. unbind reverses this by nulling each bound field, detaching the
 * click listener and dropping the target, so the pair must be called in that order and only once
 * each.
 */
package com.quatetia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dortelio.mt.R;

public class ChooseSexActivity_ViewBinding<T extends ChooseSexActivity> implements Unbinder {
  protected T target;

  private View quickHeadView;

  public ChooseSexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: Butter Knife fails the whole bind with an error naming the field when
    // this id is absent from the source.
    target.rbCommit = finder.findRequiredView(source, R.id.login_commit_btn, "field 'rbCommit'");
    target.userAgreement = finder.findRequiredViewAsType(source, R.id.quick_login_user_agreement, "field 'userAgreement'", TextView.class);
    target.userPrivacy = finder.findRequiredViewAsType(source, R.id.quick_login_user_privacy, "field 'userPrivacy'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.quick_login_head_image, "field 'mQuickHead' and method 'selectAvatar'");
    target.mQuickHead = finder.castView(view, R.id.quick_login_head_image, "field 'mQuickHead'", ImageView.class);
    // Keeps the clickable view itself so unbind can still detach its listener after the activity's
    // field has been nulled.
    quickHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    target.mNameEdit = finder.findRequiredViewAsType(source, R.id.quick_login_name_edit, "field 'mNameEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCommit = null;
    target.userAgreement = null;
    target.userPrivacy = null;
    target.mQuickHead = null;
    target.mNameEdit = null;

    // Detaching the listener stops the anonymous listener from holding the activity after
    // unbinding.
    quickHeadView.setOnClickListener(null);
    quickHeadView = null;

    this.target = null;
  }
}
