/*
 * Connects the launcher icon, version text, button text, button icon and version-check row of
 * VersionIntroductionActivity to their layout views by id, and nulls them on unbind.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class VersionIntroductionActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private VersionIntroductionActivity target;

  @UiThread
  public VersionIntroductionActivity_ViewBinding(VersionIntroductionActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionIntroductionActivity_ViewBinding(VersionIntroductionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the quoted field.
    target.ivLauncherIcon = Utils.findRequiredViewAsType(source, R.id.iv_launcher_icon, "field 'ivLauncherIcon'", ImageView.class);
    target.ivVersionCode = Utils.findRequiredViewAsType(source, R.id.iv_version_code, "field 'ivVersionCode'", TextView.class);
    target.ivButtonText = Utils.findRequiredViewAsType(source, R.id.iv_button_text, "field 'ivButtonText'", TextView.class);
    target.ivButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'ivButtonIcon'", ImageView.class);
    target.ivVersionCheck = Utils.findRequiredViewAsType(source, R.id.iv_version_check, "field 'ivVersionCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VersionIntroductionActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLauncherIcon = null;
    target.ivVersionCode = null;
    target.ivButtonText = null;
    target.ivButtonIcon = null;
    target.ivVersionCheck = null;

    super.unbind();
  }
}
