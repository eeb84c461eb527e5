/*
 * Looks up the four view fields of WtKsShortAnswerFragment by id in the given root view and clears
 * them again on unbind. Each lookup is required, so a missing view or a wrong type fails at
 * construction, and the error names the quoted field.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.richtext.RichEditor;
import com.taltalio.module_wt.R;

public class WtKsShortAnswerFragment_ViewBinding implements Unbinder {
    private WtKsShortAnswerFragment target;

    public WtKsShortAnswerFragment_ViewBinding(WtKsShortAnswerFragment target, View source) {
        this.target = target;

        target.oneChooseQuestion = Utils.findRequiredViewAsType(source, R.id.one_choose_question, "field 'oneChooseQuestion'", WebView.class);
        target.richEditorRl = Utils.findRequiredViewAsType(source, R.id.rich_Editor_rl, "field 'richEditorRl'", RelativeLayout.class);
        target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'richEditor'", RichEditor.class);
        // Uses the untyped lookup because richEditorClick is declared as a plain View.
        target.richEditorClick = Utils.findRequiredView(source, R.id.rich_Editor_click, "field 'richEditorClick'");
    }

    /**
     * Works only once: the first call sets target to null, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        WtKsShortAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oneChooseQuestion = null;
        target.richEditorRl = null;
        target.richEditor = null;
        target.richEditorClick = null;
    }
}
