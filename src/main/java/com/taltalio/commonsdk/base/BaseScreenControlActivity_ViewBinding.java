/*
 * Binds the four screen-control views of BaseScreenControlActivity to their fields by resource id.
 * unbind clears those fields again, and the binding can be used for only one unbind.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class BaseScreenControlActivity_ViewBinding implements Unbinder {
  private BaseScreenControlActivity target;

  @UiThread
  public BaseScreenControlActivity_ViewBinding(BaseScreenControlActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseScreenControlActivity_ViewBinding(BaseScreenControlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.icControlUp = Utils.findRequiredViewAsType(source, R.id.ic_control_up, "field 'icControlUp'", ImageView.class);
    target.icControlDown = Utils.findRequiredViewAsType(source, R.id.ic_control_down, "field 'icControlDown'", ImageView.class);
    target.icControlActivity = Utils.findRequiredViewAsType(source, R.id.ic_control_activity, "field 'icControlActivity'", TextView.class);
    target.icControlContainer = Utils.findRequiredViewAsType(source, R.id.ic_control_container, "field 'icControlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScreenControlActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds views after unbinding.
    target.icControlUp = null;
    target.icControlDown = null;
    target.icControlActivity = null;
    target.icControlContainer = null;
  }
}
