/*
 * Assigns the answer RecyclerView and the question WebView of the fill-blanks fragment from the
 * inflated layout, and throws if either id is missing. unbind sets both fields back to null; a
 * second call to unbind throws because the stored target is cleared first.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtKsFillBlanksFragment_ViewBinding implements Unbinder {
  private WtKsFillBlanksFragment target;

  public WtKsFillBlanksFragment_ViewBinding(WtKsFillBlanksFragment target, View source) {
    this.target = target;

    target.oneChooseAnswerList = Utils.findRequiredViewAsType(source, R.id.one_choose_answer, "field 'oneChooseAnswerList'", RecyclerView.class);
    target.oneChooseQuestion = Utils.findRequiredViewAsType(source, R.id.one_choose_question, "field 'oneChooseQuestion'", WebView.class);
  }

  @Override
  public void unbind() {
    WtKsFillBlanksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneChooseAnswerList = null;
    target.oneChooseQuestion = null;
  }
}
