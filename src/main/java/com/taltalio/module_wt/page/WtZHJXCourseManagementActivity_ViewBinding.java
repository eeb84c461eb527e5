/*
 * Binds WtZHJXCourseManagementActivity's @BindView fields. It extends
 * CommonTitleActivity_ViewBinding, so the constructor first lets the parent bind the title fields
 * from the same source view and then looks up this page's six views by id. The one-argument
 * constructor uses the window's decor view as the source. findRequiredViewAsType fails when an id
 * is missing or its view has another type. unbind is marked @CallSuper: it nulls this class's six
 * fields, clears its stored target and then calls super.unbind() so the parent releases its own
 * fields. A second call throws IllegalStateException from this class's own check, before the
 * parent is reached.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_wt.R;

public class WtZHJXCourseManagementActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtZHJXCourseManagementActivity target;

  @UiThread
  public WtZHJXCourseManagementActivity_ViewBinding(WtZHJXCourseManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtZHJXCourseManagementActivity_ViewBinding(WtZHJXCourseManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivPersonalCenterSexBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_sex_back, "field 'ivPersonalCenterSexBack'", ImageView.class);
    target.ivActivityZhjxCourseButton = Utils.findRequiredViewAsType(source, R.id.iv_activity_zhjx_course_button, "field 'ivActivityZhjxCourseButton'", ZJYGradientTextView.class);
    target.wtZhjxCourseCoursename = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_coursename, "field 'wtZhjxCourseCoursename'", TextView.class);
    target.wtZhjxCourseFullname = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_fullname, "field 'wtZhjxCourseFullname'", TextView.class);
    target.wtZhjxCourseChengjiWeight = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_chengji_weight, "field 'wtZhjxCourseChengjiWeight'", LinearLayout.class);
    target.wtZhjxCourseCourseimage = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_courseimage, "field 'wtZhjxCourseCourseimage'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtZHJXCourseManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonalCenterSexBack = null;
    target.ivActivityZhjxCourseButton = null;
    target.wtZhjxCourseCoursename = null;
    target.wtZhjxCourseFullname = null;
    target.wtZhjxCourseChengjiWeight = null;
    target.wtZhjxCourseCourseimage = null;

    super.unbind();
  }
}
