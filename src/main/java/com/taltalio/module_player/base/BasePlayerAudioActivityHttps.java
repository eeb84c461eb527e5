/*
 * Base activity that plays one audio resource through a ZJYAudioPlayer set up with
 * GSYVideoOptionBuilder, and reports play, pause and seek events as messages while the application
 * is in screen mode. onInit builds the player options and listeners, and start() sets the URL.
 * onPause and onResume pause and resume the player, and onResume also recomputes source. isPlay
 * becomes true once the player reports onPrepared, and it gates both startPlayLogic and the
 * release in onDestroy. The seek callbacks and the state listener share isDragdrop, so the PLAYING
 * state that follows a seek does not also send an "on" message.
 */
package com.taltalio.module_player.base;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseImCommonTitleActivity;
import com.taltalio.commonsdk.cusView.ZJYAudioPlayer;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePlayerAudioActivityHttps extends BaseImCommonTitleActivity implements OnIdListener {

    ETResourceInfo resourceInfo;
    /**
     * Kept in a field; the same instance is handed to the option builder in onInitVideo.
     */
    private GSYStateUiListener gsyStateUiListener;


    @BindView(R2.id.iv_audio)
    ZJYAudioPlayer ivVideo;

    private boolean isChapter;
    private String fileId;

    public ETResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    private Disposable disposableProgressTimer;
    /**
     * True after onPrepared. Until then, loadAudio does not call startPlayLogic and onDestroy does
     * not release the player.
     */
    private boolean isPlay;
    private String source;
    /**
     * Set by sendDragdropMessage and cleared by the next PAUSE or PLAYING state; a PLAYING state
     * that arrives while it is set sends no message.
     */
    private boolean isDragdrop = false;

    @Override
    protected int getLayoutId() {
        // The flags are added before the layout id is returned, so this window turns the screen on
        // and keeps it on while shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_resources_player_audio_https;
    }

    @Override
    protected void onInit() {
        onInitVideo();
    }

    @Override
    protected void onListener() {
        super.onListener();
    }


    @Override
    protected void start() {
        // The 200 ms timer is started from the view's own message queue, so the animation stop
        // runs on the main thread after the view processes the posted runnable.
        ivVideo.post(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivVideo.stopAudioAnim();
                    }
                }, 200);
            }
        });
        // loadAudio runs immediately; the posted animation stop happens later.
        loadAudio(getAudioUrl());
    }

    @Override
    protected void setupTitle() {
        setTitle("");
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause, and it is resumed before super.onResume with
        // false passed to onVideoResume.
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        FloatViewUtil.floatHide();
        source = "";
        // Missing id info and an empty chapterId both give "resource"; only a non-empty chapterId
        // gives "chapter".
        if (getCurrentIdInfo() == null) {
            source = "resource";
        } else {
            if (EmptyUtils.isNullOrEmpty(getCurrentIdInfo().chapterId)) {
                source = "resource";
            } else {
                source = "chapter";
            }
        }
        // The detail message with type 3 is sent on every resume, but only while the application
        // reports screen mode.
        if (BaseApplication.getInstance().isScreen())
            SendMessageUtil.sendDetailIM(3, getResourceInfo().resourceId, getResourceInfo().courseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is released only if it reached onPrepared.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
    }


    private void onInitVideo() {
        // A player already in a playing state is reset before the new options are applied.
        if (ivVideo.isInPlayingState()) {
            ivVideo.getCurrentPlayer().onVideoReset();
        }
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                // Example: after a seek, sendDragdropMessage sets isDragdrop. If the player then
                // enters PLAYING, the flag is cleared and no "on" message is sent. A PAUSE also
                // clears the flag but still sends "off". Positions are sent in whole seconds, so
                // 61500 ms becomes "61".
                if (GSYVideoView.CURRENT_STATE_PAUSE == state) {
                    isDragdrop = false;
                    if (BaseApplication.getInstance().isScreen())
                        SendMessageUtil.sendplayIm(getCurrentIdInfo().courseId, "audio", getResourceInfo().resourceId,
                                getCurrentIdInfo().chapterId, ivVideo.getCurrentPositionWhenPlaying() / 1000 + "", "off", source);
                } else if (GSYVideoView.CURRENT_STATE_PLAYING == state) {
                    if (isDragdrop) {
                        isDragdrop = false;
                        return;
                    }
                    if (BaseApplication.getInstance().isScreen())
                        SendMessageUtil.sendplayIm(getCurrentIdInfo().courseId, "audio", getResourceInfo().resourceId,
                                getCurrentIdInfo().chapterId, ivVideo.getCurrentPositionWhenPlaying() / 1000 + "", "on", source);
                }
            }
        };
        // INVISIBLE hides the fullscreen button but keeps its layout space.
        ivVideo.getFullscreenButton().setVisibility(View.INVISIBLE);
        // Touch gestures, auto-rotation, landscape lock, size-based fullscreen, fullscreen
        // animation and cache-while-playing are all turned off for this player.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(false)
                .setGSYStateUiListener(gsyStateUiListener)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        isPlay = true;
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                        // A touch seek reports the current playing position; the seek-bar clicks
                        // below report the bar's target position instead.
                        sendDragdropMessage(ivVideo.getCurrentPositionWhenPlaying() / 1000 + "");
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        super.onClickSeekbar(url, objects);
                        // The callback must supply the player as objects[1]; it is cast to
                        // ZJYAudioPlayer to read the seek bar's target in milliseconds.
                        ZJYAudioPlayer player = (ZJYAudioPlayer) objects[1];
                        sendDragdropMessage(player.getSeekBarProgressDuration() / 1000 + "");

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                        super.onClickSeekbarFullscreen(url, objects);
                        ZJYAudioPlayer player = (ZJYAudioPlayer) objects[1];
                        sendDragdropMessage(player.getSeekBarProgressDuration() / 1000 + "");
                    }

                    // Entering and leaving fullscreen do nothing here.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }
                })//设置回调
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                    }
                })
                .build(ivVideo);
    }

    /**
     * isDragdrop is set even when no message is sent, so the next PLAYING state is still
     * suppressed outside screen mode.
     */
    private void sendDragdropMessage(String progress) {
        isDragdrop = true;
        if (BaseApplication.getInstance().isScreen())
            SendMessageUtil.sendDragdropIm(getCurrentIdInfo().courseId, "audio", getResourceInfo().resourceId, getCurrentIdInfo().chapterId, progress + "", source);
    }


    private void loadAudio(String url) {
        // Only the source is set up here; playback starts only if isPlay is already true, which on
        // the first call from start() it is not, since onPrepared has not run yet.
        ivVideo.setUp(url, false, "");
        if (isPlay)
            ivVideo.startPlayLogic();
    }

    /**
     * 获取音频地址
     */
    protected String getAudioUrl() {
        return ZJYCommonUtils.getAudioUrlByParseResourceInfo(getResourceInfo());
    }

}
