/*
 * Plays one audio resource in a ZJYAudioPlayer and reports study progress to the save-progress
 * listener. onInit sets the layout, binds the player and configures it. onListener builds the
 * observer that counts playing seconds. start loads the URL from videoUrl(), optionally seeking to
 * startPlayProgress() seconds, and records a study trace. Player state changes start and stop a
 * one-second interval feeding that observer. Progress is saved every 60 ticks, on seek-bar clicks,
 * on completion and when the view is destroyed. startTimer subscribes observerProgressTimer, so
 * onListener must have run before playback begins.
 */
package com.taltalio.module_study.page.course_study.base;

import android.os.Handler;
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
import com.taltalio.commonsdk.cusView.ZJYAudioPlayer;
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
 * Subclasses supply videoUrl() and may override startPlayProgress() to resume from a saved
 * position.
 */
public abstract class CsPlayerAudioFragment extends CsPlayerFragment implements OnCSBackPressedListener {
    private static final String TAG = "CsPlayerAudioFragment";
    @BindView(R2.id.iv_audio)
    ZJYAudioPlayer ivAudio;

    private GSYStateUiListener gsyStateUiListener;
    /**
     * One observer is reused for every timer restart; each new subscription resets
     * studyVideoTotalTime to 0 in onSubscribe.
     */
    private Observer<Long> observerProgressTimer;
    private Disposable disposableProgressTimer;
    private OrientationUtils orientationUtils;
    /**
     * Set once the player is prepared; it gates startPlayLogic in loadAudio and player release in
     * onDestroyView.
     */
    private boolean isPlay;
    private long studyVideoTotalTime = 0;//当前资源累计学习时长总计(上传到服务器进行播放进度保存)

    @Override
    protected void onInit() {
        // The content view must exist and be bound before onInitAudio configures ivAudio.
        setContentView(R.layout.fragment_cs_audio_player);
        ButterKnife.bind(this, getContentView());
        onInitAudio();
    }

