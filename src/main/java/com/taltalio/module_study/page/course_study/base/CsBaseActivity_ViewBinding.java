/*
 * Binds the five view fields of CsBaseActivity by id from a root view and clears them again on
 * unbind. findRequiredViewAsType fails if an id is missing or its view has another type, so the
 * layout must contain all five; unbind may run only once.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_study.R;

public class CsBaseActivity_ViewBinding implements Unbinder {
  private CsBaseActivity target;

  public CsBaseActivity_ViewBinding(CsBaseActivity target) {
    // Without an explicit root the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CsBaseActivity_ViewBinding(CsBaseActivity target, View source) {
    this.target = target;

    target.ivPlayerContainer = Utils.findRequiredViewAsType(source, R.id.iv_player_container, "field 'ivPlayerContainer'", FrameLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CsBaseActivity target = this.target;
    // A second unbind throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayerContainer = null;
    target.ivViewpager = null;
    target.ivPageContainer = null;
    target.ivTitleBackButton = null;
    target.ivTitleContainer = null;
  }
}
