/*
 * Binds PxNewCreateNoticeActivity's view fields by looking up each id under a root view and
 * casting it to the field's type. unbind later sets every one of these fields back to null.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;

public class PxNewCreateNoticeActivity_ViewBinding implements Unbinder {
  private PxNewCreateNoticeActivity target;

  public PxNewCreateNoticeActivity_ViewBinding(PxNewCreateNoticeActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is written straight into the activity, so these fields must stay non-private.
   */
  public PxNewCreateNoticeActivity_ViewBinding(PxNewCreateNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.titleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'titleSaveButton'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is enough here.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.createStoryTitle = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'createStoryTitle'", EditText.class);
    target.storyTitleCount = Utils.findRequiredViewAsType(source, R.id.iv_create_story_title_count, "field 'storyTitleCount'", TextView.class);
    target.editNameRl = Utils.findRequiredViewAsType(source, R.id.edit_name_rl, "field 'editNameRl'", RelativeLayout.class);
    target.dottedLine = Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'");
    target.fragmentRich = Utils.findRequiredViewAsType(source, R.id.fragment_rich, "field 'fragmentRich'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PxNewCreateNoticeActivity target = this.target;
    // unbind works only once. target is cleared before the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.ivTitle = null;
    target.titleSaveButton = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.createStoryTitle = null;
    target.storyTitleCount = null;
    target.editNameRl = null;
    target.dottedLine = null;
    target.fragmentRich = null;
  }
}
