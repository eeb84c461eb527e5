/*
 * Binds the activity's six view fields from a source view after the parent binding has set up its
 * own views, and unbind clears them before handing over to the parent. The single-argument
 * constructor uses the activity window's decor view as the source, so the content layout must
 * already be set. Each lookup requires the view to exist with the stated type.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_px.R;

public class PxChooseClassActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxChooseClassActivity target;

  @UiThread
  public PxChooseClassActivity_ViewBinding(PxChooseClassActivity target) {
    // Finds views from the window's decor view, which holds the activity's whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxChooseClassActivity_ViewBinding(PxChooseClassActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type, with the field name in the message.
    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.selectAllTarget = Utils.findRequiredViewAsType(source, R.id.iv_select_all_target, "field 'selectAllTarget'", TextView.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.iv_agree_button, "field 'agreeButton'", TextView.class);
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    PxChooseClassActivity target = this.target;
    // Clearing target on the first unbind makes a second call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.selectAllTarget = null;
    target.agreeButton = null;
    target.ivAllSelect = null;

    super.unbind();
  }
}
