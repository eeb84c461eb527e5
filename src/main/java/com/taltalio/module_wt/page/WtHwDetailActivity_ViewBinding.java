/*
 * Butter Knife binding for WtHwDetailActivity. After the base class binds its own views, it looks
 * up each of the eleven layout views by id in the source view and assigns it to the matching
 * activity field. Unbinding clears those fields, then lets the base class clear its own.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_wt.R;

public class WtHwDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private WtHwDetailActivity target;

    @UiThread
    public WtHwDetailActivity_ViewBinding(WtHwDetailActivity target) {
        // Defaults the lookup root to the window's decor view, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WtHwDetailActivity_ViewBinding(WtHwDetailActivity target, View source) {
        // Lets the base binding run first with the same target and source.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // from the layout or the view has a different type.
        target.ivPushTime = Utils.findRequiredViewAsType(source, R.id.iv_push_time, "field 'ivPushTime'", TextView.class);
        target.ivTotalScore = Utils.findRequiredViewAsType(source, R.id.iv_total_score, "field 'ivTotalScore'", TextView.class);
        target.ivTopContainer = Utils.findRequiredViewAsType(source, R.id.iv_top_container, "field 'ivTopContainer'", RelativeLayoutRoundView.class);
        target.ivQuestionList = Utils.findRequiredViewAsType(source, R.id.iv_question_list, "field 'ivQuestionList'", RecyclerView.class);
        target.ivCopyButton = Utils.findRequiredViewAsType(source, R.id.iv_copy_button, "field 'ivCopyButton'", TextView.class);
        target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
        target.ivSetupButton = Utils.findRequiredViewAsType(source, R.id.iv_setup_button, "field 'ivSetupButton'", ZJYGradientTextView.class);
        target.ivReviewingContainer = Utils.findRequiredViewAsType(source, R.id.iv_reviewing_container, "field 'ivReviewingContainer'", LinearLayout.class);
        target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", FrameLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WtHwDetailActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPushTime = null;
        target.ivTotalScore = null;
        target.ivTopContainer = null;
        target.ivQuestionList = null;
        target.ivCopyButton = null;
        target.ivNextButton = null;
        target.ivSetupButton = null;
        target.ivReviewingContainer = null;
        target.ivBottomContainer = null;
        target.ivPageContainer = null;
        target.ivContentContainer = null;

        // Runs after this class's fields are cleared, so the base class clears its own fields
        // last.
        super.unbind();
    }
}
