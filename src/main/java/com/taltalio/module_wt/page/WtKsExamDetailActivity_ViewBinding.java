/*
 * Binds the exam detail activity's views by looking up each id under a root view and storing the
 * result in the activity's fields, then nulls those fields on unbind. The superclass binding for
 * the common title layout runs first in the constructor and last in unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_wt.R;

public class WtKsExamDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {

    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private WtKsExamDetailActivity target;

    public WtKsExamDetailActivity_ViewBinding(WtKsExamDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WtKsExamDetailActivity_ViewBinding(WtKsExamDetailActivity target, View source) {
        // The base title bindings are done before this class assigns its own fields.
        super(target, source);
        this.target = target;

        // A required lookup fails with an exception naming this field when the id is absent or the
        // view has a different type, so the layout must contain every id listed here.
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        // Uses the untyped lookup because the field is a plain View.
        target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivActivityExamDetailTime = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_time, "field 'ivActivityExamDetailTime'", TextView.class);
        target.ivActivityExamDetailTexttime = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_texttime, "field 'ivActivityExamDetailTexttime'", TextView.class);
        target.ivActivityExamDetailFenshu = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_fenshu, "field 'ivActivityExamDetailFenshu'", TextView.class);
        target.ivActivityExamDetailJgfs = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_jgfs, "field 'ivActivityExamDetailJgfs'", TextView.class);
        target.ivActivityExamDetailKssm = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_kssm, "field 'ivActivityExamDetailKssm'", TextView.class);
        target.ivRegisterTwoCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_register_two_checkbox, "field 'ivRegisterTwoCheckbox'", CheckBox.class);
        target.ivLoginAgreementText = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement_text, "field 'ivLoginAgreementText'", TextView.class);
        // The layout must declare this id as the custom gradient text view, or the typed lookup
        // fails.
        target.ivActivityExamDetailButton = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_button, "field 'ivActivityExamDetailButton'", ZJYGradientTextView.class);
        target.ivActivityExamDetailDahui = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_dahui, "field 'ivActivityExamDetailDahui'", TextView.class);
    }

    @Override
    public void unbind() {
        WtKsExamDetailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleMoreButton = null;
        target.ivTitleSplitLine = null;
        target.ivTitleContainer = null;
        target.ivActivityExamDetailTime = null;
        target.ivActivityExamDetailTexttime = null;
        target.ivActivityExamDetailFenshu = null;
        target.ivActivityExamDetailJgfs = null;
        target.ivActivityExamDetailKssm = null;
        target.ivRegisterTwoCheckbox = null;
        target.ivLoginAgreementText = null;
        target.ivActivityExamDetailButton = null;
        target.ivActivityExamDetailDahui = null;

        // The base title fields are cleared after this class's own fields.
        super.unbind();
    }
}
