/*
 * Binds the activity's nine view fields to layout views and clears them again. The one-argument
 * constructor looks views up in the window's decor view, so the layout must already be set. Each
 * lookup throws if its view is missing or of another type. unbind nulls these fields first and
 * then lets the parent clear its own bindings.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_wt.R;

public class WtHwSetupActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtHwSetupActivity target;

  public WtHwSetupActivity_ViewBinding(WtHwSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtHwSetupActivity_ViewBinding(WtHwSetupActivity target, View source) {
    // The parent binding handles its own fields from the same source view before these fields are
    // set.
    super(target, source);

    this.target = target;

    target.ivTextFfdx = Utils.findRequiredViewAsType(source, R.id.iv_text_ffdx, "field 'ivTextFfdx'", TextView.class);
    target.ivTextZykssj = Utils.findRequiredViewAsType(source, R.id.iv_text_zykssj, "field 'ivTextZykssj'", TextView.class);
    target.ivTextZyjzsj = Utils.findRequiredViewAsType(source, R.id.iv_text_zyjzsj, "field 'ivTextZyjzsj'", TextView.class);
    target.ivTextMfz = Utils.findRequiredViewAsType(source, R.id.iv_text_mfz, "field 'ivTextMfz'", TextView.class);
    target.ivYxxsbjButton = Utils.findRequiredViewAsType(source, R.id.iv_yxxsbj_button, "field 'ivYxxsbjButton'", DGJSwitch.class);
    target.ivTextTjcs = Utils.findRequiredViewAsType(source, R.id.iv_text_tjcs, "field 'ivTextTjcs'", TextView.class);
    target.ivHintDcjzy = Utils.findRequiredViewAsType(source, R.id.iv_hint_dcjzy, "field 'ivHintDcjzy'", TextView.class);
    target.ivTextDcjzy = Utils.findRequiredViewAsType(source, R.id.iv_text_dcjzy, "field 'ivTextDcjzy'", TextView.class);
    target.ivReleaseButton = Utils.findRequiredViewAsType(source, R.id.iv_release_button, "field 'ivReleaseButton'", ZJYGradientTextView.class);
  }

  @Override
  public void unbind() {
    WtHwSetupActivity target = this.target;
    // A second unbind finds target already cleared and throws rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTextFfdx = null;
    target.ivTextZykssj = null;
    target.ivTextZyjzsj = null;
    target.ivTextMfz = null;
    target.ivYxxsbjButton = null;
    target.ivTextTjcs = null;
    target.ivHintDcjzy = null;
    target.ivTextDcjzy = null;
    target.ivReleaseButton = null;

    super.unbind();
  }
}
