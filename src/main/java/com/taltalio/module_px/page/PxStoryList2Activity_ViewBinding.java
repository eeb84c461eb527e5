/*
 * Binds each annotated view field of PxStoryList2Activity to its view in the layout after the base
 * class has bound its own fields, and sets those fields back to null in unbind.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class PxStoryList2Activity_ViewBinding extends CommonListTitleActivity_ViewBinding {
  /**
   * Holds the activity until unbind. A null value means the bindings have already been cleared.
   */
  private PxStoryList2Activity target;

  public PxStoryList2Activity_ViewBinding(PxStoryList2Activity target) {
    // Uses the window's decor view as the root when looking up every view.
    this(target, target.getWindow().getDecorView());
  }

  public PxStoryList2Activity_ViewBinding(PxStoryList2Activity target, View source) {
    // The base binding runs first, so the inherited list and title fields exist before this
    // class's fields are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.ivBtn1Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_normal, "field 'ivBtn1Normal'", TextView.class);
    target.ivBtn1Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_select, "field 'ivBtn1Select'", RoundShadowCardView.class);
    target.ivBtn2Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_normal, "field 'ivBtn2Normal'", TextView.class);
    target.ivBtn2Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_select, "field 'ivBtn2Select'", RoundShadowCardView.class);
    target.ivBtnContainer = Utils.findRequiredViewAsType(source, R.id.iv_btn_container, "field 'ivBtnContainer'", RelativeLayoutRoundView.class);
    target.ivBtn1Container = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_container, "field 'ivBtn1Container'", FrameLayout.class);
    target.ivBtn2Container = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_container, "field 'ivBtn2Container'", FrameLayout.class);
    // ivPlace is declared as a plain View, so it is looked up without a type check.
    target.ivPlace = Utils.findRequiredView(source, R.id.iv_place, "field 'ivPlace'");
    target.ivWriteStoryButton = Utils.findRequiredViewAsType(source, R.id.iv_write_story_button, "field 'ivWriteStoryButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    PxStoryList2Activity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtn1Normal = null;
    target.ivBtn1Select = null;
    target.ivBtn2Normal = null;
    target.ivBtn2Select = null;
    target.ivBtnContainer = null;
    target.ivBtn1Container = null;
    target.ivBtn2Container = null;
    target.ivPlace = null;
    target.ivWriteStoryButton = null;

    // The base bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
