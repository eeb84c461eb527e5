/*
 * Binds the SettingActivity views. After the parent binding runs, the constructor looks up each
 * required view by id in the source view and stores it in the activity's package-private fields.
 * unbind reverses this: it nulls every field and the stored target, then calls the parent's
 * unbind.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;

public class SettingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not the requested class.
    // The field name in the message identifies which binding broke.
    target.settingClearCache = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache, "field 'settingClearCache'", LinearLayout.class);
    target.settingLoginout = Utils.findRequiredViewAsType(source, R.id.setting_loginout, "field 'settingLoginout'", LinearLayout.class);
    target.settingSecurity = Utils.findRequiredViewAsType(source, R.id.setting_security, "field 'settingSecurity'", LinearLayout.class);
    target.settingFeedback = Utils.findRequiredViewAsType(source, R.id.setting_feedback, "field 'settingFeedback'", LinearLayout.class);
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", LinearLayout.class);
    target.cachesizel = Utils.findRequiredViewAsType(source, R.id.cachesize, "field 'cachesizel'", TextView.class);
    target.messageOpen = Utils.findRequiredViewAsType(source, R.id.setting_message_open, "field 'messageOpen'", TextView.class);
    target.ivVersionCode = Utils.findRequiredViewAsType(source, R.id.iv_version_code, "field 'ivVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingClearCache = null;
    target.settingLoginout = null;
    target.settingSecurity = null;
    target.settingFeedback = null;
    target.settingVersion = null;
    target.cachesizel = null;
    target.messageOpen = null;
    target.ivVersionCode = null;

    // The parent's fields are released last, after this class's own fields.
    super.unbind();
  }
}
