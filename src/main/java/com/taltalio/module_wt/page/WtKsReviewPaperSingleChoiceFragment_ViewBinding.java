/*
 * Connects the single-choice fragment's two view fields to its layout: the constructor finds each
 * view by id and type and stores it, and unbind sets both fields and the target back to null.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;

public class WtKsReviewPaperSingleChoiceFragment_ViewBinding implements Unbinder {
  private WtKsReviewPaperSingleChoiceFragment target;

  @UiThread
  public WtKsReviewPaperSingleChoiceFragment_ViewBinding(
      WtKsReviewPaperSingleChoiceFragment target, View source) {
    this.target = target;

    // A missing iv_answer or iv_question_list view, or one of a different type, throws here with
    // the quoted field name.
    target.ivQuestionStem = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivQuestionStem'", WebViewHTMLNoTouch.class);
    target.ivQuestionList = Utils.findRequiredViewAsType(source, R.id.iv_question_list, "field 'ivQuestionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtKsReviewPaperSingleChoiceFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuestionStem = null;
    target.ivQuestionList = null;
  }
}
