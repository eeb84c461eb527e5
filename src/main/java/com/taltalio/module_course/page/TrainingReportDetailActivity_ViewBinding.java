/*
 * Binds TrainingReportDetailActivity's annotated view fields to views found in a source view, and
 * releases them again. The constructor lets the base class bind its own fields first, then finds
 * each field's view by id, checks its type and assigns it to the activity. unbind nulls the same
 * fields, marks the binding as cleared by dropping target, and lets the base class unbind last. A
 * binding can be unbound once; a second unbind throws.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.other.list.DGJRefreshView;
import com.taltalio.module_course.R;

public class TrainingReportDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TrainingReportDetailActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set, or
   * every required lookup below fails.
   */
  public TrainingReportDetailActivity_ViewBinding(TrainingReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingReportDetailActivity_ViewBinding(TrainingReportDetailActivity target,
      View source) {
    // The base binding runs first, so the fields of CommonTitleActivity are assigned before this
    // activity's own.
    super(target, source);

    this.target = target;

    // Each lookup is required. If the id is missing from source, or the view is not of the given
    // class, it throws IllegalStateException naming the field from the quoted description. A
    // layout change that drops or retypes one of these views therefore fails here, at bind time.
    target.iv_behavioral_data_list = Utils.findRequiredViewAsType(source, R.id.iv_behavioral_data_list, "field 'iv_behavioral_data_list'", RecyclerView.class);
    target.iv_training_score = Utils.findRequiredViewAsType(source, R.id.iv_training_score, "field 'iv_training_score'", TextView.class);
    target.iv_report_title = Utils.findRequiredViewAsType(source, R.id.iv_report_title, "field 'iv_report_title'", TextView.class);
    target.iv_report_finish_time = Utils.findRequiredViewAsType(source, R.id.iv_report_finish_time, "field 'iv_report_finish_time'", TextView.class);
    target.iv_stu_avatar = Utils.findRequiredViewAsType(source, R.id.iv_stu_avatar, "field 'iv_stu_avatar'", RoundedImageView.class);
    target.iv_stu_name = Utils.findRequiredViewAsType(source, R.id.iv_stu_name, "field 'iv_stu_name'", TextView.class);
    target.iv_stu_sex = Utils.findRequiredViewAsType(source, R.id.iv_stu_sex, "field 'iv_stu_sex'", TextView.class);
    target.iv_stu_student_id = Utils.findRequiredViewAsType(source, R.id.iv_stu_student_id, "field 'iv_stu_student_id'", TextView.class);
    target.iv_stu_school = Utils.findRequiredViewAsType(source, R.id.iv_stu_school, "field 'iv_stu_school'", TextView.class);
    target.iv_stu_profession = Utils.findRequiredViewAsType(source, R.id.iv_stu_profession, "field 'iv_stu_profession'", TextView.class);
    target.iv_stu_class = Utils.findRequiredViewAsType(source, R.id.iv_stu_class, "field 'iv_stu_class'", TextView.class);
    target.iv_info_update_time = Utils.findRequiredViewAsType(source, R.id.iv_info_update_time, "field 'iv_info_update_time'", TextView.class);
    target.iv_tra_name = Utils.findRequiredViewAsType(source, R.id.iv_tra_name, "field 'iv_tra_name'", TextView.class);
    target.iv_tra_course = Utils.findRequiredViewAsType(source, R.id.iv_tra_course, "field 'iv_tra_course'", TextView.class);
    target.iv_tra_teacher = Utils.findRequiredViewAsType(source, R.id.iv_tra_teacher, "field 'iv_tra_teacher'", TextView.class);
    target.iv_tra_ori = Utils.findRequiredViewAsType(source, R.id.iv_tra_ori, "field 'iv_tra_ori'", TextView.class);
    target.iv_tra_type = Utils.findRequiredViewAsType(source, R.id.iv_tra_type, "field 'iv_tra_type'", TextView.class);
    target.iv_tra_course_type = Utils.findRequiredViewAsType(source, R.id.iv_tra_course_type, "field 'iv_tra_course_type'", TextView.class);
    target.iv_pro1 = Utils.findRequiredViewAsType(source, R.id.iv_pro1, "field 'iv_pro1'", ShadowProgressView.class);
    target.iv_pro1_txt = Utils.findRequiredViewAsType(source, R.id.iv_pro1_txt, "field 'iv_pro1_txt'", TextView.class);
    target.iv_pro1_time = Utils.findRequiredViewAsType(source, R.id.iv_pro1_time, "field 'iv_pro1_time'", TextView.class);
    target.iv_pro2 = Utils.findRequiredViewAsType(source, R.id.iv_pro2, "field 'iv_pro2'", ShadowProgressView.class);
    target.iv_pro2_txt = Utils.findRequiredViewAsType(source, R.id.iv_pro2_txt, "field 'iv_pro2_txt'", TextView.class);
    target.iv_pro3 = Utils.findRequiredViewAsType(source, R.id.iv_pro3, "field 'iv_pro3'", ShadowProgressView.class);
    target.iv_pro3_txt = Utils.findRequiredViewAsType(source, R.id.iv_pro3_txt, "field 'iv_pro3_txt'", TextView.class);
    // The view must be a DGJRefreshView, because the activity calls its DGJ load-more and refresh
    // methods.
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", DGJRefreshView.class);
    target.iv_study_behavior = Utils.findRequiredViewAsType(source, R.id.iv_study_behavior, "field 'iv_study_behavior'", LinearLayout.class);
    target.iv_study_behavior_size = Utils.findRequiredViewAsType(source, R.id.iv_study_behavior_size, "field 'iv_study_behavior_size'", TextView.class);
    target.iv_page_container = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'iv_page_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local and nulled before the views are released, so a second call
    // finds null and throws.
    TrainingReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; the activity must not
    // use these fields after unbind.
    target.iv_behavioral_data_list = null;
    target.iv_training_score = null;
    target.iv_report_title = null;
    target.iv_report_finish_time = null;
    target.iv_stu_avatar = null;
    target.iv_stu_name = null;
    target.iv_stu_sex = null;
    target.iv_stu_student_id = null;
    target.iv_stu_school = null;
    target.iv_stu_profession = null;
    target.iv_stu_class = null;
    target.iv_info_update_time = null;
    target.iv_tra_name = null;
    target.iv_tra_course = null;
    target.iv_tra_teacher = null;
    target.iv_tra_ori = null;
    target.iv_tra_type = null;
    target.iv_tra_course_type = null;
    target.iv_pro1 = null;
    target.iv_pro1_txt = null;
    target.iv_pro1_time = null;
    target.iv_pro2 = null;
    target.iv_pro2_txt = null;
    target.iv_pro3 = null;
    target.iv_pro3_txt = null;
    target.iv_refresh = null;
    target.iv_study_behavior = null;
    target.iv_study_behavior_size = null;
    target.iv_page_container = null;

    // The base class is unbound after this subclass's fields, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
