/*
 * Binds three views of CourseWtStudyDocActivity to its fields by id: the PDF view, the
 * finish-reading button and that button's text. It nulls those fields again on unbind and then
 * hands off to the parent binding, which takes part in both steps.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.cusView.ZJYPdfView;

public class CourseWtStudyDocActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CourseWtStudyDocActivity target;

    public CourseWtStudyDocActivity_ViewBinding(CourseWtStudyDocActivity target) {
        // Searches from the window's decor view, so the three ids must be present somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public CourseWtStudyDocActivity_ViewBinding(CourseWtStudyDocActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type, and the quoted field name goes into that error message.
        target.ivPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPdf'", ZJYPdfView.class);
        target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
        target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseWtStudyDocActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPdf = null;
        target.ivFinishReadDocButtonText = null;
        target.ivFinishReadDocButton = null;

        // The parent is unbound only after this class has cleared its own fields.
        super.unbind();
    }
}
