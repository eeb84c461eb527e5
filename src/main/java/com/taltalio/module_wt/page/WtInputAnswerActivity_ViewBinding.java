/*
 * ButterKnife view binding for WtInputAnswerActivity. The constructor looks up the title
 * container, save button, title text and back button by id in the given view, or the window's
 * decor view, and stores them in the activity's fields. unbind clears those fields and the stored
 * target, so each binding can be released only once.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtInputAnswerActivity_ViewBinding implements Unbinder {
  private WtInputAnswerActivity target;

  @UiThread
  public WtInputAnswerActivity_ViewBinding(WtInputAnswerActivity target) {
    // The single-argument form searches the whole window, so all four ids must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtInputAnswerActivity_ViewBinding(WtInputAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout that lacks any of these views fails at bind time rather than later.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.titleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'titleSaveButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtInputAnswerActivity target = this.target;
    // target being null marks a binding that has already been released, so a second unbind call
    // throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.titleSaveButton = null;
    target.ivTitle = null;
    target.backButton = null;
  }
}
