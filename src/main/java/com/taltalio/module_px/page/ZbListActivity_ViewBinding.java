/*
 * Finds the five drawer and search views by id under the given root view and assigns them to the
 * activity's fields, after the parent binding has run. unbind clears those fields first and then
 * calls the parent's unbind.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class ZbListActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
  private ZbListActivity target;

  public ZbListActivity_ViewBinding(ZbListActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZbListActivity_ViewBinding(ZbListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, so a
    // changed layout fails here rather than later.
    target.ivSideSlipFragmentContainer = Utils.findRequiredViewAsType(source, R.id.iv_side_slip_fragment_container, "field 'ivSideSlipFragmentContainer'", FrameLayout.class);
    target.ivDrawerLayout = Utils.findRequiredViewAsType(source, R.id.iv_drawer_layout, "field 'ivDrawerLayout'", DrawerLayout.class);
    target.ivTranBackground = Utils.findRequiredView(source, R.id.iv_tran_background, "field 'ivTranBackground'");
    target.ivSideSlipButton = Utils.findRequiredViewAsType(source, R.id.iv_side_slip_button, "field 'ivSideSlipButton'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    ZbListActivity target = this.target;
    // A second unbind throws because target was already cleared, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSideSlipFragmentContainer = null;
    target.ivDrawerLayout = null;
    target.ivTranBackground = null;
    target.ivSideSlipButton = null;
    target.ivSearch = null;

    // This class's fields are nulled before the parent clears its own.
    super.unbind();
  }
}
