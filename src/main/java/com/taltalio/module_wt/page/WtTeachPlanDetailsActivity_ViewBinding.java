/*
 * Binds the activity's seven view fields after the parent binding runs. Each view is looked up by
 * id in the source view, which defaults to the window's decor view. findRequiredViewAsType fails
 * with the quoted field description if a view is missing or has another type. unbind nulls the
 * same fields again, then lets the parent clear its own.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseScreenControlActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtTeachPlanDetailsActivity_ViewBinding extends BaseScreenControlActivity_ViewBinding {
  /**
   * Kept only for unbind. It is set to null there, so a second unbind call throws
   * IllegalStateException.
   */
  private WtTeachPlanDetailsActivity target;

  public WtTeachPlanDetailsActivity_ViewBinding(WtTeachPlanDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtTeachPlanDetailsActivity_ViewBinding(WtTeachPlanDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.teachPlanIcon = Utils.findRequiredViewAsType(source, R.id.teach_plan_icon, "field 'teachPlanIcon'", ImageView.class);
    target.teachPlanName = Utils.findRequiredViewAsType(source, R.id.teach_plan_name, "field 'teachPlanName'", TextView.class);
    target.teachPlanLabel = Utils.findRequiredViewAsType(source, R.id.teach_plan_label, "field 'teachPlanLabel'", RecyclerView.class);
    target.teachPlanWeb = Utils.findRequiredViewAsType(source, R.id.teach_plan_web, "field 'teachPlanWeb'", WebView.class);
    target.teachPlanScroll = Utils.findRequiredViewAsType(source, R.id.teach_plan_scroll, "field 'teachPlanScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WtTeachPlanDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.teachPlanIcon = null;
    target.teachPlanName = null;
    target.teachPlanLabel = null;
    target.teachPlanWeb = null;
    target.teachPlanScroll = null;

    // Runs after this class's fields are cleared, so the parent releases its bindings last.
    super.unbind();
  }
}
