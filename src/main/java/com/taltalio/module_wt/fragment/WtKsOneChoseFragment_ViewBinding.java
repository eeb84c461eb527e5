/*
 * Binds the single-choice fragment's answer list and question WebView from the inflated view, then
 * clears both references when unbound.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtKsOneChoseFragment_ViewBinding implements Unbinder {
  private WtKsOneChoseFragment target;

  public WtKsOneChoseFragment_ViewBinding(WtKsOneChoseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its message.
    target.oneChooseAnswerList = Utils.findRequiredViewAsType(source, R.id.one_choose_answer, "field 'oneChooseAnswerList'", RecyclerView.class);
    target.oneChooseQuestion = Utils.findRequiredViewAsType(source, R.id.one_choose_question, "field 'oneChooseQuestion'", WebView.class);
  }

  @Override
  public void unbind() {
    WtKsOneChoseFragment target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneChooseAnswerList = null;
    target.oneChooseQuestion = null;
  }
}
