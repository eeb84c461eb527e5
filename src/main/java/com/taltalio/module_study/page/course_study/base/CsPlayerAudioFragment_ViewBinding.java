/*
 * Binds CsPlayerAudioFragment's single ZJYAudioPlayer view into ivAudio, throwing if that id is
 * absent or of another type; unbind clears the field and throws when called twice.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.ZJYAudioPlayer;
import com.taltalio.module_study.R;

public class CsPlayerAudioFragment_ViewBinding implements Unbinder {
    private CsPlayerAudioFragment target;

    public CsPlayerAudioFragment_ViewBinding(CsPlayerAudioFragment target, View source) {
        this.target = target;

        target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ZJYAudioPlayer.class);
    }

    @Override
    public void unbind() {
        CsPlayerAudioFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAudio = null;
    }
}
