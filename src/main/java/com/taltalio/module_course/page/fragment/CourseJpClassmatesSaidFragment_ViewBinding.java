/*
 * Binds the three views of CourseJpClassmatesSaidFragment from an inflated root by id, and unbind
 * clears them again. Unbind nulls the target, so a second call throws.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_course.R;

public class CourseJpClassmatesSaidFragment_ViewBinding implements Unbinder {

  private CourseJpClassmatesSaidFragment target;

  public CourseJpClassmatesSaidFragment_ViewBinding(CourseJpClassmatesSaidFragment target,
      View source) {
    this.target = target;

    // Fails with the given field description if the id is missing from the layout or the view has
    // another type.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.iv_content_container = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'iv_content_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseJpClassmatesSaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivRefresh = null;
    target.iv_content_container = null;
  }
}
