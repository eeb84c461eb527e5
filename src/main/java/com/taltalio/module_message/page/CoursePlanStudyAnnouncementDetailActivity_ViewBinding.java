/*
 * Binds the announcement detail screen's views into the activity's fields and clears them on
 * unbind: a web view, the owner, title and time texts, the avatar, the attachment tip and a
 * divider. Both steps defer to CommonTitleActivity_ViewBinding for the title views.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;

public class CoursePlanStudyAnnouncementDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CoursePlanStudyAnnouncementDetailActivity target;

  public CoursePlanStudyAnnouncementDetailActivity_ViewBinding(CoursePlanStudyAnnouncementDetailActivity target) {
    // The single-argument form roots the lookups at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlanStudyAnnouncementDetailActivity_ViewBinding(CoursePlanStudyAnnouncementDetailActivity target, View source) {
    // The inherited title fields are bound before the detail fields below.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception if the id is absent from the layout or the view cannot be
    // cast to the given class.
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_webview, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.notificationOwner = Utils.findRequiredViewAsType(source, R.id.notification_owner, "field 'notificationOwner'", TextView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationCreateTime = Utils.findRequiredViewAsType(source, R.id.notification_create_time, "field 'notificationCreateTime'", TextView.class);
    target.ivCreateAvatar = Utils.findRequiredViewAsType(source, R.id.iv_create_avatar, "field 'ivCreateAvatar'", RoundedImageView.class);
    target.resourceTip = Utils.findRequiredViewAsType(source, R.id.resourceTip, "field 'resourceTip'", TextView.class);
    // The divider is bound as a plain View, so no type check applies to it.
    target.ivSplitLine = Utils.findRequiredView(source, R.id.iv_split_line, "field 'ivSplitLine'");
  }

  @Override
  public void unbind() {
    CoursePlanStudyAnnouncementDetailActivity target = this.target;
    // Guards against unbinding twice: the first call sets target to null, so any later call stops
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.notificationOwner = null;
    target.notificationTitle = null;
    target.notificationCreateTime = null;
    target.ivCreateAvatar = null;
    target.resourceTip = null;
    target.ivSplitLine = null;

    // The base title fields are released last.
    super.unbind();
  }
}
