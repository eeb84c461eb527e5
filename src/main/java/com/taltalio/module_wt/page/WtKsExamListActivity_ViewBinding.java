/*
 * Binds the exam list activity's views by looking up each id under a root view and storing the
 * result in the activity's fields. unbind later sets every one of those fields back to null. It
 * implements Unbinder directly with no base binding, so the title bar views are looked up here
 * too. Both the constructor and unbind depend on each id existing in the layout with the declared
 * type.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_wt.R;

public class WtKsExamListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private WtKsExamListActivity target;

    public WtKsExamListActivity_ViewBinding(WtKsExamListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WtKsExamListActivity_ViewBinding(WtKsExamListActivity target, View source) {
        this.target = target;

        // The field name and the layout id differ here; the list field is filled from iv_list.
        target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
        // The refresh layout comes from the SmartRefreshLayout library, so the view with this id
        // must be that type.
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
        target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", ImageView.class);

        // The top bar and its filter row are bound together, and unbind clears them as a pair.
        target.ivExamListTopLl = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_ll, "field 'ivExamListTopLl'", LinearLayout.class);
        target.ivExamListTopScreenLl = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_screen_ll, "field 'ivExamListTopScreenLl'", LinearLayout.class);

        // With no superclass binding, the title back button, title text and title container are
        // all bound in this constructor.
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", ConstraintLayout.class);
        target.ivExamListTopJrksLl = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_jrks_ll, "field 'ivExamListTopJrksLl'", LinearLayout.class);
        target.ivExamListTopKsjsLl = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_ksjs_ll, "field 'ivExamListTopKsjsLl'", LinearLayout.class);
        target.ivExamListTopQbksnum = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_qbksnum, "field 'ivExamListTopQbksnum'", TextView.class);
        target.ivExamListTopName = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_name, "field 'ivExamListTopName'", TextView.class);
        target.ivExamListTopFullname = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_fullname, "field 'ivExamListTopFullname'", TextView.class);
        target.ivExamListShaixuanTv = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_shaixuan_tv, "field 'ivExamListShaixuanTv'", TextView.class);
        target.ivExamListShaixuanIv = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_shaixuan_iv, "field 'ivExamListShaixuanIv'", ImageView.class);
        target.ivTitleMoreButtonSearch = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button_search, "field 'ivTitleMoreButtonSearch'", ImageView.class);
        target.ivExamListTopKsnum = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_ksnum, "field 'ivExamListTopKsnum'", TextView.class);
        // Uses the untyped lookup because the field is a plain View.
        target.ivPopBackground = Utils.findRequiredView(source, R.id.iv_pop_background, "field 'ivPopBackground'");
        // The typed lookup needs the layout to declare this id as the shared RoundedImageView.
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);

    }

    @Override
    public void unbind() {
        WtKsExamListActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so views are not held once
        // unbind returns.
        target.ivWorkList = null;
        target.ivRefresh = null;
        target.ivPageContainer = null;
        target.ivTitleArrow = null;
        target.ivExamListTopLl = null;
        target.ivExamListTopScreenLl = null;


        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleContainer = null;
        target.ivListContainer = null;
        target.ivExamListTopJrksLl = null;
        target.ivExamListTopKsjsLl = null;
        target.ivExamListTopQbksnum = null;
        target.ivExamListTopName = null;
        target.ivExamListTopFullname = null;
        target.ivExamListShaixuanTv = null;
        target.ivExamListShaixuanIv = null;
        target.ivTitleMoreButtonSearch = null;
        target.ivExamListTopKsnum = null;
        target.ivPopBackground = null;
        // There is no base binding to release, so unbind ends after this field.
        target.ivUserAvatar = null;
    }
}
