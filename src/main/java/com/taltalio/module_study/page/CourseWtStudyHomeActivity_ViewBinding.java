package com.taltalio.module_study.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_study.R;

/**
 * Binds nine views of CourseWtStudyHomeActivity after the base title binding: the scroll view, the
 * course function list, two add-class buttons, the refresh layout, the class list and its
 * container, and a floating layout with its icon. unbind nulls the same nine fields and then calls
 * the base unbind. When a view is added or removed, the binding list and the unbind list must be
 * changed together.
 */
public class CourseWtStudyHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtStudyHomeActivity target;

  public CourseWtStudyHomeActivity_ViewBinding(CourseWtStudyHomeActivity target) {
    // The decor view is used as the lookup root, so this form needs the content view to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  public CourseWtStudyHomeActivity_ViewBinding(CourseWtStudyHomeActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivCourseFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_course_function_list, "field 'ivCourseFunctionList'", RecyclerView.class);
    target.ivAddClassButton = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button, "field 'ivAddClassButton'", TextView.class);
    // The two add-class buttons have separate ids and types, a TextView and a RoundTextView. Both
    // must exist in the layout, or the lookup throws IllegalStateException.
    target.ivAddClassButton2 = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button_2, "field 'ivAddClassButton2'", RoundTextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivClassListContainer = Utils.findRequiredViewAsType(source, R.id.iv_class_list_container, "field 'ivClassListContainer'", LinearLayout.class);
    target.ivCourseClassList = Utils.findRequiredViewAsType(source, R.id.iv_course_class_list, "field 'ivCourseClassList'", RecyclerView.class);
    target.floatingRl = Utils.findRequiredViewAsType(source, R.id.floating_rl, "field 'floatingRl'", RelativeLayout.class);
    target.floatingIcon = Utils.findRequiredViewAsType(source, R.id.floating_icon, "field 'floatingIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw instead of running twice.
    this.target = null;

    target.ivScroll = null;
    target.ivCourseFunctionList = null;
    target.ivAddClassButton = null;
    target.ivAddClassButton2 = null;
    target.ivRefresh = null;
    target.ivClassListContainer = null;
    target.ivCourseClassList = null;
    target.floatingRl = null;
    target.floatingIcon = null;

    super.unbind();
  }
}
