/*
 * Looks up the comment input screen's eleven views by id and stores them in the activity's fields.
 * Any id missing from the layout, or of the wrong type, makes ButterKnife's Utils throw
 * IllegalStateException with the field name. unbind sets every one of those fields back to null
 * and can only succeed once.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtActivityCommentInputActivity_ViewBinding implements Unbinder {
  private WtActivityCommentInputActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public WtActivityCommentInputActivity_ViewBinding(WtActivityCommentInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups run against source. Each call names its field, so a failure message says which
   * binding failed.
   */
  @UiThread
  public WtActivityCommentInputActivity_ViewBinding(WtActivityCommentInputActivity target,
      View source) {
    this.target = target;

    target.discussCommentSend = Utils.findRequiredViewAsType(source, R.id.discuss_comment_send, "field 'discussCommentSend'", TextView.class);
    target.discussCommentContent = Utils.findRequiredViewAsType(source, R.id.discuss_comment_content, "field 'discussCommentContent'", EditText.class);
    target.discussCommentContentTwo = Utils.findRequiredViewAsType(source, R.id.discuss_comment_content_two, "field 'discussCommentContentTwo'", EditText.class);
    // The four panel views and the back button are bound as plain View, so no type check is made
    // for them.
    target.ivDiscussInputTop = Utils.findRequiredView(source, R.id.iv_discuss_input_top, "field 'ivDiscussInputTop'");
    target.ivDiscussInputMain = Utils.findRequiredView(source, R.id.iv_discuss_input_main, "field 'ivDiscussInputMain'");
    target.ivDiscussInputOne = Utils.findRequiredView(source, R.id.iv_discuss_input_one, "field 'ivDiscussInputOne'");
    target.ivDiscussInputTwo = Utils.findRequiredView(source, R.id.iv_discuss_input_two, "field 'ivDiscussInputTwo'");
    target.backButton = Utils.findRequiredView(source, R.id.iv_title_back_button, "field 'backButton'");
    target.discussCommentInputUnfold = Utils.findRequiredViewAsType(source, R.id.discuss_comment_input_unfold, "field 'discussCommentInputUnfold'", ImageView.class);
    target.tvTitleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'tvTitleSaveButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  /**
   * Drops this binding's reference to the activity and then clears every view field.
   */
  @Override
  @CallSuper
  public void unbind() {
    WtActivityCommentInputActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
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
