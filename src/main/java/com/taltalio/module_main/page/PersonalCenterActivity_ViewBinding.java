/*
 * Binds the personal center activity's view fields to views looked up by resource id in its
 * layout, and clears them again. The constructor first lets the base title binding resolve its own
 * views, then resolves each view under a source root and writes it straight into a package-visible
 * field of the activity. unbind reverses this: it nulls the fields assigned here and then
 * delegates to the base unbind. The binding keeps the activity reference between the two calls,
 * and unbind may run only once per binding.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_main.R;

/**
 * Extends the title activity's binding, so one instance covers both the shared title views and the
 * fields declared for the personal center screen.
 */
public class PersonalCenterActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Held from construction until unbind; a null value marks the binding as already cleared, which
   * unbind checks to reject a second call.
   */
  private PersonalCenterActivity target;

  /**
   * Binds against the activity's whole window by using the decor view as the search root, so the
   * content view must already be set or the required lookups below throw.
   */
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for each id; passing a view narrower than the layout root makes
   * any id outside it fail. Each lookup assigns directly into a field of target, so those fields
   * cannot be private.
   */
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    // Runs first, as Java requires, so the base binding resolves its own views before any field of
    // this class is filled.
    super(target, source);

    // Kept so unbind can reach the same activity later without being handed it again.
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source and casts the result to the
    // given class. A missing view, or a view of an unrelated class, throws IllegalStateException
    // with the description string in its message, so the message names the field to check.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
    // The only view bound as EditText; the layout element may be an EditText or any subclass,
    // since the check is a cast.
    target.reportInfoContent = Utils.findRequiredViewAsType(source, R.id.report_info_content, "field 'reportInfoContent'", EditText.class);
    target.personalCenterSexLl = Utils.findRequiredViewAsType(source, R.id.personal_center_sex_ll, "field 'personalCenterSexLl'", LinearLayout.class);
    target.ivPersonalCenterAdd = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_add, "field 'ivPersonalCenterAdd'", TextView.class);
    target.ivPersonalCenterSf = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_sf, "field 'ivPersonalCenterSf'", TextView.class);
    target.ivPersonalCenterAge = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_age, "field 'ivPersonalCenterAge'", TextView.class);
    target.ivPersonalCenterSex = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_sex, "field 'ivPersonalCenterSex'", TextView.class);
    target.ivPersonalCenterTel = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_tel, "field 'ivPersonalCenterTel'", TextView.class);
    target.ivPersonalCenterZc = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zc, "field 'ivPersonalCenterZc'", TextView.class);
    target.ivPersonalCenterZw = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zw, "field 'ivPersonalCenterZw'", TextView.class);
    target.ivPersonalCenterXxcc = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_xxcc, "field 'ivPersonalCenterXxcc'", TextView.class);
    target.ivPersonalCenterZgxl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zgxl, "field 'ivPersonalCenterZgxl'", TextView.class);
    target.ivPersonalCenterZgxw = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zgxw, "field 'ivPersonalCenterZgxw'", TextView.class);
    target.ivPersonalCenterCsrq = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_csrq, "field 'ivPersonalCenterCsrq'", TextView.class);
    target.ivPersonalCenterJg = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_jg, "field 'ivPersonalCenterJg'", TextView.class);
    target.ivPersonalCenterZjlx = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zjlx, "field 'ivPersonalCenterZjlx'", TextView.class);
    target.ivPersonalCenterSfzh = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_sfzh, "field 'ivPersonalCenterSfzh'", TextView.class);
    target.ivPersonalCenterZzmm = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zzmm, "field 'ivPersonalCenterZzmm'", TextView.class);
    target.ivPersonalCenterMz = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_mz, "field 'ivPersonalCenterMz'", TextView.class);
    target.ivPersonalCenterEmil = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_emil, "field 'ivPersonalCenterEmil'", TextView.class);
    // Most containers whose names end in Ll are bound as LinearLayout. Changing one of those
    // layout elements to another ViewGroup type breaks binding when the screen opens, unless the
    // class literal and the field type are changed together. The AddLl container further down is
    // the exception.
    target.ivPersonalCenterZgxlLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zgxl_ll, "field 'ivPersonalCenterZgxlLl'", LinearLayout.class);
    target.ivPersonalCenterJgLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_jg_ll, "field 'ivPersonalCenterJgLl'", LinearLayout.class);
    target.ivPersonalCenterIdcardLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_idcard_ll, "field 'ivPersonalCenterIdcardLl'", LinearLayout.class);
    target.ivPersonalCenterZzmmLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zzmm_ll, "field 'ivPersonalCenterZzmmLl'", LinearLayout.class);
    target.ivPersonalCenterMzLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_mz_ll, "field 'ivPersonalCenterMzLl'", LinearLayout.class);
    target.ivPersonalCenterYxLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_yx_ll, "field 'ivPersonalCenterYxLl'", LinearLayout.class);
    target.ivPersonalCenterYhm = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_yhm, "field 'ivPersonalCenterYhm'", TextView.class);
    target.ivPersonalCenterYuanxiao = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_yuanxiao, "field 'ivPersonalCenterYuanxiao'", TextView.class);
    target.ivPersonalCenterZy = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zy, "field 'ivPersonalCenterZy'", TextView.class);
    target.ivPersonalCenterXh = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_xh, "field 'ivPersonalCenterXh'", TextView.class);
    target.ivPersonalCenterBj = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_bj, "field 'ivPersonalCenterBj'", TextView.class);
    target.ivPersonalCenterRxtime = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_rxtime, "field 'ivPersonalCenterRxtime'", TextView.class);
    target.ivPersonalCenterEdit = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_edit, "field 'ivPersonalCenterEdit'", TextView.class);
    target.ivPersonalCenterQrzTv = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_qrz_tv, "field 'ivPersonalCenterQrzTv'", TextView.class);
    target.ivPersonalCenterZwxxLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zwxx_ll, "field 'ivPersonalCenterZwxxLl'", LinearLayout.class);
    // The only FrameLayout binding; replacing that element in the layout with another container
    // type needs this class literal and the field's declared type changed together.
    target.ivPersonalCenterXxFl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_xx_fl, "field 'ivPersonalCenterXxFl'", FrameLayout.class);
    target.ivPersonalCenterSexBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_sex_back, "field 'ivPersonalCenterSexBack'", ImageView.class);
    target.ivPersonalCenterJgBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_jg_back, "field 'ivPersonalCenterJgBack'", ImageView.class);
    target.ivPersonalCenterSfzhBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_sfzh_back, "field 'ivPersonalCenterSfzhBack'", ImageView.class);
    target.ivPersonalCenterZzmmBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zzmm_back, "field 'ivPersonalCenterZzmmBack'", ImageView.class);
    target.ivPersonalCenterMzBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_mz_back, "field 'ivPersonalCenterMzBack'", ImageView.class);
    target.ivPersonalCenterEmilBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_emil_back, "field 'ivPersonalCenterEmilBack'", ImageView.class);
    // Bound as the androidx RecyclerView, so the layout must use that class or a subclass at this
    // id; a RecyclerView from another package is a different class and fails the cast.
    target.ivIvPersonalCenterLabelRv = Utils.findRequiredViewAsType(source, R.id.iv_iv_personal_center_label_rv, "field 'ivIvPersonalCenterLabelRv'", RecyclerView.class);
    target.ivPersonalCenterXxccBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_xxcc_back, "field 'ivPersonalCenterXxccBack'", ImageView.class);
    target.ivPersonalCenterXxccLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_xxcc_ll, "field 'ivPersonalCenterXxccLl'", LinearLayout.class);
    target.ivPersonalCenterLlGrzx = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_ll_grzx, "field 'ivPersonalCenterLlGrzx'", LinearLayout.class);
    target.ivPersonalCenterCxrz = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_cxrz, "field 'ivPersonalCenterCxrz'", TextView.class);
    target.ivPersonalCenterQrzLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_qrz_ll, "field 'ivPersonalCenterQrzLl'", LinearLayout.class);
    target.ivPersonalCenterName = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_name, "field 'ivPersonalCenterName'", TextView.class);
    target.ivPersonalCenterGxqmTv = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_gxqm_tv, "field 'ivPersonalCenterGxqmTv'", TextView.class);
    target.ivPersonalCenterGxqmLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_gxqm_ll, "field 'ivPersonalCenterGxqmLl'", LinearLayout.class);
    // Custom card view from the common SDK; as with the other typed lookups, the layout must
    // declare this class or a subclass at this id.
    target.ivCenterLabelCardview = Utils.findRequiredViewAsType(source, R.id.iv_center_label_cardview, "field 'ivCenterLabelCardview'", RoundShadowCardView.class);
    target.ivPerrsnalCenterZxLl = Utils.findRequiredViewAsType(source, R.id.iv_perrsnal_center_zx_ll, "field 'ivPerrsnalCenterZxLl'", LinearLayout.class);
    target.ivPersonalCenterIdcardLeixingLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_idcard_leixing_ll, "field 'ivPersonalCenterIdcardLeixingLl'", LinearLayout.class);
    target.ivPersonalCenterSfzhYrzLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_sfzh_yrz_ll, "field 'ivPersonalCenterSfzhYrzLl'", LinearLayout.class);
    target.ivPersonalCenterZcLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zc_ll, "field 'ivPersonalCenterZcLl'", LinearLayout.class);
    // findRequiredView only checks that a view exists and returns it as a plain View with no cast,
    // so the layout element may be any View type. Each findRequiredView call in this constructor
    // binds a field whose name ends in Len.
    target.ivPersonalCenterZcLen = Utils.findRequiredView(source, R.id.iv_personal_center_zc_len, "field 'ivPersonalCenterZcLen'");
    target.ivPersonalCenterZwLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zw_ll, "field 'ivPersonalCenterZwLl'", LinearLayout.class);
    target.ivPersonalCenterZwLen = Utils.findRequiredView(source, R.id.iv_personal_center_zw_len, "field 'ivPersonalCenterZwLen'");
    target.ivPersonalCenterZgxlLen = Utils.findRequiredView(source, R.id.iv_personal_center_zgxl_len, "field 'ivPersonalCenterZgxlLen'");
    target.ivPersonalCenterZgxwLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_zgxw_ll, "field 'ivPersonalCenterZgxwLl'", LinearLayout.class);
    target.ivPersonalCenterZgxwLen = Utils.findRequiredView(source, R.id.iv_personal_center_zgxw_len, "field 'ivPersonalCenterZgxwLen'");
    target.ivPersonalCenterXxccLen = Utils.findRequiredView(source, R.id.iv_personal_center_xxcc_len, "field 'ivPersonalCenterXxccLen'");
    target.ivPersonalCenterEditLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_edit_ll, "field 'ivPersonalCenterEditLl'", LinearLayout.class);
    target.ivPersonalCenterAddAdd = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_add_add, "field 'ivPersonalCenterAddAdd'", TextView.class);
    target.ivPersonalCenterAddAddLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_add_add_ll, "field 'ivPersonalCenterAddAddLl'", LinearLayout.class);
    // Named like the LinearLayout containers but bound as RoundShadowCardView, so the layout
    // element at this id must be that card view class or a subclass.
    target.ivPersonalCenterAddLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_add_ll, "field 'ivPersonalCenterAddLl'", RoundShadowCardView.class);
    target.ivPersonalCenterRxtimeLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_rxtime_ll, "field 'ivPersonalCenterRxtimeLl'", LinearLayout.class);
    target.ivPersonalCenterRxtimeLen = Utils.findRequiredView(source, R.id.iv_personal_center_rxtime_len, "field 'ivPersonalCenterRxtimeLen'");
    target.ivPersonalCenterRztime = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_rztime, "field 'ivPersonalCenterRztime'", TextView.class);
    target.ivPersonalCenterRztimeLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_rztime_ll, "field 'ivPersonalCenterRztimeLl'", LinearLayout.class);
    target.ivPersonalCenterXhLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_xh_ll, "field 'ivPersonalCenterXhLl'", LinearLayout.class);
    target.ivPersonalCenterXhLen = Utils.findRequiredView(source, R.id.iv_personal_center_xh_len, "field 'ivPersonalCenterXhLen'");
    target.ivPersonalCenterJgh = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_jgh, "field 'ivPersonalCenterJgh'", TextView.class);
    target.ivPersonalCenterJghLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_jgh_ll, "field 'ivPersonalCenterJghLl'", LinearLayout.class);
    target.ivPersonalCenterJghLen = Utils.findRequiredView(source, R.id.iv_personal_center_jgh_len, "field 'ivPersonalCenterJghLen'");
    target.ivPersonalCenterQrzTvBack = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_qrz_tv_back, "field 'ivPersonalCenterQrzTvBack'", ImageView.class);
    target.ivPersonalCenterBackLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_back_ll, "field 'ivPersonalCenterBackLl'", LinearLayout.class);
    target.ivPersonalCenterBjLl = Utils.findRequiredViewAsType(source, R.id.iv_personal_center_bj_ll, "field 'ivPersonalCenterBjLl'", LinearLayout.class);
    // Last lookup. Once the constructor returns, every field assigned above is non-null, because
    // each required lookup either returns a view or throws.
    target.ivPersonalCenterBjLen = Utils.findRequiredView(source, R.id.iv_personal_center_bj_len, "field 'ivPersonalCenterBjLen'");
  }

  /**
   * Releases the view references so the activity stops pointing at its views after teardown. A
   * second call on the same binding throws instead of repeating silently.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared at once while the rest of the method still
    // reaches the activity.
    PersonalCenterActivity target = this.target;
    // Guard against a double unbind: the first call nulls this.target, so any later call sees null
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below are reset, so the binding's own reference to the activity is
    // dropped first.
    this.target = null;

    // The fields assigned in the constructor are reset to null. Activity code that touches one of
    // them after unbind gets a NullPointerException rather than a detached view, so any callback
    // that can run after teardown must check for null.
    target.ivUserAvatar = null;
    target.reportInfoContent = null;
    target.personalCenterSexLl = null;
    target.ivPersonalCenterAdd = null;
    target.ivPersonalCenterSf = null;
    target.ivPersonalCenterAge = null;
    target.ivPersonalCenterSex = null;
    target.ivPersonalCenterTel = null;
    target.ivPersonalCenterZc = null;
    target.ivPersonalCenterZw = null;
    target.ivPersonalCenterXxcc = null;
    target.ivPersonalCenterZgxl = null;
    target.ivPersonalCenterZgxw = null;
    target.ivPersonalCenterCsrq = null;
    target.ivPersonalCenterJg = null;
    target.ivPersonalCenterZjlx = null;
    target.ivPersonalCenterSfzh = null;
    target.ivPersonalCenterZzmm = null;
    target.ivPersonalCenterMz = null;
    target.ivPersonalCenterEmil = null;
    target.ivPersonalCenterZgxlLl = null;
    target.ivPersonalCenterJgLl = null;
    target.ivPersonalCenterIdcardLl = null;
    target.ivPersonalCenterZzmmLl = null;
    target.ivPersonalCenterMzLl = null;
    target.ivPersonalCenterYxLl = null;
    target.ivPersonalCenterYhm = null;
    target.ivPersonalCenterYuanxiao = null;
    target.ivPersonalCenterZy = null;
    target.ivPersonalCenterXh = null;
    target.ivPersonalCenterBj = null;
    target.ivPersonalCenterRxtime = null;
    target.ivPersonalCenterEdit = null;
    target.ivPersonalCenterQrzTv = null;
    target.ivPersonalCenterZwxxLl = null;
    target.ivPersonalCenterXxFl = null;
    target.ivPersonalCenterSexBack = null;
    target.ivPersonalCenterJgBack = null;
    target.ivPersonalCenterSfzhBack = null;
    target.ivPersonalCenterZzmmBack = null;
    target.ivPersonalCenterMzBack = null;
    target.ivPersonalCenterEmilBack = null;
    target.ivIvPersonalCenterLabelRv = null;
    target.ivPersonalCenterXxccBack = null;
    target.ivPersonalCenterXxccLl = null;
    target.ivPersonalCenterLlGrzx = null;
    target.ivPersonalCenterCxrz = null;
    target.ivPersonalCenterQrzLl = null;
    target.ivPersonalCenterName = null;
    target.ivPersonalCenterGxqmTv = null;
    target.ivPersonalCenterGxqmLl = null;
    target.ivCenterLabelCardview = null;
    target.ivPerrsnalCenterZxLl = null;
    target.ivPersonalCenterIdcardLeixingLl = null;
    target.ivPersonalCenterSfzhYrzLl = null;
    target.ivPersonalCenterZcLl = null;
    target.ivPersonalCenterZcLen = null;
    target.ivPersonalCenterZwLl = null;
    target.ivPersonalCenterZwLen = null;
    target.ivPersonalCenterZgxlLen = null;
    target.ivPersonalCenterZgxwLl = null;
    target.ivPersonalCenterZgxwLen = null;
    target.ivPersonalCenterXxccLen = null;
    target.ivPersonalCenterEditLl = null;
    target.ivPersonalCenterAddAdd = null;
    target.ivPersonalCenterAddAddLl = null;
    target.ivPersonalCenterAddLl = null;
    target.ivPersonalCenterRxtimeLl = null;
    target.ivPersonalCenterRxtimeLen = null;
    target.ivPersonalCenterRztime = null;
    target.ivPersonalCenterRztimeLl = null;
    target.ivPersonalCenterXhLl = null;
    target.ivPersonalCenterXhLen = null;
    target.ivPersonalCenterJgh = null;
    target.ivPersonalCenterJghLl = null;
    target.ivPersonalCenterJghLen = null;
    target.ivPersonalCenterQrzTvBack = null;
    target.ivPersonalCenterBackLl = null;
    target.ivPersonalCenterBjLl = null;
    target.ivPersonalCenterBjLen = null;

    // Called last, the reverse of the constructor where the base bound first, so the base fields
    // are released after this class's fields.
    super.unbind();
  }
}
