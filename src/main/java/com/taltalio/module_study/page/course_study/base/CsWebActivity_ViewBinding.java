/*
 * Binds CsWebActivity's web view, button label and draggable button to their layout ids after the
 * CommonTitleActivity bindings are made. On unbind it sets these fields back to null before
 * handing over to the parent binding. Any missing view fails at construction, and a second unbind
 * throws.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.web.DGJWebView;
import com.taltalio.module_study.R;

public class CsWebActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CsWebActivity target;

    public CsWebActivity_ViewBinding(CsWebActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the layout must
        // already be in place when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    public CsWebActivity_ViewBinding(CsWebActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", DGJWebView.class);
        target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
        target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
    }

    @Override
    public void unbind() {
        CsWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWebView = null;
        target.ivFinishReadDocButtonText = null;
        target.ivFinishReadDocButton = null;

        // The parent's views are cleared last, after this binding has dropped its own target
        // reference.
        super.unbind();
    }
}
