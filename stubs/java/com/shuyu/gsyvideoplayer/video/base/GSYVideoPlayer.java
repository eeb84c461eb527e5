// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this app's calls: the controls. The
// subclass layout's children are found by id name (start, title, back, fullscreen, lock_screen, layout_top,
// layout_bottom, thumb, progress), each optional; taps toggle the controls, a double tap plays/pauses, and
// seek bar / drag seeks are reported to the callback.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    private GestureDetector mGestureDetector;
    private boolean mTouchSeeking;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = find("start");
        mTitleTextView = (TextView) find("title");
        mBackButton = (ImageView) find("back");
        mFullscreenButton = (ImageView) find("fullscreen");
        mLockScreen = (ImageView) find("lock_screen");
        mTopContainer = (ViewGroup) find("layout_top");
        mBottomContainer = (ViewGroup) find("layout_bottom");
        mThumbImageViewLayout = (ViewGroup) find("thumb");
        mProgressBar = (SeekBar) find("progress");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(this);
            mLockScreen.setVisibility(GONE);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Lifting the thumb only reports to the callback here, and the position stays
                    // as it was; the library seeks to the point on the bar, taken as a share of
                    // the duration.
                    if (mVideoAllCallBack == null) {
                        return;
                    }
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, GSYVideoPlayer.this);
                    } else {
                        mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, GSYVideoPlayer.this);
                    }
                }
            });
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A horizontal drag only marks a seek to be reported on ACTION_UP, and the
                // position does not move. The library seeks by the drag's length and changes
                // volume or brightness on vertical drags.
                if ((mIsTouchWiget || mIfCurrentIsFullscreen) && !mLockCurScreen
                        && Math.abs(distanceX) > Math.abs(distanceY)) {
                    mTouchSeeking = true;
                }
                return true;
            }
        });
    }

    private View find(String name) {
        // The ids live in the package of the subclass's layout.
        String pkg = getLayoutId() != 0 ? getResources().getResourcePackageName(getLayoutId()) : getContext().getPackageName();
        int id = getResources().getIdentifier(name, "id", pkg);
        return id == 0 ? null : findViewById(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && mTouchSeeking) {
            mTouchSeeking = false;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mLockScreen) {
            mLockCurScreen = !mLockCurScreen;
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        }
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    protected void onClickUiToggle(MotionEvent e) {
        boolean showLock = mIfCurrentIsFullscreen && mNeedLockFull;
        if (showLock && mLockCurScreen) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        int visibility = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mTopContainer, visibility);
        setViewShowState(mBottomContainer, visibility);
        setViewShowState(mStartButton, visibility);
        if (showLock) {
            setViewShowState(mLockScreen, visibility);
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        if (mHadPlay) {
            clickStartIcon();
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    /** No progress timer runs (the length is not known), so there is nothing to stop. */
    protected void cancelProgressTimer() {
    }

    /**
     * This is empty here, so the start button keeps one image in every state; in the library's
     * StandardGSYVideoPlayer it switches between the play and pause images by state.
     */
    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected void resolveUiState() {
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        resolveFullscreenImage();
        setViewShowState(mThumbImageViewLayout, mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
        updateStartImage();
    }

    private void resolveFullscreenImage() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (mFullscreenButton != null && res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? (GSYVideoPlayer) mFullPlayer : this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null && view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        resolveFullscreenImage();
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        resolveFullscreenImage();
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }
}
