/*
 * Connects the question fragment's five view fields to its inflated layout: the constructor looks
 * up each view by id, checks its type and stores it in the field, and unbind sets every field and
 * the target back to null.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;

public class WtKsReviewPaperQuestionFragment_ViewBinding implements Unbinder {
  private WtKsReviewPaperQuestionFragment target;

  @UiThread
  public WtKsReviewPaperQuestionFragment_ViewBinding(WtKsReviewPaperQuestionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type; the quoted field name goes into that message.
    target.ivQuestionStem = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivQuestionStem'", WebViewHTMLNoTouch.class);
    target.ivQuestionList = Utils.findRequiredViewAsType(source, R.id.iv_question_list, "field 'ivQuestionList'", RecyclerView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", TextView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", TextView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtKsReviewPaperQuestionFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuestionStem = null;
    target.ivQuestionList = null;
    target.ivCount = null;
    target.ivScore = null;
    target.ivLabel = null;
  }
}
