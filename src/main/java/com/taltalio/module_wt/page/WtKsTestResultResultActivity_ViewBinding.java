/*
 * Binds the twenty-two views of WtKsTestResultResultActivity's result layout into the activity's
 * fields and clears them on unbind. Unlike the title-activity binding, it implements Unbinder
 * directly, so there is no parent binding to call first or last. The constructor must run after
 * the layout is in place, because every lookup is required. unbind may run only once per instance,
 * after which all of these view fields in the activity are null.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtKsTestResultResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what blocks a second unbind.
   */
  private WtKsTestResultResultActivity target;

  public WtKsTestResultResultActivity_ViewBinding(WtKsTestResultResultActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any root view that contains every id below.
   */
  public WtKsTestResultResultActivity_ViewBinding(WtKsTestResultResultActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if an id is missing or the view's class does not match, naming
    // the field from the quoted text. A single missing view stops construction and leaves the
    // later fields unset.
    target.icWtTextResultResultSart1 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart1, "field 'icWtTextResultResultSart1'", ImageView.class);
    target.icWtTextResultResultSart2 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart2, "field 'icWtTextResultResultSart2'", ImageView.class);
    target.icWtTextResultResultSart3 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart3, "field 'icWtTextResultResultSart3'", ImageView.class);
    target.icWtTextResultResultSart4 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart4, "field 'icWtTextResultResultSart4'", ImageView.class);
    target.icWtTextResultResultExamname = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_examname, "field 'icWtTextResultResultExamname'", TextView.class);
    target.icWtTextResultResultFenshu = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_fenshu, "field 'icWtTextResultResultFenshu'", TextView.class);
    target.icWtTextResultResultFullname = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_fullname, "field 'icWtTextResultResultFullname'", TextView.class);
    target.icWtTextResultResultTime = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_time, "field 'icWtTextResultResultTime'", TextView.class);
    target.icWtTextResultResultDuration = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_duration, "field 'icWtTextResultResultDuration'", TextView.class);
    target.icWtTextResultResultReturnback = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_returnback, "field 'icWtTextResultResultReturnback'", TextView.class);
    target.icWtTextResultResultAnswerCard = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_answer_card, "field 'icWtTextResultResultAnswerCard'", TextView.class);
    target.icWtTextResultResultAnswerTj = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_answer_tj, "field 'icWtTextResultResultAnswerTj'", TextView.class);
    target.icWtTextResultResultAnswerTjPyxyf = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_answer_tj_pyxyf, "field 'icWtTextResultResultAnswerTjPyxyf'", TextView.class);
    target.icWtTextResultResultImageview = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_imageview, "field 'icWtTextResultResultImageview'", ImageView.class);
    target.icWtTextResultResultFullnameTitle = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_fullname_title, "field 'icWtTextResultResultFullnameTitle'", TextView.class);
    target.icWtTextResultResultClassName = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_class_name, "field 'icWtTextResultResultClassName'", TextView.class);
    target.icWtTextResultResultLend = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_lend, "field 'icWtTextResultResultLend'", TextView.class);
    // This container is cast to LinearLayout and the two containers below to RelativeLayout; if
    // the view type in the layout changes, this cast and the field declaration must change with
    // it.
    target.icWtTextResultResultLin = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_lin, "field 'icWtTextResultResultLin'", LinearLayout.class);
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.icWtTextResultResultResult = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_result, "field 'icWtTextResultResultResult'", TextView.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
    target.icWtTextRusultRl = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_rusult_rl, "field 'icWtTextRusultRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WtKsTestResultResultActivity target = this.target;
    // Throws on a second call rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding holds
    // nothing afterwards.
    this.target = null;

    // Nulling every field releases the views even while the activity object lives on; any later
    // use of these fields in the activity will find null.
    target.icWtTextResultResultSart1 = null;
    target.icWtTextResultResultSart2 = null;
    target.icWtTextResultResultSart3 = null;
    target.icWtTextResultResultSart4 = null;
    target.icWtTextResultResultExamname = null;
    target.icWtTextResultResultFenshu = null;
    target.icWtTextResultResultFullname = null;
    target.icWtTextResultResultTime = null;
    target.icWtTextResultResultDuration = null;
    target.icWtTextResultResultReturnback = null;
    target.icWtTextResultResultAnswerCard = null;
    target.icWtTextResultResultAnswerTj = null;
    target.icWtTextResultResultAnswerTjPyxyf = null;
    target.icWtTextResultResultImageview = null;
    target.icWtTextResultResultFullnameTitle = null;
    target.icWtTextResultResultClassName = null;
    target.icWtTextResultResultLend = null;
    target.icWtTextResultResultLin = null;
    target.ivTitleBackButtonBlack = null;
    target.icWtTextResultResultResult = null;
    target.ivBottomContainer = null;
    target.icWtTextRusultRl = null;
  }
}
