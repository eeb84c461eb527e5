/*
 * Binds the player view with id iv_video into the activity's ivVideo field when constructed, and
 * clears it on unbind; both steps also run the parent binding. The one-argument constructor
 * searches the window's decor view.
 */
package com.taltalio.module_player.base;

import android.view.View;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseScreenControlActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.module_player.R;

public class BasePlayerVideoActivity_ViewBinding extends BaseScreenControlActivity_ViewBinding {
  private BasePlayerVideoActivity target;

  public BasePlayerVideoActivity_ViewBinding(BasePlayerVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasePlayerVideoActivity_ViewBinding(BasePlayerVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", DGJVideoPlayer.class);
  }

  @Override
  public void unbind() {
    BasePlayerVideoActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;

    super.unbind();
  }
}
