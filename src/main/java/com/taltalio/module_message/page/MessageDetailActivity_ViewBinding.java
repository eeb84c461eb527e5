/*
 * Connects each view field of the message-detail activity to the view with the matching id under a
 * root view, and clears those fields on unbind. The superclass binds its own fields before this
 * class looks up its own. Each lookup requires the view to exist and have the expected type.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;

public class MessageDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The text argument names the field in the exception raised when the view is missing or of the
    // wrong type.
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationOwner = Utils.findRequiredViewAsType(source, R.id.notification_owner, "field 'notificationOwner'", TextView.class);
    target.notificationCreateTime = Utils.findRequiredViewAsType(source, R.id.notification_create_time, "field 'notificationCreateTime'", TextView.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
    target.ivCreateAvatar = Utils.findRequiredViewAsType(source, R.id.iv_create_avatar, "field 'ivCreateAvatar'", RoundedImageView.class);
    target.ivTipContainer = Utils.findRequiredViewAsType(source, R.id.iv_tip_container, "field 'ivTipContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent before the fields are released.
    this.target = null;

    target.notificationTitle = null;
    target.notificationOwner = null;
    target.notificationCreateTime = null;
    target.ivWebView = null;
    target.list = null;
    target.nestScroll = null;
    target.ivCreateAvatar = null;
    target.ivTipContainer = null;

    // The superclass releases its fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
