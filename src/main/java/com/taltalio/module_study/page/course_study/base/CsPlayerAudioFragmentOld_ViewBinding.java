/*
 * Binds the seven views of CsPlayerAudioFragmentOld's layout into its fields by id, and clears
 * those fields again on unbind.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJSeekBar;
import com.taltalio.module_study.R;

import pl.droidsonroids.gif.GifImageView;

public class CsPlayerAudioFragmentOld_ViewBinding implements Unbinder {
    private CsPlayerAudioFragmentOld target;

    /**
     * Each lookup throws an exception naming the field if the id is missing from source or the
     * view has another type, so a layout mismatch fails here instead of as a later null access.
     */
    public CsPlayerAudioFragmentOld_ViewBinding(CsPlayerAudioFragmentOld target, View source) {
        this.target = target;

        target.ivAudioAnim = Utils.findRequiredViewAsType(source, R.id.iv_audio_anim, "field 'ivAudioAnim'", ImageView.class);
        target.ivAudioStart = Utils.findRequiredViewAsType(source, R.id.iv_audio_start, "field 'ivAudioStart'", ImageView.class);
        target.ivAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_current_time, "field 'ivAudioCurrentTime'", TextView.class);
        target.ivAudioProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_progress, "field 'ivAudioProgress'", DGJSeekBar.class);
        target.ivAudioMaxTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_max_time, "field 'ivAudioMaxTime'", TextView.class);
        target.ivAudioRoot = Utils.findRequiredViewAsType(source, R.id.iv_audio_root, "field 'ivAudioRoot'", RelativeLayout.class);
        target.ivAudioAnim2 = Utils.findRequiredViewAsType(source, R.id.iv_audio_anim_2, "field 'ivAudioAnim2'", GifImageView.class);
    }

    @Override
    public void unbind() {
        CsPlayerAudioFragmentOld target = this.target;
        // A second unbind throws. The target is dropped before the fields are nulled, so neither
        // this binder nor the fragment keeps the destroyed views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAudioAnim = null;
        target.ivAudioStart = null;
        target.ivAudioCurrentTime = null;
        target.ivAudioProgress = null;
        target.ivAudioMaxTime = null;
        target.ivAudioRoot = null;
        target.ivAudioAnim2 = null;
    }
}
