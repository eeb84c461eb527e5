/*
 * Binds the views of ZbCreateLiveActivity's layout to the activity's fields and clears them again,
 * on top of the views the superclass binding handles. The constructor first lets the superclass
 * bind its own views, then looks up each id under the source view and assigns the result to a
 * field of the activity. Unbind reverses this: it nulls the activity's fields and then hands over
 * to the superclass. One instance serves one activity and can be unbound only once.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_px.R;

public class ZbCreateLiveActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * The activity being bound. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ZbCreateLiveActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be inflated.
   * Otherwise the first required lookup throws.
   */
  public ZbCreateLiveActivity_ViewBinding(ZbCreateLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZbCreateLiveActivity_ViewBinding(ZbCreateLiveActivity target, View source) {
    // Runs first so the base class binds its views before this class fills in its own.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text given here, if the id is
    // absent under source or the view is not of the named class. Binding stops at the first
    // failure.
    target.ivBtn1Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_normal, "field 'ivBtn1Normal'", TextView.class);
    target.ivBtn1Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_select, "field 'ivBtn1Select'", RoundShadowCardView.class);
    target.ivBtn2Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_normal, "field 'ivBtn2Normal'", TextView.class);
    target.ivBtn2Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_select, "field 'ivBtn2Select'", RoundShadowCardView.class);
    target.ivBtnContainer = Utils.findRequiredViewAsType(source, R.id.iv_btn_container, "field 'ivBtnContainer'", RelativeLayoutRoundView.class);
    // Uses the plain findRequiredView, so the split line is kept as a View and no type check is
    // made.
    target.ivSplitLine = Utils.findRequiredView(source, R.id.iv_split_line, "field 'ivSplitLine'");
    target.ivLiveStartTime = Utils.findRequiredViewAsType(source, R.id.iv_live_start_time, "field 'ivLiveStartTime'", TextView.class);
    target.ivLiveDuration = Utils.findRequiredViewAsType(source, R.id.iv_live_duration, "field 'ivLiveDuration'", TextView.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", LinearLayout.class);
    target.ivLiveAgreementCheckButton = Utils.findRequiredViewAsType(source, R.id.iv_live_agreement_check_button, "field 'ivLiveAgreementCheckButton'", CheckBox.class);
    target.ivLiveAgreementCheckButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_live_agreement_check_button_container, "field 'ivLiveAgreementCheckButtonContainer'", LinearLayout.class);
    target.ivLiveAgreementTxt = Utils.findRequiredViewAsType(source, R.id.iv_live_agreement_txt, "field 'ivLiveAgreementTxt'", TextView.class);
    target.ivLiveName = Utils.findRequiredViewAsType(source, R.id.iv_live_name, "field 'ivLiveName'", EditText.class);
    target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", RoundedImageView.class);
    target.ivLiveIntroduction = Utils.findRequiredViewAsType(source, R.id.iv_live_introduction, "field 'ivLiveIntroduction'", EditText.class);
    // The count field is filled from the id iv_live_introduction_number. Lookups go by id, never
    // by field name.
    target.ivLiveIntroductionCount = Utils.findRequiredViewAsType(source, R.id.iv_live_introduction_number, "field 'ivLiveIntroductionCount'", TextView.class);
    target.ivLiveCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_live_cover_container, "field 'ivLiveCoverContainer'", RelativeLayout.class);
    target.ivResetButton = Utils.findRequiredViewAsType(source, R.id.iv_reset_button, "field 'ivResetButton'", TextView.class);
    target.ivSaveButton = Utils.findRequiredViewAsType(source, R.id.iv_save_button, "field 'ivSaveButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ZbCreateLiveActivity target = this.target;
    // A second call lands here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtn1Normal = null;
    target.ivBtn1Select = null;
    target.ivBtn2Normal = null;
    target.ivBtn2Select = null;
    target.ivBtnContainer = null;
    target.ivSplitLine = null;
    target.ivLiveStartTime = null;
    target.ivLiveDuration = null;
    target.ivBottomContainer = null;
    target.ivLiveAgreementCheckButton = null;
    target.ivLiveAgreementCheckButtonContainer = null;
    target.ivLiveAgreementTxt = null;
    target.ivLiveName = null;
    target.ivLiveCover = null;
    target.ivLiveIntroduction = null;
    target.ivLiveIntroductionCount = null;
    target.ivLiveCoverContainer = null;
    target.ivResetButton = null;
    target.ivSaveButton = null;

    // Called last, so the base class clears its fields after these and the constructor's order is
    // mirrored.
    super.unbind();
  }
}
