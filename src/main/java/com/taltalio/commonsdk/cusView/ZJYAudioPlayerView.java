/*
 * Self-contained audio player view that owns a MediaPlayer, a seek bar, two time labels, a play
 * button and a looping GIF. setUrl resets the player and sets its source. A tap on the play button
 * calls startPlay, which prepares asynchronously, and onPrepared then sizes the seek bar to the
 * duration in milliseconds and starts playback. While audio plays, a handler message re-posts
 * itself every 500 ms to copy the position into the bar and the current-time label. Pause,
 * completion and error all run error() to end that loop, stop the GIF and reset the icon, and an
 * optional AudioStatusListener hears taps and seeks.
 */
package com.taltalio.commonsdk.cusView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.AudioStatusListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ZJYAudioPlayerView extends FrameLayout {
    private static final String TAG = "DGJAudioPlayerView";
    private AudioStatusListener audioStatusListener;
    private ImageView ivAudioAnim;
    private ImageView ivAudioStart;
    private TextView ivAudioCurrentTime;
    private DGJSeekBar ivAudioProgress;
    private TextView ivAudioMaxTime;
    private MediaPlayer mediaPlayer;
    /**
     * isPrepared becomes true once onPrepared has run, and setUrl and resetPlay clear it.
     */
    private boolean isPrepared = false;
    /**
     * Message id that the progress loop is posted and cancelled with.
     */
    private final int GET_AUDIO_PROGRESS = 121;
    /**
     * True from a successful prepareAsync until onPrepared; taps on the play button are ignored
     * while it is set.
     */
    private boolean preparedIng = false;
    /**
     * Kept so that onError can load the same source again.
     */
    private String audioUrl;

    public void setAudioStatusListener(AudioStatusListener status) {
        audioStatusListener = status;
    }

    /**
     * Treats the millisecond count as a moment after the epoch and prints minutes and seconds in
     * UTC; for example, 83000 gives 01:23. Hours are not shown, so 3723000 prints 02:03.
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        // 时长按 UTC 格式化，避免时区偏移影响分钟数
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    private void init(Context context) {
        // Inflates into this FrameLayout so the lookups below find the new children;
        // setupMediaPlayer runs last because it attaches listeners to these views.
        View.inflate(context, R.layout.dgj_player_audio, this);
        ivAudioAnim = findViewById(R.id.iv_audio_anim);
        ivAudioStart = findViewById(R.id.iv_audio_start);
        ivAudioCurrentTime = findViewById(R.id.iv_audio_current_time);
        ivAudioProgress = findViewById(R.id.iv_audio_progress);
        ivAudioMaxTime = findViewById(R.id.iv_audio_max_time);

        Glide.with(context)
                .asGif()
                .load(R.drawable.ic_audio_anim)
                .apply(new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(ivAudioAnim);
        setupMediaPlayer();
    }

    /**
     * Built with the no-argument Looper form, so it runs on the thread that creates the view. Each
     * message updates the UI only while audio plays and then posts the next one 500 ms later, so
     * the loop keeps going while paused until error() removes the pending message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == GET_AUDIO_PROGRESS) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int mPosition = mediaPlayer.getCurrentPosition();
                    // The bar max is the duration in milliseconds, set in onPrepared, so the
                    // position goes in unchanged.
                    ivAudioProgress.setProgress(mPosition);
                    ivAudioCurrentTime.setText(formatTime(mPosition));
                }
                handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
            }
            return false;
        }
    });

    public void setupMediaPlayer() {
        // Replaces the player field, and each call attaches the listeners below again.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                preparedIng = false;
                isPrepared = true;
                // Seeking is enabled only once a duration is known; setUrl turns it off again.
                ivAudioProgress.setTouch(true);
                ivAudioProgress.setMax(mp.getDuration());
                ivAudioMaxTime.setText(formatTime(mp.getDuration()));
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion only resets the UI. isPrepared stays true, so the next tap calls
                // start() directly.
                error();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The player is set up again with the same url, so the next tap prepares anew.
                setUrl(audioUrl);
                error();
                // Returning false makes MediaPlayer also call the completion listener, which runs
                // error() a second time.
                return false;
            }
        });
        ivAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress is in milliseconds because the bar max is the duration, so it maps
                // straight to seekTo, and the listener gets the same value.
                mediaPlayer.seekTo(seekBar.getProgress());
                if(audioStatusListener!=null){
                    audioStatusListener.audioDragdrop(seekBar.getProgress());
                }
            }
        });
        ivAudioStart.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps during preparation are dropped so that prepareAsync is not called twice.
                if (preparedIng) {
                    return;
                }
                // On pause the listener is told after pausing; on start it is told before
                // startPlay, which may only begin preparing, so both report the bar value at tap
                // time.
                if (mediaPlayer.isPlaying()) {
                    pausePlay();
                    if(audioStatusListener!=null){
                    audioStatusListener.audioPuse(ivAudioProgress.getProgress());
                    }
                } else {
                    if(audioStatusListener!=null){
                        audioStatusListener.audioStart(ivAudioProgress.getProgress());
                    }
                    startPlay();
                }
            }
        });
    }

    public void stopAudioAnim() {
        if (ivAudioAnim == null) {
            return;
        }
        // A null drawable, because the GIF is not loaded yet, is skipped; the cast assumes Glide's
        // GIF drawable.
        GifDrawable drawable = (GifDrawable) ivAudioAnim.getDrawable();
        if (drawable != null) {
            drawable.stop();
        }
    }

    public void startAudioAnim() {
        if (ivAudioAnim == null) {
            return;
        }
        GifDrawable drawable = (GifDrawable) ivAudioAnim.getDrawable();
        if (drawable != null) {
            drawable.start();
        }
    }

    private void start() {
        // Reached only once the player is prepared; the immediate message starts the 500 ms
        // polling loop.
        ivAudioStart.setImageResource(R.drawable.ic_video_player_pause);
        mediaPlayer.start();
        handler.sendEmptyMessage(GET_AUDIO_PROGRESS);
        startAudioAnim();
    }

    private void pause() {
        // The UI is reset first through the shared stop path, then playback pauses and keeps its
        // position.
        error();
        mediaPlayer.pause();
    }

    /**
     * Shared stop path for pause, completion and errors: it shows the play icon, cancels every
     * pending progress message and halts the GIF.
     */
    private void error() {
        ivAudioStart.setImageResource(R.drawable.ic_video_player_start);
        handler.removeMessages(GET_AUDIO_PROGRESS);
        stopAudioAnim();
    }

    public void setUrl(String url) {
        // reset returns the player to idle so that a new source can be set, and both flags and
        // seek-bar touch stay off until the next prepare. If setDataSource throws, the exception
        // is only printed and the player stays idle; the later prepareAsync in startPlay then
        // throws IllegalStateException, which startPlay catches.
        mediaPlayer.reset();
        isPrepared = false;
        preparedIng = false;
        ivAudioProgress.setTouch(false);
        audioUrl = url;
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startPlay() {
        // prepareAsync only begins preparation, and playback starts in onPrepared; preparedIng is
        // set only if the call did not throw.
        if (!isPrepared) {
            try {
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }
            preparedIng = true;
        } else {
            start();
        }
    }

    public void pausePlay() {
        // Does nothing unless audio is playing.
        if (mediaPlayer.isPlaying()) {
            pause();
        }
    }

    public void resetPlay() {

        if (mediaPlayer != null) {
            // Clears isPrepared and zeroes the bar and both labels, then stops the player and
            // resets it to idle. The source is gone after this, so setUrl is needed before
            // startPlay can prepare again; an IllegalStateException from stop() is caught so that
            // reset still runs.
            isPrepared = false;
            ivAudioProgress.setProgress(0);
            ivAudioCurrentTime.setText(formatTime(0));
            ivAudioMaxTime.setText(formatTime(0));
            pausePlay();
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
        }
    }

    public void releasePlay() {
        // Frees the player. The field still holds the released object, so playing again needs
        // setupMediaPlayer to create a new one.
        if (mediaPlayer != null) {
            pausePlay();
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
        }
    }

    /**
     * Each constructor inflates the layout and creates the player through init.
     */
    public ZJYAudioPlayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZJYAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZJYAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


}
