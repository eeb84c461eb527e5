/*
 * Binds the four views that PxCourseMaterialActivity uses for its list, refresh layout, error
 * container and total count, after the parent binding has run. unbind clears the same fields and
 * then calls the parent's unbind. Because target is nulled on the first call, a second unbind
 * throws.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class PxCourseMaterialActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxCourseMaterialActivity target;

  public PxCourseMaterialActivity_ViewBinding(PxCourseMaterialActivity target) {
    // With no source view given, the views are looked up from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PxCourseMaterialActivity_ViewBinding(PxCourseMaterialActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so changes to the layout must keep these ids and types.
    target.ivMaterialList = Utils.findRequiredViewAsType(source, R.id.iv_data_list, "field 'ivMaterialList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.data_total_count, "field 'totalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PxCourseMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMaterialList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
    target.totalCount = null;

    super.unbind();
  }
}
