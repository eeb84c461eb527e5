/*
 * Binds QzMemberActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under source and casts the view, and findRequiredViewAsType throws, naming the quoted
 * field, when a view is missing or has another type. unbind sets every bound field to null so that
 * the activity no longer holds the views.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzMemberActivity_ViewBinding implements Unbinder {
  private QzMemberActivity target;

  public QzMemberActivity_ViewBinding(QzMemberActivity target) {
    // Uses the decor view as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QzMemberActivity_ViewBinding(QzMemberActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.memberList = Utils.findRequiredViewAsType(source, R.id.qz_member__list, "field 'memberList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.memberAllnum = Utils.findRequiredViewAsType(source, R.id.qz_member_allnum, "field 'memberAllnum'", TextView.class);
    target.memberMain = Utils.findRequiredViewAsType(source, R.id.qz_member_main, "field 'memberMain'", TextView.class);
    target.memberAudit = Utils.findRequiredViewAsType(source, R.id.qz_member_audit, "field 'memberAudit'", TextView.class);
    target.memberAuditNum = Utils.findRequiredViewAsType(source, R.id.qz_member_audit_num, "field 'memberAuditNum'", TextView.class);
  }

  @Override
  public void unbind() {
    QzMemberActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are reset, so a repeated call is rejected by the check
    // above.
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.memberList = null;
    target.ivListContainer = null;
    target.ivRefresh = null;
    target.memberAllnum = null;
    target.memberMain = null;
    target.memberAudit = null;
    target.memberAuditNum = null;
  }
}
