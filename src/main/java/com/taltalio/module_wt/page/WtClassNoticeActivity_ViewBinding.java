/*
 * Binds WtClassNoticeActivity's view fields to the views in its layout and clears them again,
 * implementing ButterKnife's Unbinder. The constructors look up each view by id, cast it to the
 * field's type and store it on the activity. unbind drops the activity reference and nulls the
 * same fields, and it may run only once per binding.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtClassNoticeActivity_ViewBinding implements Unbinder {
  private WtClassNoticeActivity target;

  /**
   * With no explicit root, the window's decor view is searched, so the activity's content view
   * must already be set.
   */
  public WtClassNoticeActivity_ViewBinding(WtClassNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtClassNoticeActivity_ViewBinding(WtClassNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change fails here rather than later as a null.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivNoticeList = Utils.findRequiredViewAsType(source, R.id.iv_notice_list, "field 'ivNoticeList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtClassNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleRight = null;
    target.ivTitleContainer = null;
    target.ivNoticeList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
  }
}
