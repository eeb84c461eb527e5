/*
 * Binds five views of WtHwEditActivity's layout to its fields and clears them again on unbind. The
 * title-bar views are bound first by CommonTitleActivity_ViewBinding. The one-argument constructor
 * searches the window's decor view for the views.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_wt.R;

public class WtHwEditActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private WtHwEditActivity target;

  @UiThread
  public WtHwEditActivity_ViewBinding(WtHwEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtHwEditActivity_ViewBinding(WtHwEditActivity target, View source) {
    // The base class binds its own views before the fields below are filled.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the root or the
    // view has another type.
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
    target.ivSaveHomeworkLibraryButton = Utils.findRequiredViewAsType(source, R.id.iv_save_homework_library_button, "field 'ivSaveHomeworkLibraryButton'", TextView.class);
    target.ivSavePushHomeworkButton = Utils.findRequiredViewAsType(source, R.id.iv_save_push_homework_button, "field 'ivSavePushHomeworkButton'", ZJYGradientTextView.class);
    target.ivHomeworkTotalScore = Utils.findRequiredViewAsType(source, R.id.iv_homework_total_score, "field 'ivHomeworkTotalScore'", TextView.class);
    target.ivQuestionList = Utils.findRequiredViewAsType(source, R.id.iv_question_list, "field 'ivQuestionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WtHwEditActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBottomContainer = null;
    target.ivSaveHomeworkLibraryButton = null;
    target.ivSavePushHomeworkButton = null;
    target.ivHomeworkTotalScore = null;
    target.ivQuestionList = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
