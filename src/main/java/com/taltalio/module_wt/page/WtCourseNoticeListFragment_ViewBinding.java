/*
 * Binds the notice list fragment's count label and refresh layout to their layout ids, on top of
 * the common list fragment's bindings, and clears both again on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.other.CommonListLazyFragment_ViewBinding;
import com.taltalio.module_wt.R;

public class WtCourseNoticeListFragment_ViewBinding extends CommonListLazyFragment_ViewBinding {
  private WtCourseNoticeListFragment target;

  @UiThread
  public WtCourseNoticeListFragment_ViewBinding(WtCourseNoticeListFragment target, View source) {
    // The superclass constructor runs first with the same source view, before these two fields are
    // looked up.
    super(target, source);

    this.target = target;

    target.ivNoticeTotalNumber = Utils.findRequiredViewAsType(source, R.id.iv_notice_total_number, "field 'ivNoticeTotalNumber'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WtCourseNoticeListFragment target = this.target;
    // Unbinding twice throws. This class nulls its two fields before the superclass unbinds its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoticeTotalNumber = null;
    target.ivRefresh = null;

    super.unbind();
  }
}
