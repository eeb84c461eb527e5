/*
 * Binds the four screen-control views of BaseScreenControlTitleActivity after the parent binding
 * has set up the title views. unbind clears these fields first and then hands off to the parent's
 * unbind.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class BaseScreenControlTitleActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BaseScreenControlTitleActivity target;

  @UiThread
  public BaseScreenControlTitleActivity_ViewBinding(BaseScreenControlTitleActivity target) {
    // The decor view is the search root, so any id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseScreenControlTitleActivity_ViewBinding(BaseScreenControlTitleActivity target,
      View source) {
    // The parent binding runs first, on the same source view, so the title fields are set before
    // the control fields.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view has a different type.
    target.icControlUp = Utils.findRequiredViewAsType(source, R.id.ic_control_up, "field 'icControlUp'", ImageView.class);
    target.icControlDown = Utils.findRequiredViewAsType(source, R.id.ic_control_down, "field 'icControlDown'", ImageView.class);
    target.icControlActivity = Utils.findRequiredViewAsType(source, R.id.ic_control_activity, "field 'icControlActivity'", TextView.class);
    target.icControlContainer = Utils.findRequiredViewAsType(source, R.id.ic_control_container, "field 'icControlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseScreenControlTitleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icControlUp = null;
    target.icControlDown = null;
    target.icControlActivity = null;
    target.icControlContainer = null;

    // The parent's unbind runs last, the reverse of the order used when binding.
    super.unbind();
  }
}
