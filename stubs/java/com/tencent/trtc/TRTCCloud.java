// Stand-in for Tencent TRTC SDK (com.tencent.trtc), written from this app's calls: keeps what is previewed,
// played and published (camera, microphone and CDN stream); nothing is captured, encoded or sent.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub only records each call, and nothing here ever reads what it stores.
 */
public class TRTCCloud {
    private static TRTCCloud instance;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TXCloudVideoView localView;
    private boolean frontCamera = true;
    private boolean localAudio;
    private String publishingStreamId;

    /**
     * The context is ignored here; the real SDK uses it to set up its engine.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    /**
     * The stream type is ignored here; the real SDK uses it to choose which of the user's video
     * streams goes to the CDN.
     */
    public void startPublishing(String streamId, int streamType) {
        publishingStreamId = streamId;
    }

    public void stopPublishing() {
        publishingStreamId = null;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}
