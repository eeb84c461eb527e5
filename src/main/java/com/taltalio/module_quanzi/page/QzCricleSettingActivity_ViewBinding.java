/*
 * Finds the eight views the circle settings screen uses under a root view and assigns them to the
 * activity's @BindView fields; unbind sets them back to null. Binding has to happen before the
 * activity's onInit and listeners use these fields, and unbind may run only once per instance.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.module_quanzi.R;

public class QzCricleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind so that a repeated call is detected.
   */
  private QzCricleSettingActivity target;

  /**
   * Searches the window's decor view, which needs the content view already set.
   */
  public QzCricleSettingActivity_ViewBinding(QzCricleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzCricleSettingActivity_ViewBinding(QzCricleSettingActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if its id is
    // missing or the view has another class.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.cricleAuditSwitch = Utils.findRequiredViewAsType(source, R.id.iv_cricle_audit_switch, "field 'cricleAuditSwitch'", DGJSwitch.class);
    target.cricleAnonymitySwitch = Utils.findRequiredViewAsType(source, R.id.iv_cricle_anonymity_switch, "field 'cricleAnonymitySwitch'", DGJSwitch.class);
    // The row reuses the id iv_create_cricle_join_way, while the switches and the label here use
    // iv_cricle_* ids; the activity's @BindView ids and the layout must use these same spellings.
    target.cricleJoinWayLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_join_way, "field 'cricleJoinWayLl'", LinearLayout.class);
    target.cricleJoinWayTv = Utils.findRequiredViewAsType(source, R.id.iv_cricle_join_way_tv, "field 'cricleJoinWayTv'", TextView.class);
    target.dissolveCricle = Utils.findRequiredViewAsType(source, R.id.dissolve_cricle, "field 'dissolveCricle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the field be cleared before the views are released.
    QzCricleSettingActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, so its listeners and network
    // callbacks must not run against these fields any longer.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.cricleAuditSwitch = null;
    target.cricleAnonymitySwitch = null;
    target.cricleJoinWayLl = null;
    target.cricleJoinWayTv = null;
    target.dissolveCricle = null;
  }
}
