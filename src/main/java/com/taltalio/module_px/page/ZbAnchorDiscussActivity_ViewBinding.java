/*
 * Binds the views of ZbAnchorDiscussActivity's layout into that activity's fields, and later
 * clears them. A constructor looks up each view by id under a root view and stores it in the
 * matching field. unbind nulls the same fields and detaches the target, and it may run only once
 * per binding.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerViewTwo;
import com.taltalio.module_px.R;

public class ZbAnchorDiscussActivity_ViewBinding implements Unbinder {
  /**
   * The Activity being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private ZbAnchorDiscussActivity target;

  /**
   * Uses the window's decor view as the search root, so the Activity's layout must already be set
   * when this runs.
   */
  public ZbAnchorDiscussActivity_ViewBinding(ZbAnchorDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent under source or the view
   * has another type. A layout change that drops or retypes one of these views therefore breaks
   * binding at once, not later at use.
   */
  public ZbAnchorDiscussActivity_ViewBinding(ZbAnchorDiscussActivity target, View source) {
    this.target = target;

    target.ivCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_close_button, "field 'ivCloseButton'", ImageView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ContentRecyclerViewTwo.class);
    target.ivScrollLayout = Utils.findRequiredViewAsType(source, R.id.iv_scroll_layout, "field 'ivScrollLayout'", ScrollLayout.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
    target.ivDiscussInput = Utils.findRequiredViewAsType(source, R.id.iv_discuss_input, "field 'ivDiscussInput'", EditText.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.anchorDiscussBannedPost = Utils.findRequiredViewAsType(source, R.id.anchor_discuss_banned_post, "field 'anchorDiscussBannedPost'", TextView.class);
    target.anchorDiscussClear = Utils.findRequiredViewAsType(source, R.id.anchor_discuss_clear, "field 'anchorDiscussClear'", TextView.class);
    target.ivDiscussEditRl = Utils.findRequiredViewAsType(source, R.id.iv_discuss_edit_rl, "field 'ivDiscussEditRl'", RoundShadowCardView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZbAnchorDiscussActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    // Nulling every bound field drops the Activity's references to the views of its layout.
    target.ivCloseButton = null;
    target.ivList = null;
    target.ivScrollLayout = null;
    target.ivBottomContainer = null;
    target.ivDiscussInput = null;
    target.ivTitle = null;
    target.anchorDiscussBannedPost = null;
    target.anchorDiscussClear = null;
    target.ivDiscussEditRl = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
  }
}
