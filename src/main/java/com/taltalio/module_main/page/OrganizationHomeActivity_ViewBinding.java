/*
 * Finds the single FrameLayout container of OrganizationHomeActivity after the parent binds the
 * title-bar views, and nulls it again on unbind. The lookup fails at once if the id is missing or
 * its view is not a FrameLayout. A second unbind throws IllegalStateException.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class OrganizationHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private OrganizationHomeActivity target;

  public OrganizationHomeActivity_ViewBinding(OrganizationHomeActivity target) {
    // With no explicit root, the search runs over the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationHomeActivity_ViewBinding(OrganizationHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrganizationHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This field is cleared before super.unbind, so the parent's title views are released last.
    target.ivPageContainer = null;

    super.unbind();
  }
}
