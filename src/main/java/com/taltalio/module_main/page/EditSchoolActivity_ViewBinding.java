/*
 * Finds the views of an EditSchoolActivity layout and stores them in that activity's fields, then
 * nulls those fields again on unbind. The parent class binds the title-bar views first, so this
 * class only adds the views of this form. The one-argument constructor searches the window's decor
 * view, and the two-argument constructor searches under the given source. Each lookup fails at
 * once if a view is missing or of the wrong type.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class EditSchoolActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Kept only until unbind; a null value here marks the bindings as cleared.
   */
  private EditSchoolActivity target;

  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSchoolActivity_ViewBinding(EditSchoolActivity target, View source) {
    // The parent binds its title views before these lookups run, so both sets are ready together.
    super(target, source);

    this.target = target;

    // Throws if the id is missing under source or its view cannot be cast to the given class; the
    // quoted text names the field in that error.
    target.ivEditSchoolYuanxiao = Utils.findRequiredViewAsType(source, R.id.iv_edit_school_yuanxiao, "field 'ivEditSchoolYuanxiao'", TextView.class);
    target.ivEditSchoolXy = Utils.findRequiredViewAsType(source, R.id.iv_edit_school_xy, "field 'ivEditSchoolXy'", EditText.class);
    target.ivEditSchoolZy = Utils.findRequiredViewAsType(source, R.id.iv_edit_school_zy, "field 'ivEditSchoolZy'", EditText.class);
    target.ivEditSchoolXh = Utils.findRequiredViewAsType(source, R.id.iv_edit_school_xh, "field 'ivEditSchoolXh'", EditText.class);
    target.ivEditSchoolBj = Utils.findRequiredViewAsType(source, R.id.iv_edit_school_bj, "field 'ivEditSchoolBj'", EditText.class);
    target.ivEditSchoolRxsj = Utils.findRequiredViewAsType(source, R.id.iv_edit_school_rxsj, "field 'ivEditSchoolRxsj'", TextView.class);
    target.ivEditSchoolBaocun = Utils.findRequiredViewAsType(source, R.id.iv_edit_school_baocun, "field 'ivEditSchoolBaocun'", TextView.class);
    target.editSchoolYuanxiaoLl = Utils.findRequiredViewAsType(source, R.id.edit_school_yuanxiao_ll, "field 'editSchoolYuanxiaoLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditSchoolActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEditSchoolYuanxiao = null;
    target.ivEditSchoolXy = null;
    target.ivEditSchoolZy = null;
    target.ivEditSchoolXh = null;
    target.ivEditSchoolBj = null;
    target.ivEditSchoolRxsj = null;
    target.ivEditSchoolBaocun = null;
    target.editSchoolYuanxiaoLl = null;

    // This class's fields are cleared first, then the parent clears the title views, the reverse
    // of the binding order.
    super.unbind();
  }
}
