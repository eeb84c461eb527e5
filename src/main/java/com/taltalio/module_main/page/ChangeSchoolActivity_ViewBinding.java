/*
 * Binds the three views that ChangeSchoolActivity marks with @BindView. It looks each one up by id
 * under a root view and assigns it to the activity's field, and unbind sets those fields back to
 * null. The one-argument constructor uses the activity window's decor view as the root. The
 * superclass binding handles the views declared by the base class.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class ChangeSchoolActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ChangeSchoolActivity target;

  public ChangeSchoolActivity_ViewBinding(ChangeSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSchoolActivity_ViewBinding(ChangeSchoolActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.ivChangeList = Utils.findRequiredViewAsType(source, R.id.iv_change_list, "field 'ivChangeList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeSchoolActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    // The base-class binding clears its own fields after this class has cleared the ones above.
    super.unbind();
  }
}
