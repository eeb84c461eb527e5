/*
 * Connects the fragment's view fields to views in the inflated layout and releases them again. The
 * constructor looks up each id in source and assigns the view to the matching field on target. It
 * throws an exception that names the field if a view is absent or has another type. unbind clears
 * the stored target first, so a second call throws. It then sets every bound field back to null,
 * so the fragment no longer holds the views.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.taltalio.commonsdk.cusView.ArcSituationCircleView;
import com.taltalio.module_wt.R;

public class WtKsExaminationSituationFragment_ViewBinding implements Unbinder {
  private WtKsExaminationSituationFragment target;

  public WtKsExaminationSituationFragment_ViewBinding(WtKsExaminationSituationFragment target,
      View source) {
    this.target = target;

    target.ivExaminationSituationCyl = Utils.findRequiredViewAsType(source, R.id.iv_examination_situation_cyl, "field 'ivExaminationSituationCyl'", TextView.class);
    target.ivExaminationSituationHgl = Utils.findRequiredViewAsType(source, R.id.iv_examination_situation_hgl, "field 'ivExaminationSituationHgl'", TextView.class);
    target.ivExaminationSituationJgrs = Utils.findRequiredViewAsType(source, R.id.iv_examination_situation_jgrs, "field 'ivExaminationSituationJgrs'", TextView.class);
    target.ivExaminationSituationBjgrs = Utils.findRequiredViewAsType(source, R.id.iv_examination_situation_bjgrs, "field 'ivExaminationSituationBjgrs'", TextView.class);
    target.ivExaminationSituationCylCircleview = Utils.findRequiredViewAsType(source, R.id.iv_examination_situation_cyl_circleview, "field 'ivExaminationSituationCylCircleview'", ArcSituationCircleView.class);
    target.ivExaminationSituationHglCircleview = Utils.findRequiredViewAsType(source, R.id.iv_examination_situation_hgl_circleview, "field 'ivExaminationSituationHglCircleview'", ArcSituationCircleView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", HorizontalBarChart.class);
    target.ivExaminationSituationCyrx = Utils.findRequiredViewAsType(source, R.id.iv_examination_situation_cyrx, "field 'ivExaminationSituationCyrx'", TextView.class);
  }

  @Override
  public void unbind() {
    WtKsExaminationSituationFragment target = this.target;
    // A repeat call finds target already null, because the line below clears it on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExaminationSituationCyl = null;
    target.ivExaminationSituationHgl = null;
    target.ivExaminationSituationJgrs = null;
    target.ivExaminationSituationBjgrs = null;
    target.ivExaminationSituationCylCircleview = null;
    target.ivExaminationSituationHglCircleview = null;
    target.chart = null;
    target.ivExaminationSituationCyrx = null;
  }
}
