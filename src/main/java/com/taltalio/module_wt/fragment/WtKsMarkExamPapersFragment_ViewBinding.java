/*
 * Binds the fragment's RecyclerView and content container from the inflated view, then clears both
 * references when unbound.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtKsMarkExamPapersFragment_ViewBinding implements Unbinder {
  private WtKsMarkExamPapersFragment target;

  public WtKsMarkExamPapersFragment_ViewBinding(WtKsMarkExamPapersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its message.
    target.ivRvContent = Utils.findRequiredViewAsType(source, R.id.iv_rv_content, "field 'ivRvContent'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtKsMarkExamPapersFragment target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRvContent = null;
    target.ivContentContainer = null;
  }
}
