/*
 * Attaches the search result screen's indicator and pager fields to views in its layout and clears
 * them again. The parent binding handles the base activity's own fields first, so this constructor
 * adds only the two here, and each lookup throws if a view is missing or of another type. unbind
 * nulls these fields before the parent clears its own.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseSearchResultActivity2_ViewBinding;
import com.taltalio.module_quanzi.R;

public class QzSearchResultActivity_ViewBinding extends BaseSearchResultActivity2_ViewBinding {
  private QzSearchResultActivity target;

  public QzSearchResultActivity_ViewBinding(QzSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzSearchResultActivity_ViewBinding(QzSearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    QzSearchResultActivity target = this.target;
    // A second unbind fails here, before the parent binding is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    super.unbind();
  }
}
