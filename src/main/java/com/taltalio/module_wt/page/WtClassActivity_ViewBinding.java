/*
 * Binds WtClassActivity's view fields: each constructor looks up every annotated view by id in a
 * root view and assigns it to its field, and unbind clears those fields again. The views are found
 * once, at construction.
 */
package com.taltalio.module_wt.page;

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
import com.taltalio.module_wt.R;

public class WtClassActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which marks the binding as cleared.
   */
  private WtClassActivity target;

  @UiThread
  public WtClassActivity_ViewBinding(WtClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtClassActivity_ViewBinding(WtClassActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is absent or the view has
    // another type. A layout that drops any of these ids therefore fails at bind time.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivClassList = Utils.findRequiredViewAsType(source, R.id.iv_class_list, "field 'ivClassList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.ivInvitationStudent = Utils.findRequiredViewAsType(source, R.id.wt_class_invitation_student, "field 'ivInvitationStudent'", TextView.class);
    target.wtClassNotice = Utils.findRequiredViewAsType(source, R.id.wt_class_notice, "field 'wtClassNotice'", TextView.class);
    target.wtClassHomework = Utils.findRequiredViewAsType(source, R.id.wt_class_homework, "field 'wtClassHomework'", TextView.class);
    target.wtClassDiscuss = Utils.findRequiredViewAsType(source, R.id.wt_class_discuss, "field 'wtClassDiscuss'", TextView.class);
    target.wtClassStudentList = Utils.findRequiredViewAsType(source, R.id.wt_class_student_list, "field 'wtClassStudentList'", TextView.class);
    target.wtClassManagement = Utils.findRequiredViewAsType(source, R.id.wt_class_management, "field 'wtClassManagement'", TextView.class);
    target.studentAllNum = Utils.findRequiredViewAsType(source, R.id.class_student_allnum, "field 'studentAllNum'", TextView.class);
    target.itemClassAdd = Utils.findRequiredViewAsType(source, R.id.item_class_add, "field 'itemClassAdd'", ImageView.class);
  }

  /**
   * Can run only once: target is cleared before the fields, so a second call hits the null check
   * and throws IllegalStateException. Only the view fields are reset; currentIdInfo, className and
   * the adapter keep their values.
   */
  @Override
  @CallSuper
  public void unbind() {
    WtClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleRight = null;
    target.ivTitleContainer = null;
    target.ivClassList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
    target.ivInvitationStudent = null;
    target.wtClassNotice = null;
    target.wtClassHomework = null;
    target.wtClassDiscuss = null;
    target.wtClassStudentList = null;
    target.wtClassManagement = null;
    target.studentAllNum = null;
    target.itemClassAdd = null;
  }
}
