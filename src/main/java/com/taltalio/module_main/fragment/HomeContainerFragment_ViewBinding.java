/*
 * Binds the views of HomeContainerFragment by id when constructed and clears them on unbind. The
 * constructor looks up each view in the given root; unbind nulls the same fields, and it may run
 * only once per binding.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_main.R;

public class HomeContainerFragment_ViewBinding implements Unbinder {
  private HomeContainerFragment target;

  public HomeContainerFragment_ViewBinding(HomeContainerFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong class makes these lookups throw, so the layout must
    // contain every bound id.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button_copy, "field 'ivTitleMoreButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", FrameLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.ivPopBackground = Utils.findRequiredView(source, R.id.iv_pop_background, "field 'ivPopBackground'");
    target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeContainerFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivContentContainer = null;
    target.ivPopBackground = null;
    target.ivTitleArrow = null;
  }
}
