// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this app's calls: remembers the chosen
// player kernel class; the stand-in player decodes nothing, so it is only kept.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
