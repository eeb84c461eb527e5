/*
 * Binds five views of a PxWriteApplyInfoActivity into its fields by resource id, and clears them
 * again on unbind. The one-argument constructor searches under the window's decor view, while the
 * two-argument one searches any root it is given. Utils.findRequiredViewAsType fails when an id is
 * missing or the view has another type, so the layout must contain all five ids with matching view
 * classes.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_px.R;

public class PxWriteApplyInfoActivity_ViewBinding implements Unbinder {
  private PxWriteApplyInfoActivity target;

  public PxWriteApplyInfoActivity_ViewBinding(PxWriteApplyInfoActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public PxWriteApplyInfoActivity_ViewBinding(PxWriteApplyInfoActivity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    target.ivInfoList = Utils.findRequiredViewAsType(source, R.id.iv_info_list, "field 'ivInfoList'", RecyclerView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
  }

  @Override
  public void unbind() {
    PxWriteApplyInfoActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws instead of
    // silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then clears the activity's fields so the views
    // can be released with the activity.
    this.target = null;

    target.ivTitleContainer = null;
    target.ivListContainer = null;
    target.ivInfoList = null;
    target.backButton = null;
    target.ivBottomButton = null;
  }
}
