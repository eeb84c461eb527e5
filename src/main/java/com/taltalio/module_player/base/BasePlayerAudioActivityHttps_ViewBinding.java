/*
 * Binds the view with id iv_audio into the activity's ivVideo field as a ZJYAudioPlayer, after the
 * superclass binds the title views, and clears that field again on unbind.
 */
package com.taltalio.module_player.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.ZJYAudioPlayer;
import com.taltalio.module_player.R;

public class BasePlayerAudioActivityHttps_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BasePlayerAudioActivityHttps target;

  @UiThread
  public BasePlayerAudioActivityHttps_ViewBinding(BasePlayerAudioActivityHttps target) {
    // With no explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayerAudioActivityHttps_ViewBinding(BasePlayerAudioActivityHttps target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a ZJYAudioPlayer.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivVideo'", ZJYAudioPlayer.class);
  }

  @Override
  public void unbind() {
    BasePlayerAudioActivityHttps target = this.target;
    // unbind may run only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;

    super.unbind();
  }
}
