/*
 * Fills the activity's view fields by finding each id under a root view, and clears them again in
 * unbind. The single-argument constructor uses the window's decor view as the root, so the content
 * view must already be set. Any missing view or view of the wrong type throws during binding, and
 * the error message names the field.
 */
package com.taltalio.module_player.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.HackyViewPager;
import com.taltalio.module_player.R;

public class PlayerPicturesActivity_ViewBinding implements Unbinder {
  private PlayerPicturesActivity target;

  @UiThread
  public PlayerPicturesActivity_ViewBinding(PlayerPicturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerPicturesActivity_ViewBinding(PlayerPicturesActivity target, View source) {
    this.target = target;

    target.ivViewPager = Utils.findRequiredViewAsType(source, R.id.iv_view_pager, "field 'ivViewPager'", HackyViewPager.class);
    target.ivViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.iv_view_pager_container, "field 'ivViewPagerContainer'", ConstraintLayout.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // The split line is kept as a plain View, so no type check is made.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivGuideContainer = Utils.findRequiredViewAsType(source, R.id.iv_guide_container, "field 'ivGuideContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerPicturesActivity target = this.target;
    // A second unbind throws, because target is cleared at the start of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity stops pointing at its old views.
    target.ivViewPager = null;
    target.ivViewPagerContainer = null;
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.ivGuideContainer = null;
  }
}
