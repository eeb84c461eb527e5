/*
 * Callback reporting an audio fullscreen toggle together with the new state.
 */
package com.taltalio.module_study.listener;

public interface OnCSAudioListener {

    void onClickAudioFullscreen(boolean isFullscreen);
}
