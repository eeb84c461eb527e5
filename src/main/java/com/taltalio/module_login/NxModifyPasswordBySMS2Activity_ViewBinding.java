/*
 * Binds all thirteen views of NxModifyPasswordBySMS2Activity, including the title bar views,
 * directly by id, and unbind clears them again. It implements Unbinder itself with no base binding
 * to chain to. Unlike the other two bindings, it therefore has no super call in either the
 * constructor or unbind.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class NxModifyPasswordBySMS2Activity_ViewBinding implements Unbinder {
  private NxModifyPasswordBySMS2Activity target;

  public NxModifyPasswordBySMS2Activity_ViewBinding(NxModifyPasswordBySMS2Activity target) {
    // Defaults the search root to the window's decor view, so every id must be in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NxModifyPasswordBySMS2Activity_ViewBinding(NxModifyPasswordBySMS2Activity target,
      View source) {
    // target is stored first so that unbind can reach the activity; a non-null target also marks
    // the bindings as live.
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    // The two split lines are looked up as plain View, so no type check applies to them. Every
    // other view must match the given class, or the lookup throws with the quoted field name.
    target.ivUsernameSplitLine = Utils.findRequiredView(source, R.id.iv_username_split_line, "field 'ivUsernameSplitLine'");
    target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", HorizontalScrollNoTouchView.class);
    target.ivPasswordSplitLine = Utils.findRequiredView(source, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
  }

  @Override
  public void unbind() {
    NxModifyPasswordBySMS2Activity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds the views after unbinding; there
    // is no super.unbind() to call here.
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivHintTxt = null;
    target.ivUsername = null;
    target.ivUsernameSplitLine = null;
    target.ivVerificationCode = null;
    target.ivVerificationCodeButton = null;
    target.ivVerificationCodeContainer = null;
    target.ivScroll = null;
    target.ivPasswordSplitLine = null;
    target.ivNextButton = null;
  }
}
