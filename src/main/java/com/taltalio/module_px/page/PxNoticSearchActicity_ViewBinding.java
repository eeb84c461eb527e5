/*
 * Binds the search activity's eight views from its layout and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root, so it needs the content view
 * to be set already. The two-argument constructor looks up each id with findRequiredViewAsType,
 * which throws when a view is missing or has another type.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_px.R;

public class PxNoticSearchActicity_ViewBinding implements Unbinder {
  private PxNoticSearchActicity target;

  @UiThread
  public PxNoticSearchActicity_ViewBinding(PxNoticSearchActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxNoticSearchActicity_ViewBinding(PxNoticSearchActicity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'cancle'", TextView.class);
    target.ivNoticeAll = Utils.findRequiredViewAsType(source, R.id.iv_notice_all, "field 'ivNoticeAll'", TextView.class);
    target.ivNoticeAllNum = Utils.findRequiredViewAsType(source, R.id.iv_notice_all_num, "field 'ivNoticeAllNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PxNoticSearchActicity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops this binding's references to the views once the activity
    // unbinds.
    target.ivSearch = null;
    target.ivTitleContainer = null;
    target.ivMessageList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
    target.cancle = null;
    target.ivNoticeAll = null;
    target.ivNoticeAllNum = null;
  }
}
