/*
 * Binds WtClassStudentListActivity's eight view fields, including the add-student icon, to views
 * in its layout and releases them, implementing ButterKnife's Unbinder. Each view is found by id
 * from the given root, checked against the field's type and assigned. unbind nulls the same fields
 * and the stored activity, so a second call fails.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtClassStudentListActivity_ViewBinding implements Unbinder {
  private WtClassStudentListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public WtClassStudentListActivity_ViewBinding(WtClassStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtClassStudentListActivity_ViewBinding(WtClassStudentListActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws with the field name in the message, so every id here must
    // exist in the layout returned by getLayoutId.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleRightAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_right_add, "field 'ivTitleRightAdd'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtClassStudentListActivity target = this.target;
    // A second unbind throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleRight = null;
    target.ivTitleRightAdd = null;
    target.ivTitleContainer = null;
    target.ivStudentList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
  }
}
