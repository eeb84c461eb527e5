/*
 * Connects each view field of DsStudentActivity to its view in the layout and later releases them.
 * The one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor lets the superclass bind first, then looks up the activity's twenty-two views by id
 * and assigns them. unbind clears those fields and then hands over to the superclass, and it may
 * run only once per binding.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class DsStudentActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, which uses the
   * null to reject a second call.
   */
  private DsStudentActivity target;

  /**
   * Views are searched below the window's decor view, so the activity's layout must already be
   * attached when this runs.
   */
  public DsStudentActivity_ViewBinding(DsStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DsStudentActivity_ViewBinding(DsStudentActivity target, View source) {
    // The superclass constructor runs first, so its bindings are in place before this class
    // assigns its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // under source or the view is not of the given type. A layout change that drops one of these
    // ids therefore breaks construction.
    target.chapterPlanChart = Utils.findRequiredViewAsType(source, R.id.chapter_plan_chart, "field 'chapterPlanChart'", PieChart.class);
    target.chapterStudyChart = Utils.findRequiredViewAsType(source, R.id.chapter_study_chart, "field 'chapterStudyChart'", LineChart.class);
    target.homeworkChart = Utils.findRequiredViewAsType(source, R.id.homework_chart, "field 'homeworkChart'", PieChart.class);
    target.activityPlanChart = Utils.findRequiredViewAsType(source, R.id.activity_plan_chart, "field 'activityPlanChart'", PieChart.class);
    target.chapterUpdateNum = Utils.findRequiredViewAsType(source, R.id.chapter_update_num, "field 'chapterUpdateNum'", TextView.class);
    target.chapterTotalNum = Utils.findRequiredViewAsType(source, R.id.chapter_total_num, "field 'chapterTotalNum'", TextView.class);
    target.charStudyData = Utils.findRequiredViewAsType(source, R.id.char_study_data, "field 'charStudyData'", TextView.class);
    target.charStudyAllNum = Utils.findRequiredViewAsType(source, R.id.char_study_all_num, "field 'charStudyAllNum'", TextView.class);
    target.charStudyMeanNum = Utils.findRequiredViewAsType(source, R.id.char_study_mean_num, "field 'charStudyMeanNum'", TextView.class);
    target.homeworkAll = Utils.findRequiredViewAsType(source, R.id.homework_all, "field 'homeworkAll'", TextView.class);
    target.homeworkUpdateDate = Utils.findRequiredViewAsType(source, R.id.homework_update_date, "field 'homeworkUpdateDate'", TextView.class);
    target.homeworkSubmitNum = Utils.findRequiredViewAsType(source, R.id.homework_submit_num, "field 'homeworkSubmitNum'", TextView.class);
    target.homeworkNoSubmitNum = Utils.findRequiredViewAsType(source, R.id.homework_no_submit_num, "field 'homeworkNoSubmitNum'", TextView.class);
    target.dsStudentTopicNum = Utils.findRequiredViewAsType(source, R.id.ds_student_topic_num, "field 'dsStudentTopicNum'", TextView.class);
    target.dsStudentDiscussNum = Utils.findRequiredViewAsType(source, R.id.ds_student_discuss_num, "field 'dsStudentDiscussNum'", TextView.class);
    target.dsStudentJoinCommentNum = Utils.findRequiredViewAsType(source, R.id.ds_student_join_comment_num, "field 'dsStudentJoinCommentNum'", TextView.class);
    target.dsStudentZanNum = Utils.findRequiredViewAsType(source, R.id.ds_student_zan_num, "field 'dsStudentZanNum'", TextView.class);
    target.discussUpdateDate = Utils.findRequiredViewAsType(source, R.id.discuss_update_date, "field 'discussUpdateDate'", TextView.class);
    target.activityUpdateDate = Utils.findRequiredViewAsType(source, R.id.activity_update_date, "field 'activityUpdateDate'", TextView.class);
    target.activityAllNum = Utils.findRequiredViewAsType(source, R.id.activity_all_num, "field 'activityAllNum'", TextView.class);
    target.activityPlanCenter = Utils.findRequiredViewAsType(source, R.id.activity_plan_center, "field 'activityPlanCenter'", TextView.class);
    target.chapterUnit = Utils.findRequiredViewAsType(source, R.id.chapter_unit, "field 'chapterUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    DsStudentActivity target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity holds no views after unbinding. Code that reaches them
    // afterwards sees null.
    target.chapterPlanChart = null;
    target.chapterStudyChart = null;
    target.homeworkChart = null;
    target.activityPlanChart = null;
    target.chapterUpdateNum = null;
    target.chapterTotalNum = null;
    target.charStudyData = null;
    target.charStudyAllNum = null;
    target.charStudyMeanNum = null;
    target.homeworkAll = null;
    target.homeworkUpdateDate = null;
    target.homeworkSubmitNum = null;
    target.homeworkNoSubmitNum = null;
    target.dsStudentTopicNum = null;
    target.dsStudentDiscussNum = null;
    target.dsStudentJoinCommentNum = null;
    target.dsStudentZanNum = null;
    target.discussUpdateDate = null;
    target.activityUpdateDate = null;
    target.activityAllNum = null;
    target.activityPlanCenter = null;
    target.chapterUnit = null;

    // The superclass releases its own bindings last, after this class has cleared the activity's
    // fields.
    super.unbind();
  }
}
