/*
 * Assigns WtTalkOverActivity's list, refresh layout, page container and floating button fields
 * from a source view, extending the bindings made by BaseScreenControlTitleActivity_ViewBinding,
 * and clears them again in unbind. Each lookup throws when its id is missing or the view has
 * another class, so the layout must contain all four ids. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.OnTouchImage;
import com.taltalio.module_wt.R;

public class WtTalkOverActivity_ViewBinding extends BaseScreenControlTitleActivity_ViewBinding {
  /**
   * Null after the first unbind, so a second unbind throws instead of clearing fields twice.
   */
  private WtTalkOverActivity target;

  public WtTalkOverActivity_ViewBinding(WtTalkOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtTalkOverActivity_ViewBinding(WtTalkOverActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivTalkOverList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivTalkOverList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivTalkOverButton = Utils.findRequiredViewAsType(source, R.id.iv_talk_over_button, "field 'ivTalkOverButton'", OnTouchImage.class);
  }

  @Override
  public void unbind() {
    WtTalkOverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTalkOverList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivTalkOverButton = null;

    // Subclass fields are nulled before the superclass releases its own bindings.
    super.unbind();
  }
}
