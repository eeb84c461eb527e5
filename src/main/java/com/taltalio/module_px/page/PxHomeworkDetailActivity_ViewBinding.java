/*
 * Binds each of the activity's 14 view fields to the view with the matching id under a root view,
 * and clears them again on unbind. Each lookup goes through ButterKnife's required-view helpers,
 * so a missing view fails at bind time rather than on first use. Title views are bound first by
 * the superclass constructor, and unbind clears this class's fields before calling the superclass.
 * The target reference doubles as a guard that allows only one unbind.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class PxHomeworkDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null as its "already cleared" marker.
   */
  private PxHomeworkDetailActivity target;

  public PxHomeworkDetailActivity_ViewBinding(PxHomeworkDetailActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PxHomeworkDetailActivity_ViewBinding(PxHomeworkDetailActivity target, View source) {
    // The superclass binds the common title views before these fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType also casts each view to its declared type, so a view with the wrong
    // widget class fails here.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.homeworkDetailsName = Utils.findRequiredViewAsType(source, R.id.homework_details_name, "field 'homeworkDetailsName'", TextView.class);
    target.homeworkDetailsStopTime = Utils.findRequiredViewAsType(source, R.id.homework_details_stop_time, "field 'homeworkDetailsStopTime'", TextView.class);
    target.homeworkDetailsStop = Utils.findRequiredViewAsType(source, R.id.homework_details_stop, "field 'homeworkDetailsStop'", ImageView.class);
    target.homeworkDetailsGrade = Utils.findRequiredViewAsType(source, R.id.homework_details_grade_content, "field 'homeworkDetailsGrade'", TextView.class);
    target.homeworkDetailsGradeStudent = Utils.findRequiredViewAsType(source, R.id.homework_details_grade_student, "field 'homeworkDetailsGradeStudent'", TextView.class);
    target.homeworkDetailsWeb = Utils.findRequiredViewAsType(source, R.id.homework_details_web, "field 'homeworkDetailsWeb'", WebView.class);
    target.homeworkDetailsAnswerWeb = Utils.findRequiredViewAsType(source, R.id.homework_details_answer_web, "field 'homeworkDetailsAnswerWeb'", WebView.class);
    target.homeworkDetailsRemark = Utils.findRequiredViewAsType(source, R.id.homework_details_remark_content, "field 'homeworkDetailsRemark'", TextView.class);
    target.homeworkDetailsUnfold = Utils.findRequiredViewAsType(source, R.id.homework_details_unfold, "field 'homeworkDetailsUnfold'", TextView.class);
    target.homeworkDetailsRemarkTv = Utils.findRequiredViewAsType(source, R.id.homework_details_remark, "field 'homeworkDetailsRemarkTv'", TextView.class);
    target.doHomeworkBt = Utils.findRequiredViewAsType(source, R.id.do_homework_bt, "field 'doHomeworkBt'", TextView.class);
    // These two fields are plain Views, so no cast is needed.
    target.homeworkDetailsRemarkLine = Utils.findRequiredView(source, R.id.homework_details_line_three, "field 'homeworkDetailsRemarkLine'");
    target.noHomework = Utils.findRequiredView(source, R.id.no_homework, "field 'noHomework'");
  }

  @Override
  public void unbind() {
    PxHomeworkDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling fields so the guard holds even if a later step throws.
    this.target = null;

    target.ivTitleContainer = null;
    target.homeworkDetailsName = null;
    target.homeworkDetailsStopTime = null;
    target.homeworkDetailsStop = null;
    target.homeworkDetailsGrade = null;
    target.homeworkDetailsGradeStudent = null;
    target.homeworkDetailsWeb = null;
    target.homeworkDetailsAnswerWeb = null;
    target.homeworkDetailsRemark = null;
    target.homeworkDetailsUnfold = null;
    target.homeworkDetailsRemarkTv = null;
    target.doHomeworkBt = null;
    target.homeworkDetailsRemarkLine = null;
    target.noHomework = null;

    super.unbind();
  }
}
