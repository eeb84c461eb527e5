/*
 * Looks up seven views of the member-list screen by resource id and stores each, cast to its
 * declared type, in the matching field of a ZbAnchorMemberActivity, then clears those fields again
 * on unbind. One instance serves one activity: the constructor must run after the layout is
 * inflated, and unbind may succeed only once.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.module_px.R;

public class ZbAnchorMemberActivity_ViewBinding implements Unbinder {
  private ZbAnchorMemberActivity target;

  public ZbAnchorMemberActivity_ViewBinding(ZbAnchorMemberActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public ZbAnchorMemberActivity_ViewBinding(ZbAnchorMemberActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so a layout change shows up at bind time rather than as a later null.
    target.ivCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_close_button, "field 'ivCloseButton'", ImageView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ContentRecyclerView.class);
    target.ivScrollLayout = Utils.findRequiredViewAsType(source, R.id.iv_scroll_layout, "field 'ivScrollLayout'", ScrollLayout.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", EditText.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZbAnchorMemberActivity target = this.target;
    // Because target is cleared before the fields, a second call fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseButton = null;
    target.ivList = null;
    target.ivScrollLayout = null;
    target.ivBottomContainer = null;
    target.ivSearchButton = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
  }
}
