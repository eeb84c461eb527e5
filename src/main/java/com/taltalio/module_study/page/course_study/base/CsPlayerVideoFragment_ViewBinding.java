/*
 * Binds the fragment's ivVideo to the view with id iv_video when constructed and sets it back to
 * null on unbind. A missing or mistyped view fails at bind time, and unbinding twice throws.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.module_study.R;

public class CsPlayerVideoFragment_ViewBinding implements Unbinder {
    private CsPlayerVideoFragment target;

    /**
     * source is the root view searched for iv_video.
     */
    public CsPlayerVideoFragment_ViewBinding(CsPlayerVideoFragment target, View source) {
        this.target = target;

        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", DGJVideoPlayer.class);
    }

    @Override
    public void unbind() {
        CsPlayerVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVideo = null;
    }
}
