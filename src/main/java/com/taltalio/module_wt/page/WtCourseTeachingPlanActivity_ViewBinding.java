/*
 * Binds the five views that the plan activity declares with @BindView after the superclass binds
 * its own. Each view is looked up by id in the source view and assigned to the activity's field.
 * unbind clears these fields and then calls super.unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtCourseTeachingPlanActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtCourseTeachingPlanActivity target;

  public WtCourseTeachingPlanActivity_ViewBinding(WtCourseTeachingPlanActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WtCourseTeachingPlanActivity_ViewBinding(WtCourseTeachingPlanActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivCourseAllnum = Utils.findRequiredViewAsType(source, R.id.iv_course_allnum, "field 'ivCourseAllnum'", TextView.class);
    target.ivCourseTeachingButton = Utils.findRequiredViewAsType(source, R.id.iv_course_teaching_button, "field 'ivCourseTeachingButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    WtCourseTeachingPlanActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind hits this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivCourseAllnum = null;
    target.ivCourseTeachingButton = null;

    // The superclass releases its own bindings only after this class's fields are cleared.
    super.unbind();
  }
}
