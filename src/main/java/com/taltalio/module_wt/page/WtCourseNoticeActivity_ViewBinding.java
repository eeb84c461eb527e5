/*
 * Finds the notice activity's tab indicator, view pager and page container in its view tree and
 * assigns them to its fields, then sets them to null on unbind. The super calls bind and release
 * the parent binding's views.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtCourseNoticeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtCourseNoticeActivity target;

  @UiThread
  public WtCourseNoticeActivity_ViewBinding(WtCourseNoticeActivity target) {
    // Uses the window decor view as the search root, which holds the content view the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtCourseNoticeActivity_ViewBinding(WtCourseNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // declare all three views.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtCourseNoticeActivity target = this.target;
    // Guards against a second unbind; the target is cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;
    // All three fields are nulled before the parent unbind, so the activity keeps no references to
    // these views.
    target.ivPageContainer = null;

    super.unbind();
  }
}
