/*
 * Sets and clears PlayerDocActivity's dgjPdfView, layered over
 * BaseScreenControlTitleActivity_ViewBinding.
 */
package com.taltalio.module_player.page;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.module_player.R;

public class PlayerDocActivity_ViewBinding extends BaseScreenControlTitleActivity_ViewBinding {
  private PlayerDocActivity target;

  public PlayerDocActivity_ViewBinding(PlayerDocActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerDocActivity_ViewBinding(PlayerDocActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binding stops with an exception if iv_pdf is missing or is not a ZJYPdfView.
    target.dgjPdfView = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'dgjPdfView'", ZJYPdfView.class);
  }

  @Override
  public void unbind() {
    PlayerDocActivity target = this.target;
    // target is nulled below, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgjPdfView = null;

    super.unbind();
  }
}
