/*
 * Binds the @BindView fields of WtZHJXCourseDialogActivity. It looks up each id in a source view,
 * which is the window's decor view when the one-argument constructor is used, and stores the typed
 * view in the matching field. findRequiredViewAsType fails at bind time when a view is missing or
 * has a different type, so every id must exist in the activity's layout. unbind sets all eight
 * fields to null and clears the stored target, so a second call throws IllegalStateException
 * instead of clearing them again. The content view must already be set before binding, since the
 * lookups run on the window's current view tree.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtZHJXCourseDialogActivity_ViewBinding implements Unbinder {
  private WtZHJXCourseDialogActivity target;

  @UiThread
  public WtZHJXCourseDialogActivity_ViewBinding(WtZHJXCourseDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtZHJXCourseDialogActivity_ViewBinding(WtZHJXCourseDialogActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", ConstraintLayout.class);
    target.wtZhjxCourseRv = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_rv, "field 'wtZhjxCourseRv'", RecyclerView.class);
    target.wtZhjxCourseDqzh = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_dqzh, "field 'wtZhjxCourseDqzh'", TextView.class);
    target.wtZhjxCourseRvLl = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_rv_ll, "field 'wtZhjxCourseRvLl'", LinearLayout.class);
    target.wtZhjxCourseRvZymc = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_rv_zymc, "field 'wtZhjxCourseRvZymc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtZHJXCourseDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;
    target.ivTitle = null;
    target.topContainer = null;
    target.wtZhjxCourseRv = null;
    target.wtZhjxCourseDqzh = null;
    target.wtZhjxCourseRvLl = null;
    target.wtZhjxCourseRvZymc = null;
  }
}
