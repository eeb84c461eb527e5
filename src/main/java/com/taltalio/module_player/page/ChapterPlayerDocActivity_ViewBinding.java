/*
 * Sets ChapterPlayerDocActivity's dgjPdfView from the iv_pdf view and clears it again, on top of
 * the bindings made by BaseScreenControlTitleActivity_ViewBinding.
 */
package com.taltalio.module_player.page;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.module_player.R;

public class ChapterPlayerDocActivity_ViewBinding extends BaseScreenControlTitleActivity_ViewBinding {
  private ChapterPlayerDocActivity target;

  public ChapterPlayerDocActivity_ViewBinding(ChapterPlayerDocActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterPlayerDocActivity_ViewBinding(ChapterPlayerDocActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so a missing iv_pdf or a view of another type stops binding with an
    // exception.
    target.dgjPdfView = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'dgjPdfView'", ZJYPdfView.class);
  }

  @Override
  public void unbind() {
    ChapterPlayerDocActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgjPdfView = null;

    super.unbind();
  }
}
