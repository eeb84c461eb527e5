/*
 * Binds the `ivSearch` EditText of `PersonalCenteremilActivity` from `R.id.iv_search` after the
 * superclass's title bindings, and nulls it on `unbind`.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class PersonalCenteremilActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PersonalCenteremilActivity target;

  public PersonalCenteremilActivity_ViewBinding(PersonalCenteremilActivity target) {
    // Defaults the root to the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenteremilActivity_ViewBinding(PersonalCenteremilActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalCenteremilActivity target = this.target;
    // Throws on a second `unbind`, because the first call clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;

    super.unbind();
  }
}
