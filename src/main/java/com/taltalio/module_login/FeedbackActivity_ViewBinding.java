/*
 * Connects the feedback screen's fields to views in the activity's layout: the title bar parts,
 * two lists, the feedback text box, its length label and the photo list. Each view is looked up by
 * id and type, and a missing or mistyped one throws from the constructor. unbind nulls all eight
 * fields and can run only once. No parent binding is involved, so the title bar views are bound
 * here directly.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The activity form uses the window's decor view as the search root, so ids anywhere in the
    // activity's view tree resolve.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Fields are filled in this order; if one lookup throws, those listed after it stay unset.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.feedbackInfoContent = Utils.findRequiredViewAsType(source, R.id.feedback_info_content, "field 'feedbackInfoContent'", EditText.class);
    target.feedbackInfoContentLength = Utils.findRequiredViewAsType(source, R.id.feedback_info_content_length, "field 'feedbackInfoContentLength'", TextView.class);
    target.ivPhotoList = Utils.findRequiredViewAsType(source, R.id.iv_photo_list, "field 'ivPhotoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is nulled next, so a second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitleContainer = null;
    target.ivNextButton = null;
    target.ivTitle = null;
    target.recyclerView = null;
    target.feedbackInfoContent = null;
    target.feedbackInfoContentLength = null;
    target.ivPhotoList = null;
  }
}
