/*
 * Binds the view with id iv_audio into the activity's ivAudio field as a ZJYAudioPlayerView, after
 * the superclass binds the title views, and clears that field again on unbind.
 */
package com.taltalio.module_player.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.ZJYAudioPlayerView;
import com.taltalio.module_player.R;

public class BasePlayerAudioActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BasePlayerAudioActivity target;

  @UiThread
  public BasePlayerAudioActivity_ViewBinding(BasePlayerAudioActivity target) {
    // With no explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayerAudioActivity_ViewBinding(BasePlayerAudioActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a ZJYAudioPlayerView.
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ZJYAudioPlayerView.class);
  }

  @Override
  public void unbind() {
    BasePlayerAudioActivity target = this.target;
    // unbind may run only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;

    super.unbind();
  }
}