    @Override
    protected void onListener() {
        observerProgressTimer = new Observer<Long>() {

            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                // Kept so the state listener and stopTimer can tell whether an interval is still
                // running.
                disposableProgressTimer = d;
                studyVideoTotalTime = 0;
            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                studyVideoTotalTime = aLong;
                // The interval emits 0, 1, 2, …, one value per second. A save therefore fires at
                // values 0, 60 and 120, about 1 s, 61 s and 121 s after each timer start.
                if (studyVideoTotalTime % 60 == 0) {
                    if (getOnSaveStudyProgressListener() != null) {
                        // Passes the current position and the duration in whole seconds, the tick
                        // count and the resource, with 1 as the first argument.
                        getOnSaveStudyProgressListener().saveCurrentAudioProgress(1, getVideoProgress(), getVideoDuration()
                                , getStudyVideoTotalTime(), getCurrentPlayResourceInfo());
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    protected void start() {
        // post waits until the player view is attached; the extra 200 ms delay then stops the
        // audio animation.
        ivAudio.post(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivAudio.stopAudioAnim();
                    }
                }, 200);
            }
        });
        loadAudio(videoUrl());
        if (getOnSaveStudyProgressListener() != null) {
            getOnSaveStudyProgressListener().saveStudyTrace(getCurrentPlayResourceInfo());
        }
    }


    private void loadAudio(String url) {
        Log.d("资源学习", "音频播放地址：" + url);
        ivAudio.setUp(url, true, "");
        // The default -1 skips the seek; a value of 90 seeks to 90,000 ms.
        if (startPlayProgress() >= 0) {
            ivAudio.setSeekOnStart(startPlayProgress() * 1000L);
        }
        // isPlay is false on a first load, so playback is not started here unless the player was
        // prepared earlier.
        if (isPlay) {
            ivAudio.startPlayLogic();
        }
    }


    private void onInitAudio() {
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                Log.d(TAG, "播放状态: " + state);
                // 状态 1、2 时开始计时，暂停、播放完成或出错时停止计时
                if (state == 1 || state == 2) {
                    // A new interval starts only when none exists or the previous one was
                    // disposed, so repeated playing states do not run parallel timers.
                    if (disposableProgressTimer == null) {
                        startTimer();
                    } else if (disposableProgressTimer.isDisposed()) {
                        startTimer();
                    }
                } else if (state == GSYVideoView.CURRENT_STATE_PAUSE
                        || state == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE
                        || state == GSYVideoView.CURRENT_STATE_ERROR) {
                    // Pause, completion and error stop counting; other states leave the timer as
                    // it is.
                    stopTimer();
                }
            }
        };
        ivAudio.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivAudio.setShrinkImageRes(R.drawable.ic_video_player_sx);
        ivAudio.getBackButton().setVisibility(View.GONE);
        ivAudio.getTitleTextView().setVisibility(View.INVISIBLE);
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        orientationUtils = new OrientationUtils(getActivity(), ivAudio);
        // Orientation handling stays off until onPrepared enables it.
        orientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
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
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        ivAudio.getTitleTextView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        ivAudio.getTitleTextView().setVisibility(View.INVISIBLE);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                        Log.d(TAG, "onTouchScreenSeekPosition: 当前播放进度 = " + (ivAudio.getCurrentPositionWhenPlaying() / 1000) + "总进度 = " + (ivAudio.getDuration() / 1000));
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        super.onClickSeekbar(url, objects);
                        // The clicked player is read from objects[1], and its seek-bar position is
                        // converted to seconds before saving with 0 as the first argument.
                        ZJYAudioPlayer player = (ZJYAudioPlayer) objects[1];
                        if (getOnSaveStudyProgressListener() != null) {
                            getOnSaveStudyProgressListener().saveCurrentAudioProgress(0, player.getSeekBarProgressDuration() / 1000, getVideoDuration()
                                    , getStudyVideoTotalTime(), getCurrentPlayResourceInfo());
                        }
                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                        super.onClickSeekbarFullscreen(url, objects);
                        ZJYAudioPlayer player = (ZJYAudioPlayer) objects[1];
                        if (getOnSaveStudyProgressListener() != null) {
                            getOnSaveStudyProgressListener().saveCurrentAudioProgress(0, player.getSeekBarProgressDuration() / 1000, getVideoDuration()
                                    , getStudyVideoTotalTime(), getCurrentPlayResourceInfo());
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        ZJYAudioPlayer player = (ZJYAudioPlayer) objects[1];
                        if (getOnSaveStudyProgressListener() != null) {
                            // Completion saves with 1 as the first argument, using the seek-bar
                            // position in seconds.
                            getOnSaveStudyProgressListener().saveCurrentAudioProgress(1, player.getSeekBarProgressDuration() / 1000, getVideoDuration()
                                    , getStudyVideoTotalTime(), getCurrentPlayResourceInfo());
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking the screen disables orientation changes; unlocking enables them
                    // again.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(ivAudio);
        ivAudio.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles vertical fullscreen and passes the new state to the audio listener, if
                // one is set.
                ivAudio.setVerticalFullscreen(!ivAudio.isVerticalFullscreen());
                if (getOnCSAudioListener() != null) {
                    getOnCSAudioListener().onClickAudioFullscreen(ivAudio.isVerticalFullscreen());
                }
            }
        });
    }

    private void startTimer() {
        // The first value, 0, arrives after one second on the main thread; disposal at ON_DESTROY
        // ends the interval with the fragment.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observerProgressTimer);
    }

    private void stopTimer() {
        if (disposableProgressTimer != null && !disposableProgressTimer.isDisposed()) {
            disposableProgressTimer.dispose();
        }
    }

    @Override
    public void onPause() {
        // Pausing the player with the fragment typically also moves it into the pause state, which
        // stops the timer.
        ivAudio.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        ivAudio.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves only if the current timer produced a nonzero tick count and the position is past 0
        // seconds; this path uses saveOldAudioProgress.
        if (getStudyVideoTotalTime() != 0) {
            if (getOnSaveStudyProgressListener() != null && getVideoProgress() != 0) {
                getOnSaveStudyProgressListener().saveOldAudioProgress(1, getVideoProgress(), getVideoDuration()
                        , getStudyVideoTotalTime(), getCurrentPlayResourceInfo());
            }
        }
        // The player is released only if it was prepared.
        if (isPlay) {
            ivAudio.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (orientationUtils != null) {
            // Orientation is reset to portrait before any fullscreen exit.
            orientationUtils.backToProtVideo();
        }
        // Returns true only when a fullscreen window was closed, so the caller knows the back
        // press was consumed.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    /**
     * Seconds counted since the latest timer start, not across pauses, because each restart resets
     * it to 0.
     */
    public long getStudyVideoTotalTime() {
        return studyVideoTotalTime;
    }

    /**
     * 音频视频播放进度
     */
    private int getVideoProgress() {
        // Milliseconds are truncated to seconds, so 65,900 ms gives 65.
        return (int) (ivAudio.getCurrentPositionWhenPlaying() / 1000);
    }

    /**
     * 播放音频时长（秒）
     */
    private int getVideoDuration() {
        return (int) (ivAudio.getDuration() / 1000);
    }

    /**
     * 开始播放进度
     *
     * @return 进度，
     */
    protected int startPlayProgress() {
        // -1 means no starting seek; loadAudio seeks only for values of 0 or more.
        return -1;
    }

    /**
     * The URL is logged and passed to the player in start via loadAudio.
     */
    protected abstract String videoUrl();
}
