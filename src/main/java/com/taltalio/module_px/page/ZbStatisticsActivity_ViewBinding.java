/*
 * Connects ZbStatisticsActivity's ten view fields to the views in its layout and later disconnects
 * them. The one-argument constructor roots the lookup at the window's decor view. The two-argument
 * form looks each id up under the given root, casts the view to the field's type and stores it on
 * the activity. unbind may be called at most once after construction.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;

public class ZbStatisticsActivity_ViewBinding implements Unbinder {
  private ZbStatisticsActivity target;

  public ZbStatisticsActivity_ViewBinding(ZbStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZbStatisticsActivity_ViewBinding(ZbStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // a different type, so every listed id must exist in the layout.
    target.zbStatisticTitle = Utils.findRequiredViewAsType(source, R.id.zb_statistic_title, "field 'zbStatisticTitle'", TextView.class);
    target.zbStatisticTime = Utils.findRequiredViewAsType(source, R.id.zb_statistic_time, "field 'zbStatisticTime'", TextView.class);
    target.zbStatisticTitleTwo = Utils.findRequiredViewAsType(source, R.id.zb_statistic_title_two, "field 'zbStatisticTitleTwo'", TextView.class);
    target.cumulativeLookNum = Utils.findRequiredViewAsType(source, R.id.zb_statistic_cumulative_look, "field 'cumulativeLookNum'", TextView.class);
    target.cometrueNum = Utils.findRequiredViewAsType(source, R.id.zb_statistic_cometrue_num, "field 'cometrueNum'", TextView.class);
    target.explainNum = Utils.findRequiredViewAsType(source, R.id.zb_statistic_explain_num, "field 'explainNum'", TextView.class);
    target.discussNum = Utils.findRequiredViewAsType(source, R.id.zb_statistic_discuss_num, "field 'discussNum'", TextView.class);
    target.btnStartRoom = Utils.findRequiredViewAsType(source, R.id.btn_start_room, "field 'btnStartRoom'", TextView.class);
    target.zbStatisticName = Utils.findRequiredViewAsType(source, R.id.zb_statistic_name, "field 'zbStatisticName'", TextView.class);
    target.zbStatisticHead = Utils.findRequiredViewAsType(source, R.id.zb_statistic_head, "field 'zbStatisticHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZbStatisticsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check instead of
    // nulling the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zbStatisticTitle = null;
    target.zbStatisticTime = null;
    target.zbStatisticTitleTwo = null;
    target.cumulativeLookNum = null;
    target.cometrueNum = null;
    target.explainNum = null;
    target.discussNum = null;
    target.btnStartRoom = null;
    target.zbStatisticName = null;
    target.zbStatisticHead = null;
  }
}
