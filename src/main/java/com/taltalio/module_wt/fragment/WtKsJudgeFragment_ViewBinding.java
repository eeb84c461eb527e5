/*
 * Assigns the question WebView and the answer RecyclerView of the judge fragment from the inflated
 * layout, and throws if either id is missing. unbind sets both fields back to null; a second call
 * to unbind throws because the stored target is cleared first.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtKsJudgeFragment_ViewBinding implements Unbinder {
  private WtKsJudgeFragment target;

  public WtKsJudgeFragment_ViewBinding(WtKsJudgeFragment target, View source) {
    this.target = target;

    target.oneChooseQuestion = Utils.findRequiredViewAsType(source, R.id.one_choose_question, "field 'oneChooseQuestion'", WebView.class);
    target.oneChooseAnswerList = Utils.findRequiredViewAsType(source, R.id.one_choose_answer, "field 'oneChooseAnswerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WtKsJudgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneChooseQuestion = null;
    target.oneChooseAnswerList = null;
  }
}
