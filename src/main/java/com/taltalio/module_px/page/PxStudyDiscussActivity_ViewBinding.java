/*
 * Binds the activity's annotated view fields. First the parent binding handles the base class's
 * views; then each field is looked up by ID in the source view and checked against its declared
 * type. The one-argument constructor uses the window's decor view as that source. `unbind` clears
 * the same fields, then the parent's, and may run only once per binding.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class PxStudyDiscussActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
  private PxStudyDiscussActivity target;

  public PxStudyDiscussActivity_ViewBinding(PxStudyDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PxStudyDiscussActivity_ViewBinding(PxStudyDiscussActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of another class, makes these lookups fail at bind time rather than
    // later at first use.
    target.ivBtn1Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_normal, "field 'ivBtn1Normal'", TextView.class);
    target.ivBtn1Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_select, "field 'ivBtn1Select'", RoundShadowCardView.class);
    target.ivBtn1Container = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_container, "field 'ivBtn1Container'", FrameLayout.class);
    target.ivBtn2Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_normal, "field 'ivBtn2Normal'", TextView.class);
    target.writeStoryButton = Utils.findRequiredViewAsType(source, R.id.iv_write_story_button, "field 'writeStoryButton'", ImageView.class);
    target.ivBtn2Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_select, "field 'ivBtn2Select'", RoundShadowCardView.class);
    target.ivBtn2Container = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_container, "field 'ivBtn2Container'", FrameLayout.class);
    target.ivBtnContainer = Utils.findRequiredViewAsType(source, R.id.iv_btn_container, "field 'ivBtnContainer'", RelativeLayoutRoundView.class);
    target.pxstudyTopLl = Utils.findRequiredViewAsType(source, R.id.pxstudy_top_ll, "field 'pxstudyTopLl'", LinearLayout.class);
    // `ivPlace` is declared as a plain `View`, so it is found without a type check.
    target.ivPlace = Utils.findRequiredView(source, R.id.iv_place, "field 'ivPlace'");
  }

  @Override
  public void unbind() {
    PxStudyDiscussActivity target = this.target;
    // A second `unbind` throws, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtn1Normal = null;
    target.ivBtn1Select = null;
    target.ivBtn1Container = null;
    target.ivBtn2Normal = null;
    target.writeStoryButton = null;
    target.ivBtn2Select = null;
    target.ivBtn2Container = null;
    target.ivBtnContainer = null;
    target.pxstudyTopLl = null;
    target.ivPlace = null;

    // The parent `unbind` runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
