/*
 * Binds the views of PxStoryPlanActivity for Butter Knife. The constructor lets the superclass
 * bind first, then looks up the five annotated views by id and stores them in the activity's
 * fields. unbind clears those fields before letting the superclass clear its own.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.other.list.DGJRefreshView;
import com.taltalio.module_px.R;

public class PxStoryPlanActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxStoryPlanActivity target;

  @UiThread
  public PxStoryPlanActivity_ViewBinding(PxStoryPlanActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxStoryPlanActivity_ViewBinding(PxStoryPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout,
    // and the quoted field name appears in the error message.
    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
    target.ivPlace = Utils.findRequiredView(source, R.id.iv_place, "field 'ivPlace'");
    target.ivPlanList = Utils.findRequiredViewAsType(source, R.id.iv_plan_list, "field 'ivPlanList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", DGJRefreshView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PxStoryPlanActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchButton = null;
    target.ivPlace = null;
    target.ivPlanList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    super.unbind();
  }
}
