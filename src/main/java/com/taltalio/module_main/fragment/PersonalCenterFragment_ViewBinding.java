/*
 * Connects a PersonalCenterFragment to its inflated layout. The constructor finds each view inside
 * the given source view by resource id and stores it in the matching field of the fragment, and
 * unbind later sets all those fields back to null. Between the two calls the binding keeps the
 * fragment in its own target field, and a null value there marks the binding as already released.
 * Every lookup is a required one, so construction needs the full layout to exist already, and a
 * second unbind call throws.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_main.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release all its view
 * references through the single unbind method.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; it is non-null from construction until unbind and
   * null from then on.
   */
  private PersonalCenterFragment target;

  /**
   * Every lookup uses ButterKnife's required-view helpers, which throw an IllegalStateException
   * naming the field when the id is absent from source or, for the typed variant, when the view is
   * of another class. One missing or mismatched view in the layout therefore stops the whole
   * binding.
   */
  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    // The quoted field description only appears in the exception message when a lookup fails; it
    // has no effect on a successful bind.
    target.ivPersonalCenterHeaderBackground = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_header_background, "field 'ivPersonalCenterHeaderBackground'", ImageView.class);
    target.ivRefreshImage = Utils.findRequiredViewAsType(source, R.id.iv_refresh_image, "field 'ivRefreshImage'", ImageView.class);
    // Plain findRequiredView with no type check, so any view class declared under this id is
    // accepted for this field.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    // The refresh header is bound directly as a ClassicsHeader, so the layout must declare that
    // class or a subclass under this id.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    target.ivEditInformationButton = Utils.findRequiredViewAsType(source, R.id.iv_edit_information_button, "field 'ivEditInformationButton'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.ivPersonalCenterStudyReportButton = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_study_report_button, "field 'ivPersonalCenterStudyReportButton'", TextView.class);
    target.ivOneContainer = Utils.findRequiredViewAsType(source, R.id.iv_one_container, "field 'ivOneContainer'", ConstraintLayout.class);
    // Each RecyclerView and the RoundShadowCardView around it are bound as two separate fields, so
    // the list and its card can be reached independently.
    target.ivAccountList = Utils.findRequiredViewAsType(source, R.id.iv_account_list, "field 'ivAccountList'", RecyclerView.class);
    target.ivAccountContainer = Utils.findRequiredViewAsType(source, R.id.iv_account_container, "field 'ivAccountContainer'", RoundShadowCardView.class);
    target.ivGrowingUpList = Utils.findRequiredViewAsType(source, R.id.iv_growing_up_list, "field 'ivGrowingUpList'", RecyclerView.class);
    target.ivGrowingUpContainer = Utils.findRequiredViewAsType(source, R.id.iv_growing_up_container, "field 'ivGrowingUpContainer'", RoundShadowCardView.class);
    target.ivTeachingList = Utils.findRequiredViewAsType(source, R.id.iv_teaching_list, "field 'ivTeachingList'", RecyclerView.class);
    target.ivTeachingContainer = Utils.findRequiredViewAsType(source, R.id.iv_teaching_container, "field 'ivTeachingContainer'", RoundShadowCardView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    // The order of these lookups does not matter, because each call only reads source and writes
    // one field.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPersonalCenterSchoolText = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_school_text, "field 'ivPersonalCenterSchoolText'", TextView.class);
    target.ivPersonalCenterSchoolContainer = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_school_container, "field 'ivPersonalCenterSchoolContainer'", LinearLayout.class);
    target.ivPersonalCenterSettingButton = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_setting_button, "field 'ivPersonalCenterSettingButton'", ImageView.class);
    target.ivTitleContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_title_container2, "field 'ivTitleContainer2'", RelativeLayout.class);
    target.ivPersonalCenterDGJHint = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_dgj_hint, "field 'ivPersonalCenterDGJHint'", TextView.class);
    target.ivActivityList = Utils.findRequiredViewAsType(source, R.id.iv_activity_list, "field 'ivActivityList'", RecyclerView.class);
    target.ivActivityContainer = Utils.findRequiredViewAsType(source, R.id.iv_activity_container, "field 'ivActivityContainer'", RoundShadowCardView.class);
    target.ivUserLabel = Utils.findRequiredViewAsType(source, R.id.iv_user_label, "field 'ivUserLabel'", RoundTextView.class);
    target.ivUserLabelContainer = Utils.findRequiredViewAsType(source, R.id.iv_user_label_container, "field 'ivUserLabelContainer'", RelativeLayout.class);
    target.ivPersonalCenterHeaderBackground2 = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_header_background2, "field 'ivPersonalCenterHeaderBackground2'", ImageView.class);
    target.ivUserLabelXs = Utils.findRequiredViewAsType(source, R.id.iv_user_label_xs, "field 'ivUserLabelXs'", RoundTextView.class);
    target.ivUserLabelPtyh = Utils.findRequiredViewAsType(source, R.id.iv_user_label_ptyh, "field 'ivUserLabelPtyh'", RoundTextView.class);
    target.ivHintContainer = Utils.findRequiredViewAsType(source, R.id.iv_hint_container, "field 'ivHintContainer'", ConstraintLayout.class);
    // Like the title split line above, this view is bound as a bare View with no cast.
    target.ivLine = Utils.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivCommonContainer = Utils.findRequiredViewAsType(source, R.id.iv_common_container, "field 'ivCommonContainer'", RoundShadowCardView.class);
    target.ivCommonList = Utils.findRequiredViewAsType(source, R.id.iv_common_list, "field 'ivCommonList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // has the fragment to write to.
    PersonalCenterFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here with this exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped first, even before the view fields are reset.
    this.target = null;

    // Resets every field the constructor assigned, one for one, so the fragment keeps no
    // references to the old view tree; any code reading these fields afterwards sees null.
    target.ivPersonalCenterHeaderBackground = null;
    target.ivRefreshImage = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.header = null;
    target.ivUserAvatar = null;
    target.ivUserName = null;
    target.ivEditInformationButton = null;
    target.ivHint = null;
    target.ivPersonalCenterStudyReportButton = null;
    target.ivOneContainer = null;
    target.ivAccountList = null;
    target.ivAccountContainer = null;
    target.ivGrowingUpList = null;
    target.ivGrowingUpContainer = null;
    target.ivTeachingList = null;
    target.ivTeachingContainer = null;
    target.ivScroll = null;
    target.ivRefresh = null;
    target.ivPersonalCenterSchoolText = null;
    target.ivPersonalCenterSchoolContainer = null;
    target.ivPersonalCenterSettingButton = null;
    target.ivTitleContainer2 = null;
    target.ivPersonalCenterDGJHint = null;
    target.ivActivityList = null;
    target.ivActivityContainer = null;
    target.ivUserLabel = null;
    target.ivUserLabelContainer = null;
    target.ivPersonalCenterHeaderBackground2 = null;
    target.ivUserLabelXs = null;
    target.ivUserLabelPtyh = null;
    target.ivHintContainer = null;
    target.ivLine = null;
    target.ivCommonContainer = null;
    target.ivCommonList = null;
  }
}
