/*
 * Plays one course audio resource with a MediaPlayer. It drives a seek bar, elapsed and total time
 * labels, a play/pause button and a GIF animation, and reports study progress to the listener held
 * by the base fragment. start() sets the data source and prepares asynchronously; the prepared
 * callback starts playback, sizes the seek bar, seeks to the saved position and starts two loops.
 * A main-thread Handler polls the play position every 500 ms into the seek bar, and an RxJava
 * one-second interval counts listened seconds into studyAudioTotalTime and saves each minute.
 * Pause, completion and error each stop both loops and the animation; destroying the view stops
 * the loops, saves once more and releases the player.
 */
package com.taltalio.module_study.page.course_study.base;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.cusView.DGJSeekBar;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@Deprecated
public class CsPlayerAudioFragmentOld extends CsPlayerFragment {
    @BindView(R2.id.iv_audio_anim)
    ImageView ivAudioAnim;
    @BindView(R2.id.iv_audio_start)
    ImageView ivAudioStart;
    @BindView(R2.id.iv_audio_current_time)
    TextView ivAudioCurrentTime;
    @BindView(R2.id.iv_audio_progress)
    DGJSeekBar ivAudioProgress;
    @BindView(R2.id.iv_audio_max_time)
    TextView ivAudioMaxTime;
    @BindView(R2.id.iv_audio_root)
    RelativeLayout ivAudioRoot;
    @BindView(R2.id.iv_audio_anim_2)
    GifImageView ivAudioAnim2;

    /**
     * Created lazily on first use by getAudioMediaPlayer, which the controls and listeners go
     * through.
     */
    private MediaPlayer audioMediaPlayer;
    /**
     * 记录准备完毕状态
     */
    private boolean isReady = false;
    /**
     * 真实学习进度定时器
     */
    private Disposable disposableAudioProgressTimer;
    /**
     * 学习的总时长
     */
    private long studyAudioTotalTime = 0;
    /**
     * 音频进度监听
     */
    private final int GET_AUDIO_PROGRESS = 0x79;
    /**
     * Polling loop: each GET_AUDIO_PROGRESS message copies the play position in milliseconds into
     * the seek bar, but only while playing. Returning true marks the message as handled.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_AUDIO_PROGRESS:
                    // 音频
                    if (getAudioMediaPlayer() != null && getAudioMediaPlayer().isPlaying()) {
                        int progress = getAudioMediaPlayer().getCurrentPosition();
                        // Setting progress fires onProgressChanged, which refreshes the
                        // elapsed-time label.
                        ivAudioProgress.setProgress(progress);
                    }
                    // Rescheduled even while paused, so the chain only ends when
                    // stopAudioProgressListener or clear removes the pending message.
                    handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_cs_audio_player_old);
        // Fills the @BindView fields from the inflated content view; every view access below
        // depends on this having run.
        ButterKnife.bind(this, getContentView());
        // 音频
        onInitAudioPlayer();
    }

    @Override
    protected void onListener() {
        ivAudioStart.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Taps are ignored until onPrepared sets the ready flag, which loadAudio clears
                // for each new load.
                if (!isReadyFinish()) return;
                if (getAudioMediaPlayer().isPlaying()) {
                    pausePlayer();
                } else {
                    startPlayer();
                }
            }
        });
        // Drags only work once onPrepared enables touch, and the bar's units are milliseconds
        // because its max is the duration.
        ivAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("音频进度条", "onProgressChanged: " + progress);
                // Fires for polling updates and user drags alike, so the label follows whichever
                // moved the bar.
                ivAudioCurrentTime.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, then saves with type 0; position and duration are
                // sent in whole seconds.
                getAudioMediaPlayer().seekTo(seekBar.getProgress());
                // 存储学习进度
                if (getOnSaveStudyProgressListener() != null) {
                    getOnSaveStudyProgressListener().saveCurrentAudioProgress(0, getAudioCurrentProgress(), getAudioDuration(), getStudyAudioTotalTime(), getCurrentPlayResourceInfo());
                }
            }
        });
        // Shared by every startAudioTimer subscription. Each subscribe replaces the stored
        // disposable and resets the counter to 0, so studyAudioTotalTime counts seconds since the
        // latest start or resume, not across pauses.
        observerAudioProgressTimer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposableAudioProgressTimer = disposable;
                setStudyAudioTotalTime(0);
            }

            @Override
            public void onNext(Long time) {
                setStudyAudioTotalTime(time);
                // interval emits 0, 1, 2, ... one per second, so the tick equals seconds since
                // subscribing. The check passes at 0, 60, 120, so a type 1 save happens one second
                // after each start and then once a minute.
                if (getStudyAudioTotalTime() % 60 == 0 && getOnSaveStudyProgressListener() != null) {
                    getOnSaveStudyProgressListener().saveCurrentAudioProgress(1, getAudioCurrentProgress(), getAudioDuration(), getStudyAudioTotalTime(), getCurrentPlayResourceInfo());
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
        // The animation stays stopped until onPrepared starts it.
        setAudioAnimPlayStatus(false);
        // 音频
        loadAudio(getAudioUrl());
        // 学习轨迹
        if (getOnSaveStudyProgressListener() != null) {
            // The trace is saved as loading begins, whether or not playback later succeeds.
            getOnSaveStudyProgressListener().saveStudyTrace(getCurrentPlayResourceInfo());
        }
    }

    protected String getAudioUrl() {
        // Passes the transcode status with the original and transcoded file ids to a helper, and
        // parseMediaUrl turns its result into the URL that start loads.
        return DGJUrlUtils.parseMediaUrl(ZJYCommonUtils.getResourceFinalIdByTransStatus(getCurrentPlayResourceInfo().childCatalog.transStatus, getCurrentPlayResourceInfo().childCatalog.fileId, getCurrentPlayResourceInfo().childCatalog.transFileId));
    }

    /**
     * 初始化音频播放器
     */
    private void onInitAudioPlayer() {
        // Listeners are attached here so they are already in place when loadAudio calls
        // prepareAsync.
        setupAudioListener();
    }

