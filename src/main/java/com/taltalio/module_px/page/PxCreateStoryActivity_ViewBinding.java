/*
 * ButterKnife binding that looks up the create-story page's eight views by id, assigns them to its
 * fields and clears them again on unbind. Each lookup fails at bind time if its view is missing or
 * has another type.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;

public class PxCreateStoryActivity_ViewBinding implements Unbinder {
  private PxCreateStoryActivity target;

  @UiThread
  public PxCreateStoryActivity_ViewBinding(PxCreateStoryActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxCreateStoryActivity_ViewBinding(PxCreateStoryActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    // The text label is bound from create_story_scope_conent and its surrounding row from
    // create_story_scope.
    target.createStoryScope = Utils.findRequiredViewAsType(source, R.id.create_story_scope_conent, "field 'createStoryScope'", TextView.class);
    target.createStoryScopeLl = Utils.findRequiredViewAsType(source, R.id.create_story_scope, "field 'createStoryScopeLl'", LinearLayout.class);
    target.titleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'titleSaveButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.storyTitleCount = Utils.findRequiredViewAsType(source, R.id.iv_create_story_title_count, "field 'storyTitleCount'", TextView.class);
    target.createStoryTitle = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'createStoryTitle'", EditText.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    PxCreateStoryActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity keeps no references to these views after unbinding.
    target.ivTitleContainer = null;
    target.createStoryScope = null;
    target.createStoryScopeLl = null;
    target.titleSaveButton = null;
    target.ivTitle = null;
    target.storyTitleCount = null;
    target.createStoryTitle = null;
    target.backButton = null;
  }
}
