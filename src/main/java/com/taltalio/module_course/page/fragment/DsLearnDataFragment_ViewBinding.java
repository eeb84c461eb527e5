/*
 * Connects the views of a DsLearnDataFragment's inflated layout to that fragment's fields, and
 * later clears them. The constructor looks up each view by its R.id under the given root view,
 * checks its class, and writes it into the matching field of the target. unbind nulls those same
 * fields and drops the target reference. Construct only after the layout exists. unbind works
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_course.R;

public class DsLearnDataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, so a null value also marks that the
   * bindings were already cleared.
   */
  private DsLearnDataFragment target;

  /**
   * source must be the root that contains every id below. If an id is missing, or its view is of
   * another class, findRequiredViewAsType throws, and the quoted field name appears in its
   * message. A layout change that drops or retypes one of these views therefore fails here, at
   * bind time, not later when the field is used.
   */
  public DsLearnDataFragment_ViewBinding(DsLearnDataFragment target, View source) {
    this.target = target;

    // Assigning straight into the target's fields requires them to be non-private; this class sits
    // in the same package.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
    target.talkLineChart = Utils.findRequiredViewAsType(source, R.id.talk_chart, "field 'talkLineChart'", LineChart.class);
    target.chapterPlanChart = Utils.findRequiredViewAsType(source, R.id.chapter_plan_chart, "field 'chapterPlanChart'", PieChart.class);
    target.homeworkChart = Utils.findRequiredViewAsType(source, R.id.homework_chart, "field 'homeworkChart'", PieChart.class);
    target.homeworkPlanChart = Utils.findRequiredViewAsType(source, R.id.homework_plan_chart, "field 'homeworkPlanChart'", PieChart.class);
    target.activityPlanChart = Utils.findRequiredViewAsType(source, R.id.activity_plan_chart, "field 'activityPlanChart'", PieChart.class);
    target.ivCurrentStudyClass = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class, "field 'ivCurrentStudyClass'", TextView.class);
    target.ivSwitchClassButton = Utils.findRequiredViewAsType(source, R.id.iv_switch_class_button, "field 'ivSwitchClassButton'", RoundTextView.class);
    target.chapterUpdateDate = Utils.findRequiredViewAsType(source, R.id.chapter_update_date, "field 'chapterUpdateDate'", TextView.class);
    target.chapterAllNum = Utils.findRequiredViewAsType(source, R.id.chapter_all_num, "field 'chapterAllNum'", TextView.class);
    target.chapterMeanNum = Utils.findRequiredViewAsType(source, R.id.chapter_mean_num, "field 'chapterMeanNum'", TextView.class);
    target.chapterPlanAll = Utils.findRequiredViewAsType(source, R.id.chapter_plan_all, "field 'chapterPlanAll'", TextView.class);
    target.chapterPlanUpdateDate = Utils.findRequiredViewAsType(source, R.id.chapter_plan_update_date, "field 'chapterPlanUpdateDate'", TextView.class);
    target.homeworkAll = Utils.findRequiredViewAsType(source, R.id.homework_all, "field 'homeworkAll'", TextView.class);
    target.activityAllNum = Utils.findRequiredViewAsType(source, R.id.activity_all_num, "field 'activityAllNum'", TextView.class);
    target.talkUpdateTime = Utils.findRequiredViewAsType(source, R.id.talk_update_time, "field 'talkUpdateTime'", TextView.class);
    // Lookup goes by id, not by field name: the homework_update_date view lands in
    // homeWorkUpdateTime.
    target.homeWorkUpdateTime = Utils.findRequiredViewAsType(source, R.id.homework_update_date, "field 'homeWorkUpdateTime'", TextView.class);
    target.activityUpdateDate = Utils.findRequiredViewAsType(source, R.id.activity_update_date, "field 'activityUpdateDate'", TextView.class);
    target.talkAllNum = Utils.findRequiredViewAsType(source, R.id.talk_all_num, "field 'talkAllNum'", TextView.class);
    target.talkMeanNum = Utils.findRequiredViewAsType(source, R.id.talk_mean_num, "field 'talkMeanNum'", TextView.class);
    target.chapterUnit = Utils.findRequiredViewAsType(source, R.id.chapter_unit, "field 'chapterUnit'", TextView.class);
    target.talkUnit = Utils.findRequiredViewAsType(source, R.id.talk_unit, "field 'talkUnit'", TextView.class);
    target.activityPlanCenter = Utils.findRequiredViewAsType(source, R.id.activity_plan_center, "field 'activityPlanCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled before any field is touched. A
    // repeated call then throws instead of clearing the fields again.
    DsLearnDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no view from the layout this binding was
    // made for.
    target.lineChart = null;
    target.talkLineChart = null;
    target.chapterPlanChart = null;
    target.homeworkChart = null;
    target.homeworkPlanChart = null;
    target.activityPlanChart = null;
    target.ivCurrentStudyClass = null;
    target.ivSwitchClassButton = null;
    target.chapterUpdateDate = null;
    target.chapterAllNum = null;
    target.chapterMeanNum = null;
    target.chapterPlanAll = null;
    target.chapterPlanUpdateDate = null;
    target.homeworkAll = null;
    target.activityAllNum = null;
    target.talkUpdateTime = null;
    target.homeWorkUpdateTime = null;
    target.activityUpdateDate = null;
    target.talkAllNum = null;
    target.talkMeanNum = null;
    target.chapterUnit = null;
    target.talkUnit = null;
    target.activityPlanCenter = null;
  }
}
