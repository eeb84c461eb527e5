// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this app's calls: tracks the one player
// that is playing (its list tag/position) and the fullscreen player; pause/resume/release act on it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView listener;
    private String playTag = "";
    // The app sets no list position on its players, so none is playing at a list position.
    private final int playPosition = -1;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        GSYVideoView current = INSTANCE.listener;
        INSTANCE.listener = null;
        if (current != null) {
            current.onVideoReset();
        }
    }

    public static boolean backFromWindowFull(Context context) {
        View full = fullPlayer(CommonUtil.scanForActivity(context));
        if (full == null) {
            return false;
        }
        ((GSYBaseVideoPlayer) full).onBackFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    private static View fullPlayer(Activity activity) {
        return activity == null ? null : activity.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
    }

    public void releaseMediaPlayer() {
        // Nothing is decoded, so there is no media player to free; the view keeps its state.
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
