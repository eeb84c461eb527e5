/*
 * Connects the activity's view fields to the views of its layout, and clears them again when
 * asked. The one-argument constructor searches the window's decor view, while the other looks up
 * each id under the root it is given. Each lookup requires the view to exist and to have the
 * stated type, and the quoted field name appears in the failure message. unbind sets every field
 * back to null and can run only once.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.module_px.R;

public class PxDiscussTimeSettingActivity_ViewBinding implements Unbinder {
  private PxDiscussTimeSettingActivity target;

  public PxDiscussTimeSettingActivity_ViewBinding(PxDiscussTimeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PxDiscussTimeSettingActivity_ViewBinding(PxDiscussTimeSettingActivity target,
      View source) {
    this.target = target;

    target.discussSwithTime = Utils.findRequiredViewAsType(source, R.id.discuss_swith_time, "field 'discussSwithTime'", DGJSwitch.class);
    target.dicussStartTime = Utils.findRequiredViewAsType(source, R.id.dicuss_start_time, "field 'dicussStartTime'", TextView.class);
    target.dicussStopTime = Utils.findRequiredViewAsType(source, R.id.dicuss_stop_time, "field 'dicussStopTime'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", TextView.class);
  }

  @Override
  public void unbind() {
    PxDiscussTimeSettingActivity target = this.target;
    // A second call finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discussSwithTime = null;
    target.dicussStartTime = null;
    target.dicussStopTime = null;
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.ivBottomButton = null;
  }
}
