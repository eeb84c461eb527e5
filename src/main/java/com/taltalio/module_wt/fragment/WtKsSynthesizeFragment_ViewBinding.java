/*
 * Looks up WtKsSynthesizeFragment's answer RecyclerView and question WebView by id in the root
 * view, and nulls both on unbind. Both lookups are required, so a missing or wrongly typed view
 * fails at construction.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtKsSynthesizeFragment_ViewBinding implements Unbinder {
    private WtKsSynthesizeFragment target;

    public WtKsSynthesizeFragment_ViewBinding(WtKsSynthesizeFragment target, View source) {
        this.target = target;

        target.oneChooseAnswerList = Utils.findRequiredViewAsType(source, R.id.one_choose_answer, "field 'oneChooseAnswerList'", RecyclerView.class);
        target.oneChooseQuestion = Utils.findRequiredViewAsType(source, R.id.one_choose_question, "field 'oneChooseQuestion'", WebView.class);
    }

    /**
     * Works only once: target is set to null on the first call, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        WtKsSynthesizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oneChooseAnswerList = null;
        target.oneChooseQuestion = null;
    }
}
