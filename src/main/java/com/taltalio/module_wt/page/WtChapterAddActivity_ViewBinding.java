/*
 * Looks up the six views of the chapter add screen by id and stores them in the activity's fields,
 * then clears those fields again on unbind.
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

public class WtChapterAddActivity_ViewBinding implements Unbinder {
  private WtChapterAddActivity target;

  public WtChapterAddActivity_ViewBinding(WtChapterAddActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WtChapterAddActivity_ViewBinding(WtChapterAddActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, naming the field in the message.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tvTitleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'tvTitleSaveButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.eTChapterAddName = Utils.findRequiredViewAsType(source, R.id.chapter_add_name, "field 'eTChapterAddName'", EditText.class);
    target.tVChapterAddLength = Utils.findRequiredViewAsType(source, R.id.chapter_add_length, "field 'tVChapterAddLength'", TextView.class);
  }

  @Override
  public void unbind() {
    WtChapterAddActivity target = this.target;
    // A second unbind throws, because target is cleared here before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleSaveButton = null;
    target.ivTitleContainer = null;
    target.eTChapterAddName = null;
    target.tVChapterAddLength = null;
  }
}
