/*
 * Fills the fragment's three bound view fields from an inflated view, and later sets them back to
 * null.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_course.R;

public class CourseWtClassmatesSaidFragment_ViewBinding implements Unbinder {
  private CourseWtClassmatesSaidFragment target;

  /**
   * findRequiredViewAsType throws if any id is missing from source or has the wrong view type, so
   * the layout must contain all three.
   */
  public CourseWtClassmatesSaidFragment_ViewBinding(CourseWtClassmatesSaidFragment target,
      View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.iv_content_container = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'iv_content_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseWtClassmatesSaidFragment target = this.target;
    // unbind works only once; a second call throws, because target is set to null before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivRefresh = null;
    target.iv_content_container = null;
  }
}
