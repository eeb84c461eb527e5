/*
 * Binds WtHwContainerActivity's own title bar, a divider line, the tab indicator and the view
 * pager without a base binding, and clears the six fields on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_wt.R;

public class WtHwContainerActivity_ViewBinding implements Unbinder {
  private WtHwContainerActivity target;

  @UiThread
  public WtHwContainerActivity_ViewBinding(WtHwContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtHwContainerActivity_ViewBinding(WtHwContainerActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    // The split line is bound with findRequiredView, which checks only that the id exists, so any
    // View type is accepted.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // FixedIndicatorView and SViewPager come from the indicator library imported above. The layout
    // must declare these exact classes, or the typed lookup throws.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    WtHwContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here because target is already null.
    this.target = null;

    target.ivTitleContainer = null;
    target.ivTitleSplitLine = null;
    target.ivTitleBackButton = null;
    target.ivTitleMoreButton = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
  }
}
