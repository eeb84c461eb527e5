/*
 * Binds the title container, code field, back button and scan entry of WtScreenActivity into its
 * fields, and sets all four back to null on unbind. It implements Unbinder directly, so no base
 * binding is chained on either bind or unbind, unlike the scoring page binding.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJPwdEditText;
import com.taltalio.module_wt.R;

public class WtScreenActivity_ViewBinding implements Unbinder {
  private WtScreenActivity target;

  @UiThread
  public WtScreenActivity_ViewBinding(WtScreenActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtScreenActivity_ViewBinding(WtScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.codeVification = Utils.findRequiredViewAsType(source, R.id.code_vification, "field 'codeVification'", DGJPwdEditText.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.goToScanCode = Utils.findRequiredViewAsType(source, R.id.go_to_scancode, "field 'goToScanCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtScreenActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.codeVification = null;
    target.backButton = null;
    target.goToScanCode = null;
  }
}
