/*
 * Binds the notice detail activity's five view fields to their layout ids and clears them again on
 * unbind. The common title activity's binding is extended, so the base views are handled by the
 * superclass constructor first.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtCourseNoticeDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtCourseNoticeDetailActivity target;

  @UiThread
  public WtCourseNoticeDetailActivity_ViewBinding(WtCourseNoticeDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtCourseNoticeDetailActivity_ViewBinding(WtCourseNoticeDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when an id is absent or points to another view type, so a
    // mismatched layout shows up as soon as the screen binds.
    target.ivNoticeTitle = Utils.findRequiredViewAsType(source, R.id.iv_notice_title, "field 'ivNoticeTitle'", TextView.class);
    target.ivNoticeTime = Utils.findRequiredViewAsType(source, R.id.iv_notice_time, "field 'ivNoticeTime'", TextView.class);
    target.ivNoticeType = Utils.findRequiredViewAsType(source, R.id.iv_notice_type, "field 'ivNoticeType'", TextView.class);
    target.ivNoticeContent = Utils.findRequiredViewAsType(source, R.id.iv_notice_content, "field 'ivNoticeContent'", TextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WtCourseNoticeDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice. The target reference is dropped before the
    // fields are nulled, and the base class unbinds last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoticeTitle = null;
    target.ivNoticeTime = null;
    target.ivNoticeType = null;
    target.ivNoticeContent = null;
    target.ivPageContainer = null;

    super.unbind();
  }
}
