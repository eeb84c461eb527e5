/*
 * Connects each @BindView field of the comment screen to its view, found by resource id under a
 * root view. The typed lookups cast to TextView, EditText or ImageView, while the plain lookups
 * keep a View. unbind() nulls every bound field and drops the target, so a binding can be cleared
 * only once.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;

public class PxCommentInputActivity_ViewBinding implements Unbinder {
  private PxCommentInputActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public PxCommentInputActivity_ViewBinding(PxCommentInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required one: an id missing from the layout, or of the wrong type for the
   * typed lookups, fails here at bind time, not later in a click handler.
   */
  public PxCommentInputActivity_ViewBinding(PxCommentInputActivity target, View source) {
    this.target = target;

    target.discussCommentSend = Utils.findRequiredViewAsType(source, R.id.discuss_comment_send, "field 'discussCommentSend'", TextView.class);
    target.discussCommentContent = Utils.findRequiredViewAsType(source, R.id.discuss_comment_content, "field 'discussCommentContent'", EditText.class);
    target.discussCommentContentTwo = Utils.findRequiredViewAsType(source, R.id.discuss_comment_content_two, "field 'discussCommentContentTwo'", EditText.class);
    target.ivDiscussInputTop = Utils.findRequiredView(source, R.id.iv_discuss_input_top, "field 'ivDiscussInputTop'");
    target.ivDiscussInputMain = Utils.findRequiredView(source, R.id.iv_discuss_input_main, "field 'ivDiscussInputMain'");
    target.ivDiscussInputOne = Utils.findRequiredView(source, R.id.iv_discuss_input_one, "field 'ivDiscussInputOne'");
    target.ivDiscussInputTwo = Utils.findRequiredView(source, R.id.iv_discuss_input_two, "field 'ivDiscussInputTwo'");
    target.backButton = Utils.findRequiredView(source, R.id.iv_title_back_button, "field 'backButton'");
    target.discussCommentInputUnfold = Utils.findRequiredViewAsType(source, R.id.discuss_comment_input_unfold, "field 'discussCommentInputUnfold'", ImageView.class);
    target.tvTitleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'tvTitleSaveButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind() finds null and
    // throws "Bindings already cleared." instead of running twice.
    PxCommentInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discussCommentSend = null;
    target.discussCommentContent = null;
    target.discussCommentContentTwo = null;
    target.ivDiscussInputTop = null;
    target.ivDiscussInputMain = null;
    target.ivDiscussInputOne = null;
    target.ivDiscussInputTwo = null;
    target.backButton = null;
    target.discussCommentInputUnfold = null;
    target.tvTitleSaveButton = null;
    target.ivTitle = null;
  }
}
