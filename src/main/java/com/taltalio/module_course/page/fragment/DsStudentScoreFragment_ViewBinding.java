/*
 * Attaches the seven views that DsStudentScoreFragment declares with @BindView to its fields, and
 * clears them again. The constructor finds each id under the source view with
 * findRequiredViewAsType and assigns it to the fragment's package-visible field; the call throws
 * if the view is absent or of another class. unbind nulls the same seven fields. It clears target
 * first, so a second call throws IllegalStateException.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_course.R;

public class DsStudentScoreFragment_ViewBinding implements Unbinder {
  private DsStudentScoreFragment target;

  /**
   * The fragment uses these fields without null checks, so binding must succeed before its setup
   * code touches them.
   */
  public DsStudentScoreFragment_ViewBinding(DsStudentScoreFragment target, View source) {
    this.target = target;

    target.ivCurrentStudyClass = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class, "field 'ivCurrentStudyClass'", TextView.class);
    target.ivSwitchClassButton = Utils.findRequiredViewAsType(source, R.id.iv_switch_class_button, "field 'ivSwitchClassButton'", RoundTextView.class);
    target.studentScoreChart = Utils.findRequiredViewAsType(source, R.id.student_score_chart, "field 'studentScoreChart'", PieChart.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.studentScoreContainer = Utils.findRequiredViewAsType(source, R.id.student_score_container, "field 'studentScoreContainer'", LinearLayout.class);
    target.studentScoreList = Utils.findRequiredViewAsType(source, R.id.student_score_list, "field 'studentScoreList'", RecyclerView.class);
    // Each lookup is independent, so the order of these assignments does not matter.
    target.studentScoreCenter = Utils.findRequiredViewAsType(source, R.id.student_score_center, "field 'studentScoreCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    DsStudentScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind fails fast instead of running
    // twice.
    this.target = null;

    target.ivCurrentStudyClass = null;
    target.ivSwitchClassButton = null;
    target.studentScoreChart = null;
    target.ivRefresh = null;
    target.studentScoreContainer = null;
    target.studentScoreList = null;
    target.studentScoreCenter = null;
  }
}
