/*
 * Fills ConversationFragment's title bar, split line, title text, tab switch and view pager from
 * the source view, and clears them again on unbind.
 */
package com.dortelio.mt.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dortelio.mt.R;
import com.mm.framework.tablayout.CommonTabLayout;

public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  public ConversationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source, so a layout without any of these
    // views fails here rather than later.
    target.titleBar = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.splitLine = finder.findRequiredView(source, R.id.splitLine, "field 'splitLine'");
    target.singletitle = finder.findRequiredViewAsType(source, R.id.fragment_conversation_title, "field 'singletitle'", TextView.class);
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.splitLine = null;
    target.singletitle = null;
    target.switchMultiButton = null;
    target.viewPager = null;

    this.target = null;
  }
}
