/*
 * Binds the review paper detail activity's own views on top of those bound by
 * CommonTitleActivity_ViewBinding. The constructor calls the base binding first, then looks up
 * each subclass field by resource id under the same source view. unbind clears the subclass fields
 * and then delegates to the base unbind. The base class therefore owns the shared title views, and
 * this class owns only the fields listed here.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_wt.R;

public class WtKsReviewPaperDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {

    /**
     * Kept separately from the base binding's target, so the subclass can clear its own fields and
     * detect a repeated unbind.
     */
    private WtKsReviewPaperDetailActivity target;

    /**
     * Searches from the window's decor view, covering the whole activity window.
     */
    public WtKsReviewPaperDetailActivity_ViewBinding(WtKsReviewPaperDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WtKsReviewPaperDetailActivity_ViewBinding(WtKsReviewPaperDetailActivity target, View source) {
        // Must come first so the inherited title views are bound before the subclass lookups. A
        // failed base lookup stops construction here.
        super(target, source);

        this.target = target;

        target.ivQuestionContainer = Utils.findRequiredViewAsType(source, R.id.iv_question_container, "field 'ivQuestionContainer'", FrameLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
        target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", TextView.class);
        target.ivTotalScore = Utils.findRequiredViewAsType(source, R.id.iv_total_score, "field 'ivTotalScore'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.ivLastButton = Utils.findRequiredViewAsType(source, R.id.iv_last_button, "field 'ivLastButton'", TextView.class);
        target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
        target.ivTapButton = Utils.findRequiredViewAsType(source, R.id.iv_tap_button, "field 'ivTapButton'", ConstraintLayout.class);
        target.ivTapAll = Utils.findRequiredViewAsType(source, R.id.iv_tap_all, "field 'ivTapAll'", TextView.class);
        target.ivTapWrong = Utils.findRequiredViewAsType(source, R.id.iv_tap_wrong, "field 'ivTapWrong'", TextView.class);
        target.ivTapHint = Utils.findRequiredViewAsType(source, R.id.iv_tap_hint, "field 'ivTapHint'", TextView.class);
        // This field is looked up without a type, so it receives a plain View.
        target.ivTitleContainerCopy = Utils.findRequiredView(source, R.id.iv_title_container_copy, "field 'ivTitleContainerCopy'");
        target.ivAnswerCardButton = Utils.findRequiredViewAsType(source, R.id.iv_answer_card_button, "field 'ivAnswerCardButton'", TextView.class);
    }

    @Override
    public void unbind() {
        WtKsReviewPaperDetailActivity target = this.target;
        // A second call throws here before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQuestionContainer = null;
        target.ivAvatar = null;
        target.ivName = null;
        target.ivClass = null;
        target.ivTotalScore = null;
        target.ivStatus = null;
        target.ivLastButton = null;
        target.ivNextButton = null;
        target.ivPageContainer = null;
        target.ivTapButton = null;
        target.ivTapAll = null;
        target.ivTapWrong = null;
        target.ivTapHint = null;
        target.ivTitleContainerCopy = null;
        target.ivAnswerCardButton = null;

        // The base fields are cleared last, which mirrors the order in which the constructor bound
        // them.
        super.unbind();
    }
}
