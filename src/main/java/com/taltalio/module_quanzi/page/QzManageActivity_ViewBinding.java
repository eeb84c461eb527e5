/*
 * Binds QzManageActivity's seven view fields on top of the views bound by
 * CommonTitleActivity_ViewBinding, and clears them in unbind. Construction runs the parent's
 * bindings first and then the lookups here. unbind clears this class's fields first and then
 * delegates to the parent's unbind, the reverse of construction.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_quanzi.R;

public class QzManageActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Typed as QzManageActivity so that this class can assign and clear the subclass's own fields.
   */
  private QzManageActivity target;

  public QzManageActivity_ViewBinding(QzManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QzManageActivity_ViewBinding(QzManageActivity target, View source) {
    // The parent binds its views from the same source first, so a missing title view fails before
    // any lookup in this class runs.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the named
    // class.
    target.ivQzCover = Utils.findRequiredViewAsType(source, R.id.iv_qz_cover, "field 'ivQzCover'", RoundedImageView.class);
    target.ivQzName = Utils.findRequiredViewAsType(source, R.id.iv_qz_name, "field 'ivQzName'", TextView.class);
    target.ivQzHint = Utils.findRequiredViewAsType(source, R.id.iv_qz_hint, "field 'ivQzHint'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.ivQzInfoEditButton = Utils.findRequiredViewAsType(source, R.id.iv_qz_info_edit_button, "field 'ivQzInfoEditButton'", RelativeLayout.class);
    target.ivMemberManage = Utils.findRequiredViewAsType(source, R.id.iv_member_manage, "field 'ivMemberManage'", RelativeLayout.class);
    target.ivMoreSettingsButton = Utils.findRequiredViewAsType(source, R.id.iv_more_settings_button, "field 'ivMoreSettingsButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QzManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above, before super.unbind()
    // is reached again.
    this.target = null;

    target.ivQzCover = null;
    target.ivQzName = null;
    target.ivQzHint = null;
    target.ivArrowRight = null;
    target.ivQzInfoEditButton = null;
    target.ivMemberManage = null;
    target.ivMoreSettingsButton = null;

    // Runs last, so the parent clears its own views only after this class's fields have been
    // released.
    super.unbind();
  }
}
