/*
 * Binds the cover image and its root layout from a root view into SgPlayerNormalFragment, and
 * releases them on unbind.
 */
package com.taltalio.module_study.page.course_study.single.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

@SuppressWarnings("ALL")
public class SgPlayerNormalFragment_ViewBinding implements Unbinder {
  private SgPlayerNormalFragment target;

  public SgPlayerNormalFragment_ViewBinding(SgPlayerNormalFragment target, View source) {
    this.target = target;

    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseCoverRoot = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_root, "field 'ivCourseCoverRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SgPlayerNormalFragment target = this.target;
    // A second unbind throws, since target was nulled by the first; nulling the fields stops the
    // fragment holding on to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseCover = null;
    target.ivCourseCoverRoot = null;
  }
}
