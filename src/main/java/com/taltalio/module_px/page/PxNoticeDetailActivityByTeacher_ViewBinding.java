/*
 * Binds the teacher notice-detail views on top of CommonTitleActivity_ViewBinding, which handles
 * the shared title views. The constructor runs the parent binding first and then looks up this
 * screen's seven views. unbind clears these fields before it calls the parent unbind.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_px.R;

public class PxNoticeDetailActivityByTeacher_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxNoticeDetailActivityByTeacher target;

  @UiThread
  public PxNoticeDetailActivityByTeacher_ViewBinding(PxNoticeDetailActivityByTeacher target) {
    // The decor view is used as the lookup root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxNoticeDetailActivityByTeacher_ViewBinding(PxNoticeDetailActivityByTeacher target,
      View source) {
    // The parent constructor binds the title views before this screen's own fields are looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type.
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.noticeHead = Utils.findRequiredViewAsType(source, R.id.notice_head, "field 'noticeHead'", RoundedImageView.class);
    target.notificationOwner = Utils.findRequiredViewAsType(source, R.id.notification_owner, "field 'notificationOwner'", TextView.class);
    target.notificationCreateTime = Utils.findRequiredViewAsType(source, R.id.notification_create_time, "field 'notificationCreateTime'", TextView.class);
    target.ivTipContainer = Utils.findRequiredViewAsType(source, R.id.iv_tip_container, "field 'ivTipContainer'", RoundShadowCardView.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PxNoticeDetailActivityByTeacher target = this.target;
    // A second unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitle = null;
    target.noticeHead = null;
    target.notificationOwner = null;
    target.notificationCreateTime = null;
    target.ivTipContainer = null;
    target.ivWebView = null;
    target.nestScroll = null;

    // The parent unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
