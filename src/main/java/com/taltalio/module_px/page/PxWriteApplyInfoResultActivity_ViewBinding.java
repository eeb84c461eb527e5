/*
 * Binds the title container, back button and bottom button of PxWriteApplyInfoResultActivity by
 * resource id, and nulls them on unbind. The bottom button is looked up as a TextView, so the
 * layout view with that id must be a TextView or a subclass, or the lookup fails.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;

public class PxWriteApplyInfoResultActivity_ViewBinding implements Unbinder {
  private PxWriteApplyInfoResultActivity target;

  public PxWriteApplyInfoResultActivity_ViewBinding(PxWriteApplyInfoResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PxWriteApplyInfoResultActivity_ViewBinding(PxWriteApplyInfoResultActivity target,
      View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", TextView.class);
  }

  @Override
  public void unbind() {
    PxWriteApplyInfoResultActivity target = this.target;
    // Because target is cleared below, a repeated unbind throws here rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivBottomButton = null;
  }
}
