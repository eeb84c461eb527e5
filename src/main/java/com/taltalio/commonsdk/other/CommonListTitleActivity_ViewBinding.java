/*
 * Fills CommonListTitleActivity's view fields through ButterKnife's Utils lookups, after the
 * parent binding runs, against a source view that defaults to the activity window's decor view.
 * The list, page container and back button are required, while the refresh view may be absent.
 * unbind nulls these fields before handing off to the parent.
 */
package com.taltalio.commonsdk.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.other.list.DGJRefreshView;

public class CommonListTitleActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CommonListTitleActivity target;

  public CommonListTitleActivity_ViewBinding(CommonListTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonListTitleActivity_ViewBinding(CommonListTitleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    // Optional lookup: a layout without iv_refresh leaves ivRefresh null instead of failing.
    target.ivRefresh = Utils.findOptionalViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", DGJRefreshView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonListTitleActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.back = null;

    super.unbind();
  }
}
