/*
 * Binds the photo preview screen's views into a PhotoPreViewActivity2 and releases them again. The
 * constructor looks up twelve views by id in the given source and stores each one in the matching
 * field of the target activity, and unbind sets the same fields back to null. The binding holds
 * the target from construction until unbind, so unbind can run only once per binding.
 */
package com.dortelio.mt.home.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dortelio.mt.R;
import com.dortelio.mt.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

public class PhotoPreViewActivity2_ViewBinding<T extends PhotoPreViewActivity2> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so a null value means the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Each lookup uses Butter Knife's Finder to find the id in source and cast it to the given
   * class; the quoted field name appears only in the error that is thrown when a view is missing
   * or has the wrong type.
   */
  public PhotoPreViewActivity2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.ivTopaccusationuser = finder.findRequiredViewAsType(source, R.id.iv_topaccusationuser, "field 'ivTopaccusationuser'", ImageView.class);
    target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.ivTopmore = finder.findRequiredViewAsType(source, R.id.iv_topmore, "field 'ivTopmore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently nulling fields that may already have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.rootView = null;
    target.tvPager = null;
    target.ivTopback = null;
    target.ivTopaccusationuser = null;
    target.sbEvaluationno = null;
    target.tvEvaluationno = null;
    target.layoutEvaluationno = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.layoutEvaluationok = null;
    target.ivTopmore = null;

    // Clearing the target last makes any later unbind call hit the null check above.
    this.target = null;
  }
}
