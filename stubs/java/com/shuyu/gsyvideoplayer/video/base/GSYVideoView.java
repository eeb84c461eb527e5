// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this app's calls: the player view's
// state. It keeps URL, title, state and position and reports state changes; nothing is decoded: start goes
// PREPAREING, then PLAYING on the next main-loop turn (onPrepared), and the position is play time elapsed.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    // All fields live here, so the constructor's init() call is not undone by subclass field initializers.
    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mCurrentPosition;
    protected long mSeekOnStart;
    long mPlayingSince;
    boolean mPauseBeforePrepared;
    protected boolean mCache;
    protected File mCachePath;
    protected String mTitle = "";
    protected String mOriginUrl;
    protected String mUrl;
    protected Map<String, String> mMapHeadData;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected String mPlayTag = "";
    protected GSYStateUiListener mGSYStateUiListener;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIsTouchWiget = true;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected SeekBar mProgressBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    /** Shows the current state in the controls (set by the player subclass). */
    protected void resolveUiState() {
    }

    protected void setStateAndUi(int state) {
        mCurrentPosition = getCurrentPositionWhenPlaying();
        mPlayingSince = SystemClock.uptimeMillis();
        mCurrentState = state;
        resolveUiState();
        if (mGSYStateUiListener != null) {
            mGSYStateUiListener.onStateChanged(state);
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // The same URL set up again while it plays (e.g. back from fullscreen) keeps playing.
        if (isInPlayingState() && url != null && url.equals(mOriginUrl)) {
            return false;
        }
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * This sets up at once, and so resets the state, unlike the library, which keeps the URL and
     * does the setup only when playback starts.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mMapHeadData = mapHeadData;
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onVideoReset();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player may have gone fullscreen meanwhile: the current one is prepared.
                GSYVideoView current = GSYVideoManager.instance().listener();
                if (current != null && current.mCurrentState == CURRENT_STATE_PREPAREING) {
                    current.onPrepared();
                }
            }
        });
    }

    void onPrepared() {
        mCurrentPosition = mSeekOnStart;
        mPlayingSince = SystemClock.uptimeMillis();
        mSeekOnStart = 0;
        mHadPlay = true;
        mCurrentState = mPauseBeforePrepared ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING;
        mPauseBeforePrepared = false;
        resolveUiState();
        if (mGSYStateUiListener != null) {
            mGSYStateUiListener.onStateChanged(mCurrentState);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek argument is ignored here; in the library, true seeks back to the saved position on
     * resume.
     */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mCurrentPosition = 0;
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return (int) (mCurrentPosition + SystemClock.uptimeMillis() - mPlayingSince);
        }
        return (int) mCurrentPosition;
    }

    /** Nothing is decoded, so the length is not known. */
    public int getDuration() {
        return 0;
    }

    /**
     * This is fixed at 0 here; the library returns the decoder's sample aspect ratio numerator.
     */
    public int getVideoSarNum() {
        return 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        mGSYStateUiListener = listener;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    /** Hands URL, state, position and listeners to the fullscreen copy and back. */
    void copyTo(GSYVideoView to) {
        to.mOriginUrl = mOriginUrl;
        to.mUrl = mUrl;
        to.mTitle = mTitle;
        to.mCache = mCache;
        to.mCachePath = mCachePath;
        to.mMapHeadData = mMapHeadData;
        to.mCurrentPosition = getCurrentPositionWhenPlaying();
        to.mPlayingSince = SystemClock.uptimeMillis();
        to.mSeekOnStart = mSeekOnStart;
        to.mPauseBeforePrepared = mPauseBeforePrepared;
        to.mHadPlay = mHadPlay;
        to.mPlayTag = mPlayTag;
        to.mGSYStateUiListener = mGSYStateUiListener;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mLockClickListener = mLockClickListener;
        to.mNeedLockFull = mNeedLockFull;
        to.mIsTouchWiget = mIsTouchWiget;
        to.mEnlargeImageRes = mEnlargeImageRes;
        to.mShrinkImageRes = mShrinkImageRes;
        to.mCurrentState = mCurrentState;
        to.resolveUiState();
    }
}
