/*
 * Binds the header count TextView of the course material list activity when constructed and clears
 * it on unbind, passing the remaining views to the parent binding through the super calls.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtCourseMaterialListActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
  private WtCourseMaterialListActivity target;

  @UiThread
  public WtCourseMaterialListActivity_ViewBinding(WtCourseMaterialListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtCourseMaterialListActivity_ViewBinding(WtCourseMaterialListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if no view has this id or if it is not a TextView, naming the field in the message.
    target.ivTotalCourseMaterialNumber = Utils.findRequiredViewAsType(source, R.id.iv_total_course_material_number, "field 'ivTotalCourseMaterialNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    WtCourseMaterialListActivity target = this.target;
    // A second unbind fails fast instead of nulling the field again; the target is cleared before
    // the parent unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTotalCourseMaterialNumber = null;

    super.unbind();
  }
}
