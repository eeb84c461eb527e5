/*
 * Looks up six views by id under a root view and stores them in the matching fields of a
 * QzMemberAuditActivity. findRequiredViewAsType throws if an id is missing or the view has another
 * type. unbind sets the same fields to null, and it can run only once per binding.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzMemberAuditActivity_ViewBinding implements Unbinder {
  private QzMemberAuditActivity target;

  @UiThread
  public QzMemberAuditActivity_ViewBinding(QzMemberAuditActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzMemberAuditActivity_ViewBinding(QzMemberAuditActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.memberAuditList = Utils.findRequiredViewAsType(source, R.id.qz_member_audit_list, "field 'memberAuditList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.memberAuditAllnum = Utils.findRequiredViewAsType(source, R.id.qz_member_audit_allnum, "field 'memberAuditAllnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QzMemberAuditActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.memberAuditList = null;
    target.ivListContainer = null;
    target.ivRefresh = null;
    target.memberAuditAllnum = null;
  }
}
