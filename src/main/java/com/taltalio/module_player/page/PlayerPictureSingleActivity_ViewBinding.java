/*
 * Binds PlayerPictureSingleActivity's three control buttons and the row that holds them, on top of
 * BasePlayerPictureSingleActivity_ViewBinding, and releases them on unbind. The lookups search the
 * window's decor view unless a root view is passed in.
 */
package com.taltalio.module_player.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.module_player.R;
import com.taltalio.module_player.base.BasePlayerPictureSingleActivity_ViewBinding;

public class PlayerPictureSingleActivity_ViewBinding extends BasePlayerPictureSingleActivity_ViewBinding {
  private PlayerPictureSingleActivity target;

  public PlayerPictureSingleActivity_ViewBinding(PlayerPictureSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayerPictureSingleActivity_ViewBinding(PlayerPictureSingleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another type stops binding with an
    // exception that names the field.
    target.ivButtonFd = Utils.findRequiredViewAsType(source, R.id.iv_button_fd, "field 'ivButtonFd'", TextView.class);
    target.ivButtonSx = Utils.findRequiredViewAsType(source, R.id.iv_button_sx, "field 'ivButtonSx'", TextView.class);
    target.ivButtonXz = Utils.findRequiredViewAsType(source, R.id.iv_button_xz, "field 'ivButtonXz'", TextView.class);
    target.ivButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_button_container, "field 'ivButtonContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerPictureSingleActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's fields are cleared before super.unbind() releases the base class bindings.
    target.ivButtonFd = null;
    target.ivButtonSx = null;
    target.ivButtonXz = null;
    target.ivButtonContainer = null;

    super.unbind();
  }
}