    /**
     * 开始加载
     */
    private void loadAudio(String url) {
        // 重置准备完毕状态
        setReadyFinish(false);
        // Dragging stays off until the prepared callback, so no user seek reaches a player that is
        // still preparing.
        setAudioProgressTouchEnable(false);
        try {
            Log.d("资源播放", "音频: " + url);
            getAudioMediaPlayer().setDataSource(url);
            // prepareAsync returns at once and playback begins in onPrepared. An IOException is
            // only logged, which leaves the ready flag false so play taps stay ignored.
            getAudioMediaPlayer().prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 格式化时间
    private String formatTime(int time) {
        Date date = new Date(time);
        // Milliseconds to clock text. Below one hour it uses mm:ss, so 65000 gives 01:05; from
        // 3600000 it uses H:mm:ss, so 3725000 gives 1:02:05.
        SimpleDateFormat sdf = new SimpleDateFormat(time >= 3600000 ? "H:mm:ss" : "mm:ss");
        // UTC keeps the device's time zone offset from shifting the hour and minute fields of a
        // duration.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public boolean isReadyFinish() {
        return isReady;
    }

    public void setReadyFinish(boolean ready) {
        isReady = ready;
    }

    /**
     * 根据播放状态切换按钮状态
     *
     * @param isPlay 是否在播放中
     */
    private void updatePlayButtonStatusByIsPlaying(boolean isPlay) {
        if (isPlay) {
            ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
        } else {
            ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
        }
    }

    /**
     * 设置是否可拖拽进度
     *
     * @param enable 是否可拖动进度
     */
    private void setAudioProgressTouchEnable(boolean enable) {
        ivAudioProgress.setTouch(enable);
    }

    /**
     * 获取音频播放器
     */
    private MediaPlayer getAudioMediaPlayer() {
        // The instance is created once and never replaced, so listeners set in setupAudioListener
        // stay attached.
        if (audioMediaPlayer == null) {
            audioMediaPlayer = new MediaPlayer();
        }
        return audioMediaPlayer;
    }

    private void setupAudioListener() {
        getAudioMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setReadyFinish(true);
                setAudioProgressTouchEnable(true);
                // Playback starts before the poll loop begins, so isPlaying is already true when
                // the first poll arrives.
                mp.start();
                setAudioAnimPlayStatus(true);
                startAudioTimer();
                // Range is the duration in milliseconds, matching getCurrentPosition used by the
                // poll loop.
                ivAudioProgress.setMax(audioMediaPlayer.getDuration());
                ivAudioMaxTime.setText(formatTime(audioMediaPlayer.getDuration()));
                updatePlayButtonStatusByIsPlaying(true);
                // 需要调整进度
                if (getCurrentPlayResourceInfo().childCatalog.videoProgress != 0) {
                    // Saved progress is in seconds, so 90 seeks to 90000 ms; a value of 0 skips
                    // the seek and playback starts from the beginning.
                    getAudioMediaPlayer().seekTo(getCurrentPlayResourceInfo().childCatalog.videoProgress * 1000);
                }
                startAudioProgressListener();
            }
        });
        // isPlaying is false after completion, so the next tap goes to startPlayer.
        getAudioMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updatePlayButtonStatusByIsPlaying(false);
                stopAudioProgressListener();
                stopAudioTimer();
                setAudioAnimPlayStatus(false);
            }
        });
        getAudioMediaPlayer().setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                updatePlayButtonStatusByIsPlaying(false);
                stopAudioProgressListener();
                stopAudioTimer();
                setAudioAnimPlayStatus(false);
                // Returning false makes MediaPlayer also call the completion listener, which
                // repeats the same teardown.
                return false;
            }
        });
    }

    private void setAudioAnimPlayStatus(boolean isPlay) {
        if (isPlay) {
            startAudioAnim();
        } else {
            stopAudioAnim();
        }
    }

    /**
     * 开启动画
     */
    private void startAudioAnim() {
        // The cast assumes the GIF view holds a GifDrawable; a null drawable skips the animation
        // call.
        GifDrawable drawable = (GifDrawable) ivAudioAnim2.getDrawable();
        if (drawable != null) {
            drawable.start();
        }
    }

    /**
     * 停止动画
     */
    private void stopAudioAnim() {
        GifDrawable drawable = (GifDrawable) ivAudioAnim2.getDrawable();
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * 开始音频进度条监听
     */
    private void startAudioProgressListener() {
        // Queues the first poll at once; each poll then reschedules itself.
        handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
    }

    /**
     * 停止音频进度条监听
     */
    private void stopAudioProgressListener() {
        // Dropping the queued poll ends the self-rescheduling chain.
        handler.removeMessages(GET_AUDIO_PROGRESS);
    }

    /**
     * Built in onListener and reused by every startAudioTimer call, so it must exist before the
     * first prepared callback subscribes it.
     */
    private Observer<Long> observerAudioProgressTimer;

    /**
     * 开启音频时长定时器
     */
    private void startAudioTimer() {
        // Ticks are made on an IO thread but delivered on the main thread, so the observer can
        // update fields and the listener directly. AutoDispose ends the subscription at ON_DESTROY
        // if nothing stopped it earlier.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CsPlayerAudioFragmentOld.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observerAudioProgressTimer);
    }

    /**
     * 结束音频时长定时器
     */
    private void stopAudioTimer() {
        // Only the most recent subscription is disposed, the one whose disposable onSubscribe
        // stored.
        if (disposableAudioProgressTimer != null && !disposableAudioProgressTimer.isDisposed()) {
            disposableAudioProgressTimer.dispose();
        }
    }

    /**
     * 暂停音频
     */
    private void pausePlayer() {
        getAudioMediaPlayer().pause();
        updatePlayButtonStatusByIsPlaying(false);
        stopAudioProgressListener();
        stopAudioTimer();
        setAudioAnimPlayStatus(false);
    }

    /**
     * 开始音频
     */
    private void startPlayer() {
        // The button icon flips first; resubscribing restarts the study counter at zero.
        updatePlayButtonStatusByIsPlaying(true);
        getAudioMediaPlayer().start();
        startAudioProgressListener();
        startAudioTimer();
        setAudioAnimPlayStatus(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getAudioMediaPlayer() != null) {
            // Skipped when the counter is 0; otherwise a final type 1 save goes through
            // saveOldAudioProgress.
            if (getStudyAudioTotalTime() != 0) {
                getOnSaveStudyProgressListener().saveOldAudioProgress(1, getAudioCurrentProgress(), getAudioDuration(), getStudyAudioTotalTime(), getCurrentPlayResourceInfo());
            }
            // Position and duration are read above, before clear releases the player.
            clear();
        }
    }

    /**
     * 获取音频时长
     */
    private int getAudioDuration() {
        // Milliseconds truncated to whole seconds, e.g. 125400 gives 125.
        return getAudioMediaPlayer().getDuration() / 1000;
    }

    /**
     * 获取音频当前进度
     */
    private int getAudioCurrentProgress() {
        // Milliseconds truncated to whole seconds, e.g. 59999 gives 59.
        return getAudioMediaPlayer().getCurrentPosition() / 1000;
    }

    /**
     * 消除内存
     */
    private void clear() {
        // Pending polls and the timer are stopped first, so neither touches the player after
        // release.
        handler.removeMessages(GET_AUDIO_PROGRESS);
        stopAudioTimer();
        // 音频
        getAudioMediaPlayer().stop();
        getAudioMediaPlayer().release();
    }

    public long getStudyAudioTotalTime() {
        return studyAudioTotalTime;
    }

    public void setStudyAudioTotalTime(long studyAudioTotalTime) {
        this.studyAudioTotalTime = studyAudioTotalTime;
    }

}
