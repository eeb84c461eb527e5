/*
 * Binds the views of ZxCategoryManageActivity by resource id and releases them again. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * first lets the superclass bind its own views, then finds each field's id under source and casts
 * it to the field's type. Butter Knife's Utils throws if a view is missing or of another type.
 * unbind clears the target reference and every bound field before calling the superclass.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class ZxCategoryManageActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared, so a second unbind throws IllegalStateException.
   */
  private ZxCategoryManageActivity target;

  @UiThread
  public ZxCategoryManageActivity_ViewBinding(ZxCategoryManageActivity target) {
    // The ids are searched under the decor view, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxCategoryManageActivity_ViewBinding(ZxCategoryManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup must find a view of exactly the declared type. An id absent from the layout
    // fails here rather than at first use.
    target.ivEditButton = Utils.findRequiredViewAsType(source, R.id.iv_edit_button, "field 'ivEditButton'", TextView.class);
    target.ivAddedList = Utils.findRequiredViewAsType(source, R.id.iv_added_category_list, "field 'ivAddedList'", RecyclerView.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivHorList = Utils.findRequiredViewAsType(source, R.id.iv_hor_list, "field 'ivHorList'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivAllList = Utils.findRequiredViewAsType(source, R.id.iv_all_list, "field 'ivAllList'", RecyclerView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivAll1 = Utils.findRequiredViewAsType(source, R.id.iv_all_1, "field 'ivAll1'", LinearLayout.class);
    target.ivAll2 = Utils.findRequiredViewAsType(source, R.id.iv_all_2, "field 'ivAll2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZxCategoryManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.ivEditButton = null;
    target.ivAddedList = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivHorList = null;
    target.appbar = null;
    target.ivAllList = null;
    target.coordinator = null;
    target.ivPageContainer = null;
    target.ivAll1 = null;
    target.ivAll2 = null;

    super.unbind();
  }
}
