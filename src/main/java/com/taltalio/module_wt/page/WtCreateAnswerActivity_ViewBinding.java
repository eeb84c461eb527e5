/*
 * Binds the activity's eight view fields to views from its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id and casts the view to the field's type. unbind nulls the same fields and detaches the
 * target, so the binding can be cleared only once.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtCreateAnswerActivity_ViewBinding implements Unbinder {
  private WtCreateAnswerActivity target;

  public WtCreateAnswerActivity_ViewBinding(WtCreateAnswerActivity target) {
    // The decor view must already contain the layout, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WtCreateAnswerActivity_ViewBinding(WtCreateAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent or has another type, so a layout change
    // that drops one of these ids fails here.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.createAnswerDurationTv = Utils.findRequiredViewAsType(source, R.id.iv_create_answer_duration_tv, "field 'createAnswerDurationTv'", TextView.class);
    target.createAnswerName = Utils.findRequiredViewAsType(source, R.id.iv_create_answer_name, "field 'createAnswerName'", EditText.class);
    target.createAnswerIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_answer_introduce_edit, "field 'createAnswerIntroduceEdit'", EditText.class);
    target.ivBottomSave = Utils.findRequiredViewAsType(source, R.id.iv_bottom_save, "field 'ivBottomSave'", TextView.class);
    target.ivBottomIssue = Utils.findRequiredViewAsType(source, R.id.iv_bottom_issue, "field 'ivBottomIssue'", TextView.class);
  }

  @Override
  public void unbind() {
    WtCreateAnswerActivity target = this.target;
    // Clearing the target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.createAnswerDurationTv = null;
    target.createAnswerName = null;
    target.createAnswerIntroduceEdit = null;
    target.ivBottomSave = null;
    target.ivBottomIssue = null;
  }
}
