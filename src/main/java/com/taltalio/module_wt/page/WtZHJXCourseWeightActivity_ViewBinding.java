/*
 * Finds each view the course-weight screen uses under one root view and stores it in the
 * activity's matching field, then sets those fields back to null in unbind. Each lookup is by
 * resource id, and a required lookup fails with an exception that names the field when the id is
 * absent under the root or the view has another type. The target field marks whether the bindings
 * are still live: the constructor sets it, and unbind clears it before it touches any view field.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_wt.R;

public class WtZHJXCourseWeightActivity_ViewBinding implements Unbinder {
    private WtZHJXCourseWeightActivity target;

    public WtZHJXCourseWeightActivity_ViewBinding(WtZHJXCourseWeightActivity target) {
        // The decor view is the search root, so the activity's layout must already be in its
        // window when this constructor runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view holding the layout can serve as the root; the fields are filled in the order
     * listed, and the first missing view stops the rest.
     */
    public WtZHJXCourseWeightActivity_ViewBinding(WtZHJXCourseWeightActivity target, View source) {
        this.target = target;

        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        target.wtZhjxCourseWeightCoursename = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_weight_coursename, "field 'wtZhjxCourseWeightCoursename'", TextView.class);
        // The found view is cast to the custom gradient text view type, so swapping that widget in
        // the layout for a plain TextView makes this lookup fail.
        target.ivActivityExamDetailButton = Utils.findRequiredViewAsType(source, R.id.iv_activity_exam_detail_button, "field 'ivActivityExamDetailButton'", ZJYGradientTextView.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
        // This lookup asks for no type, so the field takes a plain View and any widget with this
        // id is accepted.
        target.ivPopBackground = Utils.findRequiredView(source, R.id.iv_pop_background, "field 'ivPopBackground'");
        target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", ConstraintLayout.class);
        target.wtZhjxCourseWeightSwitch = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_course_weight_switch, "field 'wtZhjxCourseWeightSwitch'", RoundTextView.class);
        target.zhjxCourseWeightLl = Utils.findRequiredViewAsType(source, R.id.zhjx_course_weight_ll, "field 'zhjxCourseWeightLl'", LinearLayout.class);
        target.ivDian = Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'ivDian'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WtZHJXCourseWeightActivity target = this.target;
        // A second unbind, or one after a failed construction left target unset, throws instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeat call hits the check above even if the activity is
        // still alive.
        this.target = null;

        // After unbind, each of these activity fields is null, so code that touches the views
        // later gets a NullPointerException.
        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleMoreButton = null;
        target.wtZhjxCourseWeightCoursename = null;
        target.ivActivityExamDetailButton = null;
        target.ivList = null;
        target.ivRefresh = null;
        target.ivPageContainer = null;
        target.ivPopBackground = null;
        target.ivListContainer = null;
        target.wtZhjxCourseWeightSwitch = null;
        target.zhjxCourseWeightLl = null;
        target.ivDian = null;
    }
}
