// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this app's calls: hears player state changes.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
