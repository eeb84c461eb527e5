/*
 * Binds the layout views to the activity's fields and releases them on unbind. The one-argument
 * constructor uses the window's decor view as the lookup root and passes it to the two-argument
 * constructor. That constructor resolves each id with ButterKnife's required-view helpers, which
 * throw naming the quoted field when a view is missing. Binding must therefore happen after the
 * layout is set. unbind clears the target and then nulls every bound field, so a second call
 * throws.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtCommentInputActivity_ViewBinding
  implements Unbinder
{
  private WtCommentInputActivity target;
  
  public WtCommentInputActivity_ViewBinding(WtCommentInputActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public WtCommentInputActivity_ViewBinding(WtCommentInputActivity target, View view)
  {
    this.target = target;
    // The typed lookups also cast to TextView, EditText or ImageView, failing if the view has
    // another type. The remaining fields take the plain View result.
    target.discussCommentSend = Utils.findRequiredViewAsType(view, R.id.discuss_comment_send, "field 'discussCommentSend'", TextView.class);
    target.discussCommentContent = Utils.findRequiredViewAsType(view, R.id.discuss_comment_content, "field 'discussCommentContent'", EditText.class);
    target.discussCommentContentTwo = Utils.findRequiredViewAsType(view, R.id.discuss_comment_content_two, "field 'discussCommentContentTwo'", EditText.class);
    target.ivDiscussInputTop = Utils.findRequiredView(view, R.id.iv_discuss_input_top, "field 'ivDiscussInputTop'");
    target.ivDiscussInputMain = Utils.findRequiredView(view, R.id.iv_discuss_input_main, "field 'ivDiscussInputMain'");
    target.ivDiscussInputOne = Utils.findRequiredView(view, R.id.iv_discuss_input_one, "field 'ivDiscussInputOne'");
    target.ivDiscussInputTwo = Utils.findRequiredView(view, R.id.iv_discuss_input_two, "field 'ivDiscussInputTwo'");
    target.backButton = Utils.findRequiredView(view, R.id.iv_title_back_button, "field 'backButton'");
    target.discussCommentInputUnfold = Utils.findRequiredViewAsType(view, R.id.discuss_comment_input_unfold, "field 'discussCommentInputUnfold'", ImageView.class);
    target.tvTitleSaveButton = Utils.findRequiredViewAsType(view, R.id.tv_title_save_button, "field 'tvTitleSaveButton'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    WtCommentInputActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields are nulled, so any later unbind call stops at the
    // check above.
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
  }
}
