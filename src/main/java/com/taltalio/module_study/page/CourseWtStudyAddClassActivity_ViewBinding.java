/*
 * Binds the add-class activity's name field and counter view by id from a root view, after the
 * parent title bindings. The one-argument constructor uses the window's decor view as that root.
 * unbind nulls both fields and then the parent's, and a second call throws IllegalStateException.
 */
package com.taltalio.module_study.page;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_study.R;

public class CourseWtStudyAddClassActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtStudyAddClassActivity target;

  public CourseWtStudyAddClassActivity_ViewBinding(CourseWtStudyAddClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseWtStudyAddClassActivity_ViewBinding(CourseWtStudyAddClassActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of another type makes findRequiredViewAsType fail with the quoted
    // field name.
    target.ivEditClassName = Utils.findRequiredViewAsType(source, R.id.iv_edit_class_name, "field 'ivEditClassName'", EditText.class);
    target.ivClassNameNumber = Utils.findRequiredViewAsType(source, R.id.iv_class_name_number, "field 'ivClassNameNumber'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyAddClassActivity target = this.target;
    // The target is cleared first, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEditClassName = null;
    target.ivClassNameNumber = null;

    super.unbind();
  }
}
