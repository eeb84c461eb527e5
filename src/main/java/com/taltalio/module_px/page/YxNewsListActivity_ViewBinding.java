/*
 * Binds YxNewsListActivity's search button and rounded search container from the inflated layout,
 * on top of the bindings that CommonListTitleActivity_ViewBinding sets up. The superclass
 * constructor runs first, and unbind clears this class's two fields before handing over to the
 * superclass unbind.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class YxNewsListActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
  private YxNewsListActivity target;

  public YxNewsListActivity_ViewBinding(YxNewsListActivity target) {
    // With no explicit root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YxNewsListActivity_ViewBinding(YxNewsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
    target.ivSearchRl = Utils.findRequiredViewAsType(source, R.id.iv_search_rl, "field 'ivSearchRl'", RelativeLayoutRoundView.class);
  }

  @Override
  public void unbind() {
    YxNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind call throw at the check above
    // instead of running again.
    this.target = null;

    target.ivSearchButton = null;
    target.ivSearchRl = null;

    super.unbind();
  }
}
