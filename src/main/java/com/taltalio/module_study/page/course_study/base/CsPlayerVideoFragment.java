/*
 * Plays one course video in an embedded player and reports study progress to the listener from
 * getOnSaveStudyProgressListener. onInit binds the views and configures the player, onListener
 * builds the one-second timer observer, and start loads the URL from videoUrl() and records a
 * study trace. Player state changes reach gsyStateUiListener, which is attached to both the inline
 * and the fullscreen player, and these start and stop the timer. Timer ticks update
 * studyVideoTotalTime and save progress every 60 ticks. Seek clicks, completion and view teardown
 * also save progress, and isPlay, set once a video is prepared, decides whether playback starts in
 * loadVideo and whether the player is released.
 */
package com.taltalio.module_study.page.course_study.base;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.listener.OnCSBackPressedListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 课件学习 - 视频播放 fragment
 */
public abstract class CsPlayerVideoFragment
        extends CsPlayerFragment
        implements OnCSBackPressedListener {
    private final static String TAG = "CSVideoPlayerFragment";

    @BindView(R2.id.iv_video)
    DGJVideoPlayer ivVideo;
    /**
     * Created in onInitVideo and kept disabled until onPrepared, so rotation and fullscreen only
     * work once a video is ready; the lock button also toggles it.
     */
    private OrientationUtils orientationUtils;

    /**
     * 当前资源播放总时间
     */
    private long studyVideoTotalTime = 0;
    /**
     * Subscription of the running timer. It is null before the first start and stays non-null but
     * disposed after stopTimer, which is why the state listener checks both cases.
     */
    private Disposable disposableProgressTimer;
    /**
     * Built in onListener and reused for every timer start, so startTimer depends on onListener
     * having run first.
     */
    private Observer<Long> observerProgressTimer;
    /**
     * Becomes true in onPrepared and is never reset here. It gates startPlayLogic in loadVideo and
     * release in onDestroyView.
     */
    private boolean isPlay;
    /**
     * Kept in a field so that the fullscreen button can attach the same listener to the fullscreen
     * player it creates.
     */
    private GSYStateUiListener gsyStateUiListener;

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_cs_video_player);
        ButterKnife.bind(this, getContentView());
        onInitVideo();
    }

    @Override
    protected void onListener() {
        observerProgressTimer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each restart of the timer resets the count to 0, so studyVideoTotalTime counts
                // seconds since the latest start rather than across runs.
                disposableProgressTimer = d;
                studyVideoTotalTime = 0;
            }

            @Override
            public void onNext(Long aLong) {
                // interval emits 0, 1, 2 and so on. The first tick carries 0, and 0 % 60 == 0, so
                // progress is saved one second after the timer starts; the next saves come at
                // ticks 60 and 120, which is 61 and 121 seconds after the start.
                studyVideoTotalTime = aLong;
                // 每播放 60 s 记录一次当前播放进度
                if (studyVideoTotalTime % 60 == 0 && getOnSaveStudyProgressListener() != null) {
                    // Saves with first argument 1, then the position and duration in whole
                    // seconds, the tick count and the current resource info.
                    getOnSaveStudyProgressListener().saveCurrentVideoProgress(
                            1,
                            getVideoProgress(),
                            getVideoDuration(),
                            getStudyVideoTotalTime(),
                            getCurrentPlayResourceInfo());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    protected void start() {
        // The trace is saved on every start call, whether or not playback actually begins.
        loadVideo(videoUrl());
        // 记录一次学习痕迹
        if (getOnSaveStudyProgressListener() != null)
            getOnSaveStudyProgressListener().saveStudyTrace(getCurrentPlayResourceInfo());
    }

    /**
     * 加载视频
     */
    private void loadVideo(String url) {
        Log.d("资源学习", "视频播放地址：" + url);
        ivVideo.setUp(url, true, "");

        // startPlayProgress is in seconds and setSeekOnStart takes milliseconds, so a subclass
        // returning 90 makes the player begin at 90000 ms; the default of -1 skips the seek.
        if (startPlayProgress() >= 0) {
            ivVideo.setSeekOnStart(startPlayProgress() * 1000L);
        }

        // isPlay is set only by onPrepared, so on the first load in this fragment this call is
        // skipped. startPlayLogic runs here only if a video was already prepared earlier.
        if (isPlay) {
            //开始播放
            ivVideo.startPlayLogic();
        }
    }

    /**
     * 视频初始化
     */
    private void onInitVideo() {

        // Receives state changes from both the inline player and the fullscreen player, because
        // both are given this listener.
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                Log.d(TAG, "播放状态: " + state);
                // States 1 and 2 start the timer only when none is running, so two intervals never
                // write studyVideoTotalTime at once. States 5, 6 and 7 stop it, and other states
                // leave it as it is.
                switch (state) {
                    case 2:
                    case 1:
                        // 计时器未运行时开始计时
                        if (disposableProgressTimer == null) {
                            startTimer();
                        } else if (disposableProgressTimer.isDisposed()) {
                            // A disposed subscription counts as not running, so a timer stopped by
                            // state 5, 6 or 7 is replaced with a fresh one, and that resets
                            // studyVideoTotalTime to 0.
                            startTimer();
                        }
                        break;
                    case 5:
                    case 6:
                    case 7:
                        stopTimer();
                        break;
                    default:
                        break;
                }
            }
        };

        // 动态定义全屏切换按钮样式
        ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);

        // 隐藏返回按钮
        ivVideo.getBackButton().setVisibility(View.GONE);

        // 隐藏全屏视频标题
        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);

        //增加封面
        ImageView imageView = new ImageView(getActivity());
        // The cover is an empty ImageView with no image set, cropped to fill its bounds.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(getActivity(), ivVideo);
        //初始不可旋转
        orientationUtils.setEnable(false);
        //初始化不打开外部的旋转
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // build at the end of the chain applies these options to ivVideo. Lock-full is enabled,
        // while auto-rotate and landscape lock are off.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setGSYStateUiListener(gsyStateUiListener)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // From here on, onDestroyView releases the player.
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        // 全屏展示当前播放视频名字
                        ivVideo.getTitleTextView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // 隐藏全屏视频标题
                        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                        // Logs only; both values are whole seconds cut from millisecond positions.
                        Log.d(TAG, "onTouchScreenSeekPosition: 当前播放进度 = " + ivVideo.getCurrentPositionWhenPlaying() / 1000 + "总进度 = " + ivVideo.getDuration() / 1000);
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        super.onClickSeekbar(url, objects);
                        // Relies on the callback passing the player as the second vararg, so a
                        // missing or different object there throws. Seekbar progress is in
                        // milliseconds, so 45600 becomes 45 seconds. This save passes 0 as the
                        // first argument, where the timer and completion saves pass 1.
                        DGJVideoPlayer player = (DGJVideoPlayer) objects[1];
                        if (getOnSaveStudyProgressListener() != null)
                            getOnSaveStudyProgressListener().saveCurrentVideoProgress(
                                    0,
                                    player.getSeekBarProgressDuration() / 1000,
                                    getVideoDuration(),
                                    getStudyVideoTotalTime(),
                                    getCurrentPlayResourceInfo());
                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                        super.onClickSeekbarFullscreen(url, objects);
                        // Same save as the inline seek, for the seekbar of the fullscreen player.
                        DGJVideoPlayer player = (DGJVideoPlayer) objects[1];
                        if (getOnSaveStudyProgressListener() != null)
                            getOnSaveStudyProgressListener().saveCurrentVideoProgress(
                                    0,
                                    player.getSeekBarProgressDuration() / 1000,
                                    getVideoDuration(),
                                    getStudyVideoTotalTime(),
                                    getCurrentPlayResourceInfo());
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On natural completion the position is read from the seekbar and saved
                        // with first argument 1.
                        DGJVideoPlayer player = (DGJVideoPlayer) objects[1];
                        if (getOnSaveStudyProgressListener() != null)
                            getOnSaveStudyProgressListener().saveCurrentVideoProgress(
                                    1,
                                    player.getSeekBarProgressDuration() / 1000,
                                    getVideoDuration(),
                                    getStudyVideoTotalTime(),
                                    getCurrentPlayResourceInfo());
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking disables rotation and unlocking re-enables it, so the screen cannot
                    // rotate while the controls are locked.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(ivVideo);

        //设置全屏按键功能
        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //直接横屏
                if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PREPAREING && !ivVideo.isIfCurrentIsFullscreen()) return;
                // Together with the check above, a click while preparing or after an error is ignored
                // unless the player is already fullscreen.
                if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR && !ivVideo.isIfCurrentIsFullscreen()) return;
                // resolveByClick runs before startWindowFullscreen. The fullscreen player it
                // returns gets gsyStateUiListener, so the timer keeps starting and stopping while
                // in fullscreen.
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                ivVideo.startWindowFullscreen(getActivity(), true, true)
                        .setGSYStateUiListener(gsyStateUiListener);
            }
        });

    }

    /**
     * 开启计时器
     */
    private void startTimer() {
        // Each call subscribes a new interval. subscribeOn io and observeOn main make onNext run
        // on the main thread, where it reads ivVideo. AutoDispose disposes the interval at the
        // fragment's ON_DESTROY, so ticks stop even if no stopping state arrives.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observerProgressTimer);
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        // Does nothing when the timer never started or is already stopped.
        if (disposableProgressTimer != null) {
            if (!disposableProgressTimer.isDisposed()) {
                disposableProgressTimer.dispose();
            }
        }
    }

    @Override
    public void onPause() {
        // Goes through getCurrentPlayer rather than using ivVideo directly, so the pause targets
        // the player currently in use.
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the same player that onPause paused.
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Progress is saved only if the timer value is past 0 and the position is not 0. For
        // example, leaving after 30 ticks at 95 s saves (1, 95, duration, 30, resource). A timer
        // that has emitted only its first tick holds 0 and saves nothing.
        if (getStudyVideoTotalTime() != 0) {
            if (getOnSaveStudyProgressListener() != null && getVideoProgress() != 0) {
                getOnSaveStudyProgressListener().saveOldVideoProgress(
                        1,
                        getVideoProgress(),
                        getVideoDuration(),
                        getStudyVideoTotalTime(),
                        getCurrentPlayResourceInfo());
            }
        }
        if (isPlay) {
            // The player is released only if a video was prepared; releaseListener then detaches
            // the orientation handling.
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public boolean onBackPressed() {
        // backToProtVideo runs first in both outcomes. The method returns true when
        // backFromWindowFull handled the press, so the host consumes it; otherwise it returns
        // false and the host handles back itself.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    /**
     * 当前资源学习总时间
     */
    public long getStudyVideoTotalTime() {
        return studyVideoTotalTime;
    }

    /**
     * 获取当前播放进度
     */
    private int getVideoProgress() {
        // Integer division truncates, so 125400 ms gives 125.
        return ivVideo.getCurrentPositionWhenPlaying() / 1000;
    }

    /**
     * 获取视频真实播放时长
     */
    private int getVideoDuration() {
        // Also truncated to whole seconds; every save uses it as the duration.
        return ivVideo.getDuration() / 1000;
    }

    /**
     * 视频播放开始播放时间
     * 默认为 < 0 即只记录时间触发播放进度记录
     * 如果只想定时触发记录，则不要重写此方口
     */
    protected int startPlayProgress() {
        return -1;
    }

    /**
     * 视频播放地址
     */
    protected abstract String videoUrl();
}
