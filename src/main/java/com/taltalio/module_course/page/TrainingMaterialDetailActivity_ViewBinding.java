/*
 * Binds the activity's view fields to views found by id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. The
 * superclass binds its own fields before these.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class TrainingMaterialDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private TrainingMaterialDetailActivity target;

  @UiThread
  public TrainingMaterialDetailActivity_ViewBinding(TrainingMaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingMaterialDetailActivity_ViewBinding(TrainingMaterialDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup must find a view of the given type. The string names the field for the exception
    // thrown when the id is missing or the view has another type.
    target.iv_res_container = Utils.findRequiredViewAsType(source, R.id.iv_res_container, "field 'iv_res_container'", Group.class);
    target.iv_fj_icon = Utils.findRequiredViewAsType(source, R.id.iv_fj_icon, "field 'iv_fj_icon'", ImageView.class);
    target.iv_fj_name = Utils.findRequiredViewAsType(source, R.id.iv_fj_name, "field 'iv_fj_name'", TextView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.iv_push_time = Utils.findRequiredViewAsType(source, R.id.iv_push_time, "field 'iv_push_time'", TextView.class);
    target.iv_browse_number = Utils.findRequiredViewAsType(source, R.id.iv_browse_number, "field 'iv_browse_number'", TextView.class);
    target.iv_author = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'iv_author'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", TextView.class);
    target.iv_page_container = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'iv_page_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainingMaterialDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call. This class's fields
    // are nulled before the superclass unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_res_container = null;
    target.iv_fj_icon = null;
    target.iv_fj_name = null;
    target.iv_name = null;
    target.iv_push_time = null;
    target.iv_browse_number = null;
    target.iv_author = null;
    target.iv_content = null;
    target.iv_page_container = null;

    super.unbind();
  }
}
