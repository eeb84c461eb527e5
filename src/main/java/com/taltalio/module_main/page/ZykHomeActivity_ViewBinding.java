/*
 * Looks up the activity's page-container FrameLayout in a view tree after the parent binding has
 * run, and nulls it again on unbind. The one-argument constructor uses the window's decor view as
 * that tree.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class ZykHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ZykHomeActivity target;

  public ZykHomeActivity_ViewBinding(ZykHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZykHomeActivity_ViewBinding(ZykHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ZykHomeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once; the parent's unbind runs only after the field is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPageContainer = null;

    super.unbind();
  }
}
