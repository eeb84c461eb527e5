/*
 * Finds the title container of PxDoHomeworkInputActivity by id and stores it in ivTitleContainer,
 * then clears that field and its own target on unbind. A layout without R.id.iv_title_container
 * fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;

public class PxDoHomeworkInputActivity_ViewBinding implements Unbinder {
  private PxDoHomeworkInputActivity target;

  @UiThread
  public PxDoHomeworkInputActivity_ViewBinding(PxDoHomeworkInputActivity target) {
    // The decor view is the search root, so the id can sit anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxDoHomeworkInputActivity_ViewBinding(PxDoHomeworkInputActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PxDoHomeworkInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
  }
}
