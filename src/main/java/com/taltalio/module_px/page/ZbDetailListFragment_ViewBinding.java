/*
 * Binds the fragment's NestedScrollView after the list base binding has run. On unbind it clears
 * that view before the base class clears its own fields, and a second unbind throws.
 */
package com.taltalio.module_px.page;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.other.CommonListLazyFragment_ViewBinding;
import com.taltalio.module_px.R;

public class ZbDetailListFragment_ViewBinding extends CommonListLazyFragment_ViewBinding {
  private ZbDetailListFragment target;

  public ZbDetailListFragment_ViewBinding(ZbDetailListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if iv_scroll is missing or is not a NestedScrollView.
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ZbDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScroll = null;

    super.unbind();
  }
}
