/*
 * Connects each view field of WtKsMarkingExaminationResultActivity to the view with the matching
 * resource id, and later releases those references. The constructors do all the lookups up front.
 * onInit and the click listeners in the activity dereference these fields, so binding must
 * complete before they run. unbind nulls every field that was set and allows only one call per
 * binding.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

/**
 * The binding keeps only the activity reference. The views themselves live in the activity's
 * fields.
 */
public class WtKsMarkingExaminationResultActivity_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind. It is set to null on unbind, and that null also
     * marks the binding as cleared.
     */
    private WtKsMarkingExaminationResultActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's window can be
     * found.
     */
    public WtKsMarkingExaminationResultActivity_ViewBinding(WtKsMarkingExaminationResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source or the view has another type. The
     * quoted field name in the message identifies which field failed.
     */
    public WtKsMarkingExaminationResultActivity_ViewBinding(WtKsMarkingExaminationResultActivity target, View source) {
        this.target = target;

        // These lookups use R ids, while the activity's annotations refer to R2 ids for the same
        // views.
        target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
        target.icWtTextResultResultSart1 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart1, "field 'icWtTextResultResultSart1'", ImageView.class);
        target.icWtTextResultResultSart2 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart2, "field 'icWtTextResultResultSart2'", ImageView.class);
        target.icWtTextResultResultSart3 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart3, "field 'icWtTextResultResultSart3'", ImageView.class);
        target.icWtTextResultResultSart4 = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_sart4, "field 'icWtTextResultResultSart4'", ImageView.class);
        target.icWtTextResultResultExamname = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_examname, "field 'icWtTextResultResultExamname'", TextView.class);
        target.icWtTextResultResultFenshu = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_fenshu, "field 'icWtTextResultResultFenshu'", TextView.class);
        target.icWtTextResultResultResult = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_result, "field 'icWtTextResultResultResult'", TextView.class);
        target.icWtTextResultResultImageview = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_imageview, "field 'icWtTextResultResultImageview'", ImageView.class);
        target.icWtTextResultResultFullnameTitle = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_fullname_title, "field 'icWtTextResultResultFullnameTitle'", TextView.class);
        target.icWtTextResultResultFullname = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_fullname, "field 'icWtTextResultResultFullname'", TextView.class);
        target.icWtTextResultResultClassName = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_class_name, "field 'icWtTextResultResultClassName'", TextView.class);
        target.icWtTextResultResultTime = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_time, "field 'icWtTextResultResultTime'", TextView.class);
        target.icWtTextResultResultReturnback = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_returnback, "field 'icWtTextResultResultReturnback'", TextView.class);
        target.icWtTextResultResultResultIv = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_result_iv, "field 'icWtTextResultResultResultIv'", ImageView.class);
        target.icWtTextResultResultAnswerCard = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_answer_card, "field 'icWtTextResultResultAnswerCard'", TextView.class);
        target.icWtTextResultResultAnswerTj = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_answer_tj, "field 'icWtTextResultResultAnswerTj'", TextView.class);
        target.icWtTextResultResultAnswerTjPyxyf = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_result_result_answer_tj_pyxyf, "field 'icWtTextResultResultAnswerTjPyxyf'", TextView.class);
        target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
        // This is the view that onInit hands to ImmersionBar.titleBarMarginTop. It must be bound
        // before onInit runs.
        target.icWtTextRusultRl = Utils.findRequiredViewAsType(source, R.id.ic_wt_text_rusult_rl, "field 'icWtTextRusultRl'", RelativeLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        // Bound here even though the activity reads it only through its click listener.
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    }

    /**
     * After this, any listener or callback in the activity that touches these fields would
     * dereference null.
     */
    @Override
    public void unbind() {
        WtKsMarkingExaminationResultActivity target = this.target;
        // A second unbind fails here instead of silently clearing an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the guard above also trips if
        // clearing is interrupted.
        this.target = null;

        // Every field set in the constructor is cleared in the same order.
        target.ivTitleBackButtonBlack = null;
        target.icWtTextResultResultSart1 = null;
        target.icWtTextResultResultSart2 = null;
        target.icWtTextResultResultSart3 = null;
        target.icWtTextResultResultSart4 = null;
        target.icWtTextResultResultExamname = null;
        target.icWtTextResultResultFenshu = null;
        target.icWtTextResultResultResult = null;
        target.icWtTextResultResultImageview = null;
        target.icWtTextResultResultFullnameTitle = null;
        target.icWtTextResultResultFullname = null;
        target.icWtTextResultResultClassName = null;
        target.icWtTextResultResultTime = null;
        target.icWtTextResultResultReturnback = null;
        target.icWtTextResultResultResultIv = null;
        target.icWtTextResultResultAnswerCard = null;
        target.icWtTextResultResultAnswerTj = null;
        target.icWtTextResultResultAnswerTjPyxyf = null;
        target.ivBottomContainer = null;
        target.icWtTextRusultRl = null;
        target.ivTitle = null;
        target.ivTitleMoreButton = null;
    }
}
