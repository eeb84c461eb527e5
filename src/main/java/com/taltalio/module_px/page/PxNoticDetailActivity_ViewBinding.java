/*
 * Binds PxNoticDetailActivity's view fields on top of those bound by
 * CommonTitleActivity_ViewBinding. Each id is looked up under a root view and cast to its field's
 * type. unbind clears these fields and then hands off to the base binding.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_px.R;

public class PxNoticDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxNoticDetailActivity target;

  public PxNoticDetailActivity_ViewBinding(PxNoticDetailActivity target) {
    // Without a root argument, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PxNoticDetailActivity_ViewBinding(PxNoticDetailActivity target, View source) {
    // The base binding runs first, so its fields are set before these.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationOwner = Utils.findRequiredViewAsType(source, R.id.notification_owner, "field 'notificationOwner'", TextView.class);
    target.notificationCreateTime = Utils.findRequiredViewAsType(source, R.id.notification_create_time, "field 'notificationCreateTime'", TextView.class);
    target.noticSourceUrlTv = Utils.findRequiredViewAsType(source, R.id.notic_source_url_tv, "field 'noticSourceUrlTv'", TextView.class);
    target.noticSourceTv = Utils.findRequiredViewAsType(source, R.id.notic_source_tv, "field 'noticSourceTv'", TextView.class);
    target.noticeHead = Utils.findRequiredViewAsType(source, R.id.notice_head, "field 'noticeHead'", ImageView.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PxNoticDetailActivity target = this.target;
    // Only the first unbind succeeds; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitle = null;
    target.notificationOwner = null;
    target.notificationCreateTime = null;
    target.noticSourceUrlTv = null;
    target.noticSourceTv = null;
    target.noticeHead = null;
    target.ivWebView = null;
    target.list = null;
    target.nestScroll = null;

    // The base binding is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
