/*
 * Binds CommonListLazyFragment's list, refresh view and content container from a given root view,
 * and nulls them again on unbind. Unbinding may happen only once.
 */
package com.taltalio.commonsdk.other;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.other.list.DGJRefreshView;

public class CommonListLazyFragment_ViewBinding implements Unbinder {
  private CommonListLazyFragment target;

  @UiThread
  public CommonListLazyFragment_ViewBinding(CommonListLazyFragment target, View source) {
    this.target = target;

    // Only the list is required; it fails at bind time if missing or of the wrong type.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    // Optional lookups leave ivRefresh and ivContentContainer null when the layout has no such
    // view, instead of failing.
    target.ivRefresh = Utils.findOptionalViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", DGJRefreshView.class);
    target.ivContentContainer = Utils.findOptionalViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListLazyFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's view references so that destroyed views are not kept alive through
    // the bound fields.
    target.ivList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
