/*
 * Binds the two text views of VrBaseInfoFragment under a given root view and releases them in
 * unbind.
 */
package com.taltalio.module_study.page.course_study.single;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class VrBaseInfoFragment_ViewBinding implements Unbinder {
  private VrBaseInfoFragment target;

  /**
   * There is no decor-view constructor because a fragment has no window of its own. The caller
   * must pass the inflated fragment view as source.
   */
  public VrBaseInfoFragment_ViewBinding(VrBaseInfoFragment target, View source) {
    this.target = target;

    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", TextView.class);
    target.iv_content_2 = Utils.findRequiredViewAsType(source, R.id.iv_content_2, "field 'iv_content_2'", TextView.class);
  }

  @Override
  public void unbind() {
    VrBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    target.iv_content = null;
    target.iv_content_2 = null;
  }
}
