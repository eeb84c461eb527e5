/*
 * Binds the score detail screen's four views by resource id and clears them again on unbind. The
 * superclass binding runs first for the shared title views, and the four fields are filled before
 * any lifecycle code reads them.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class DsStudentScoreDetailByTeacher_ViewBinding extends CommonTitleActivity_ViewBinding {
  private DsStudentScoreDetailByTeacher target;

  @UiThread
  public DsStudentScoreDetailByTeacher_ViewBinding(DsStudentScoreDetailByTeacher target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DsStudentScoreDetailByTeacher_ViewBinding(DsStudentScoreDetailByTeacher target,
      View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if the id is absent from the layout, or if the view is not the
    // declared type.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", TextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.ivScoreCj = Utils.findRequiredView(source, R.id.iv_score_cj, "field 'ivScoreCj'");
  }

  @Override
  public void unbind() {
    DsStudentScoreDetailByTeacher target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivScore = null;
    target.ivName = null;
    target.ivScoreCj = null;

    // The subclass clears its own fields first and then lets the parent release the title views.
    super.unbind();
  }
}
