/*
 * Abstract base screen that plays one video resource in a player view, handles rotation and full
 * screen, and sends play, pause and seek messages through SendMessageUtil whenever BaseApplication
 * reports isScreen. The lifecycle drives it: getLayoutId sets window flags, onInit configures the
 * player and its callbacks, and start loads the URL from getVideoUrl. The state listener and the
 * seek callbacks share isDragdrop so that the play state that follows a seek is not reported a
 * second time. isChapter decides whether course and chapter ids come from getCurrentIdInfo or from
 * the resource info.
 */
package com.taltalio.module_player.base;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.BarUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseScreenControlActivity;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePlayerVideoActivity extends BaseScreenControlActivity {
    private static final String TAG = "BasePlayerVideoActivity";
    /**
     * Filled by the view binding class; every method below assumes it is non-null.
     */
    @BindView(R2.id.iv_video)
    DGJVideoPlayer ivVideo;
    /**
     * Injected from the "play_info" extra; getVideoUrl, loadVideo and the message code all
     * dereference it, so it must be set before start.
     */
    @Autowired(name = "play_info")
    ETResourceInfo resourceInfo;
    /**
     * Passed to setFullVis; when it is false, loadVideo opens the full-screen window right away.
     */
    @Autowired(name = "video_vis_fullscreen")
    boolean isVisFullScreen;
    private OrientationUtils orientationUtils;
    /**
     * Becomes true only in onPrepared; it gates startPlayLogic in loadVideo and release in
     * onDestroy.
     */
    private boolean isPlay;
    /**
     * When true, messages take their ids from getCurrentIdInfo with page type "chapter"; otherwise
     * from resourceInfo with an empty chapter id and page type "resource".
     */
    private boolean isChapter;
    private Disposable disposableProgressTimer;
    /**
     * Set by sendDragdropMessage; cleared by the listener on state 5, or on the next state 2,
     * which it then skips.
     */
    private boolean isDragdrop = false;
    private GSYStateUiListener gsyStateUiListener;
    public ETResourceInfo getResourceInfo() {
        return resourceInfo;
    }
    /**
     * The flags are added here as a side effect of supplying the layout, so the screen turns on
     * and stays on while this activity is shown.
     */
    @Override
    protected int getLayoutId() {
        // 点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_resources_player_video;
    }

    @Override
    protected void onInit() {
        BarUtils.transparentStatusBar(this);
        onInitVideo();
    }

    @Override
    protected void onListener() {
        super.onListener();
    }

    @Override
    protected void start() {
        loadVideo(getVideoUrl());
    }

    /**
     * Subclasses may override this to supply another URL; by default it is parsed from the
     * resource info.
     */
    protected String getVideoUrl() {
        return ZJYCommonUtils.getVideoUrlByParseResourceInfo(getResourceInfo());
    }

    /**
     * Resets a player that is still playing so that the setup below starts from a clean state.
     */
    private void onInitVideo() {
        if (ivVideo.isInPlayingState()) {
            ivVideo.getCurrentPlayer().onVideoReset();
        }

        // State 2 sends "on" and state 5 sends "off", each with the position in whole seconds:
        // 83500 ms becomes "83".
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                String courseId;
                String chapterId;
                String pageType;
                if(isChapter) {
                    courseId = getCurrentIdInfo().courseId;
                    chapterId = getCurrentIdInfo().chapterId;
                    pageType = "chapter";
                }else{
                    courseId = getResourceInfo().courseId;
                    chapterId = "";
                    pageType = "resource";
                }
                if (5 == state) {
                    // Clearing the flag here stops a stale seek flag from swallowing a later state
                    // 2 report.
                    isDragdrop = false;
                    if (BaseApplication.getInstance().isScreen()) {
                        SendMessageUtil.sendplayIm(courseId, "video", getResourceInfo().resourceId,
                            chapterId, ivVideo.getCurrentPositionWhenPlaying() / 1000 + "", "off", pageType);
                    }
                } else if (2 == state) {
                    // 拖动进度后触发的播放状态不再重复发送
                    if (isDragdrop) {
                        // Only the first state 2 after a seek is dropped, because the flag is
                        // reset before returning.
                        isDragdrop = false;
                        return;
                    }
                    if (BaseApplication.getInstance().isScreen()) {
                        SendMessageUtil.sendplayIm(courseId, "video", getResourceInfo().resourceId,
                            chapterId, ivVideo.getCurrentPositionWhenPlaying() / 1000 + "", "on", pageType);
                    }
                }
            }
        };

        ivVideo.setFullVis(isVisFullScreen);
        ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);
        ivVideo.getBackButton().setVisibility(View.VISIBLE);
        ivVideo.getTitleTextView().setVisibility(View.VISIBLE);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Created before the builder runs, because the callbacks and the full-screen button all
        // use it.
        orientationUtils = new OrientationUtils(this, ivVideo);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The same state listener is attached to this player here and to every full-screen player
        // opened below, so messages continue after switching views.
        gsyVideoOption.setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setCacheWithPlay(false)
            .setHideKey(false)
            .setGSYStateUiListener(gsyStateUiListener)
            .setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Rotation stays disabled until the video is prepared.
                    orientationUtils.setEnable(true);
                    isPlay = true;
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    ivVideo.getTitleTextView().setVisibility(View.VISIBLE);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    // The title is hidden inline and shown again in onEnterFullscreen;
                    // backToProtVideo then restores portrait.
                    ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {
                    // A gesture seek reports the player's position after the seek, while the
                    // seekbar callbacks report the seekbar's target duration.
                    sendDragdropMessage(ivVideo.getCurrentPositionWhenPlaying() / 1000 + "");
                }

                @Override
                public void onClickSeekbar(String url, Object... objects) {
                    super.onClickSeekbar(url, objects);
                    // Assumes the callback passes the player at index 1; any other type there
                    // throws ClassCastException.
                    DGJVideoPlayer videoPlayer = (DGJVideoPlayer) objects[1];
                    sendDragdropMessage(videoPlayer.getSeekBarProgressDuration() / 1000 + "");
                }

                @Override
                public void onClickSeekbarFullscreen(String url, Object... objects) {
                    super.onClickSeekbarFullscreen(url, objects);
                    DGJVideoPlayer videoPlayer = (DGJVideoPlayer) objects[1];
                    sendDragdropMessage(videoPlayer.getSeekBarProgressDuration() / 1000 + "");
                }

            })
            .setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    if (orientationUtils != null) {
                        // Locking the screen disables rotation, and unlocking enables it again.
                        orientationUtils.setEnable(!lock);
                    }
                }
            }).build(ivVideo);

        ivVideo.getBackButton().setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The back button and the player's back callback below both just finish the
                // activity.
                finish();
            }
        });


        ivVideo.setOnClickBackButtonListener(new DGJVideoPlayer.OnClickBackButtonListener() {
            @Override
            public void onClickBackButton(View view) {
                finish();
            }
        });

        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While preparing or in error, the button can only leave full screen; a request to
                // enter it is ignored.
                if (ivVideo.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING) {
                    if (!ivVideo.isIfCurrentIsFullscreen()) {
                        return;
                    }
                }
                if (ivVideo.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                    if (!ivVideo.isIfCurrentIsFullscreen()) {
                        return;
                    }
                }

                // Orientation is resolved first, then the new full-screen player receives the
                // shared state listener.
                orientationUtils.resolveByClick();
                //是否需要隐藏ActionBar和StatusBar
                ivVideo.startWindowFullscreen(BasePlayerVideoActivity.this, true, true)
                    .setGSYStateUiListener(gsyStateUiListener);
            }
        });
    }

    private void sendDragdropMessage(String timer) {
        // Set even when isScreen is false, so the next state 2 is skipped in either case.
        isDragdrop = true;
        String courseId;
        String chapterId;
        String pageType;
        if(isChapter) {
            courseId = getCurrentIdInfo().courseId;
            chapterId = getCurrentIdInfo().chapterId;
            pageType = "chapter";
        }else{
            courseId = getResourceInfo().courseId;
            chapterId = "";
            pageType = "resource";
        }
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendDragdropIm(courseId, "video", getResourceInfo().resourceId,
                chapterId, timer + "", pageType);
        }
    }

    @Override
    protected void onPause() {
        // Acts on getCurrentPlayer, which may be the full-screen player rather than the inline
        // view.
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        // Hides the floating view each time this screen returns to the foreground.
        FloatViewUtil.floatHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player that never prepared is not released here.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    private void loadVideo(String url) {
        // Caching is off; the title passes through EmptyUtils.ifNullOrEmpty before use.
        ivVideo.setUp(url, false, EmptyUtils.ifNullOrEmpty(getResourceInfo().title));
        if (isPlay) {
            ivVideo.startPlayLogic();
        }
        // Opens full screen immediately with the shared listener, unless the extra asked for an
        // inline start.
        if (!isVisFullScreen) {
            ivVideo.startWindowFullscreen(this, true, true)
                .setGSYStateUiListener(gsyStateUiListener);
        }
    }
}
