/*
 * Binds the single `ivSearch` EditText of a `PersonalCenterJgAtivity` through ButterKnife's
 * `Utils` lookup, on top of the title-bar bindings made by the superclass constructor. `unbind`
 * clears the field before the superclass releases its own views.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class PersonalCenterJgAtivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PersonalCenterJgAtivity target;

  public PersonalCenterJgAtivity_ViewBinding(PersonalCenterJgAtivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterJgAtivity_ViewBinding(PersonalCenterJgAtivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalCenterJgAtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;

    super.unbind();
  }
}
