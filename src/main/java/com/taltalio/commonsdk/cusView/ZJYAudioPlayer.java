/*
 * Audio-only player built on the GSY video player. It supplies its own layout, keeps the bottom
 * control bar visible at all times while hiding every other view the base class passes to
 * setViewShowState, and gives double taps no effect. A looping GIF takes the place of video, and
 * updateStartImage starts or stops it as the play state changes. A vertical-fullscreen flag
 * switches the bottom bar between a compact row and an enlarged layout by rewriting layout params
 * at run time. init applies the compact layout once the views are found.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class ZJYAudioPlayer extends StandardGSYVideoPlayer {
    /**
     * Container that changeUiWithVerticalFullscreen re-anchors; its layout params are cast to
     * ConstraintLayout ones, so it must sit inside a ConstraintLayout, as must
     * startAndPauseButton.
     */
    private LinearLayout ivProgressContainer;
    private ImageView startAndPauseButton;
    private ImageView ivAudioAnim;

    public ZJYAudioPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ZJYAudioPlayer(Context context) {
        super(context);
    }

    public ZJYAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_player_dgj;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Null views are skipped. The bottom container is forced visible whatever visibility is
        // asked for, and any other view is set GONE; for example, a request to show some other
        // view with VISIBLE still hides it.
        if (view == null) {
            return;
        }
        if (view== mBottomContainer){
            if (view.getVisibility() != VISIBLE) {
                view.setVisibility(VISIBLE);
            }
        }else {
            view.setVisibility(GONE);
        }
    }

    /**
     * The override is empty, so a double tap does nothing to playback.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {
        //  双击不做处理
    }

    @Override
    protected void init(Context context) {
        // The three lookups come after super.init, and the setVerticalFullscreen call at the end
        // needs all of them, since it casts their layout params.
        super.init(context);
        ivProgressContainer = findViewById(R.id.iv_progress_container);
        startAndPauseButton = findViewById(R.id.startAndPause);
        ivAudioAnim = findViewById(R.id.iv_audio_anim);

        // The custom button reuses clickStartIcon rather than carrying its own play logic.
        startAndPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        // Glide loads the GIF asynchronously, so until it arrives ivAudioAnim may have no drawable
        // and the anim start and stop calls do nothing.
        Glide.with(context)
                .asGif()
                .load(R.drawable.ic_audio_anim)
                .apply(new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(ivAudioAnim);
        // Applies the compact layout as the starting state, which also sets the flag to false.
        setVerticalFullscreen(false);
    }

    public void stopAudioAnim() {
        if (ivAudioAnim == null) {
            return;
        }
        // The cast assumes Glide has put a GifDrawable into the view; a null drawable, because the
        // GIF is not loaded yet, is ignored.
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

    @Override
    protected void updateStartImage() {
        // Playing starts the GIF and shows the pause icon; error and every other state stop it and
        // show the start icon, so the two later branches behave the same.
        if (getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            startAudioAnim();
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_pause);
        } else if (getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
            stopAudioAnim();
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_start);
        } else {
            stopAudioAnim();
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_start);
        }
    }

    public String getUrl() {
        return mOriginUrl;
    }

    public int getSeekBarProgress() {
        return mProgressBar.getProgress();
    }

    public int getSeekBarProgressDuration() {
        // Multiplies the bar progress by one hundredth of getDuration(), and that division is done
        // first as integer division; for example, progress 40 with duration 12345 gives 40 * 123 =
        // 4920.
        return getSeekBarProgress() * (getDuration() / 100);
    }

    /**
     * Package-private flag read through isVerticalFullscreen; change it only through
     * setVerticalFullscreen so the layout is rebuilt to match.
     */
    boolean verticalFullscreen = false;

    /**
     * The parameter menu is the new flag value, and the matching layout is applied at once.
     */
    public void setVerticalFullscreen(boolean menu) {
        verticalFullscreen = menu;
        changeUiWithVerticalFullscreen();
    }

    public boolean isVerticalFullscreen() {
        return verticalFullscreen;
    }


    public void changeUiWithVerticalFullscreen() {
        // Enlarged mode fixes the bottom bar at 90dp and grows both buttons to 50dp with 17dp
        // outer margins. The progress container is centred across the parent just above the start
        // button, with 25dp side margins.
        if (isVerticalFullscreen()) {
            //放大进度条和时间显示
            //获取当前底部控件容器布局的布局参数
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomContainer.getLayoutParams();
            // The bottom container's params are cast to RelativeLayout ones, so its parent must be
            // a RelativeLayout.
            layoutParams.height= (int) ResUtils.parseDimen(R.dimen.dp_90);
            mBottomContainer.setLayoutParams(layoutParams);

            //剩下的就是warp_content就自适应

            //==================================
            //放大开始按钮
            ConstraintLayout.LayoutParams layoutParams_1 = (ConstraintLayout.LayoutParams) startAndPauseButton.getLayoutParams();
            layoutParams_1.width = (int) ResUtils.parseDimen(R.dimen.dp_50);
            layoutParams_1.height= (int) ResUtils.parseDimen(R.dimen.dp_50);
            layoutParams_1.leftMargin =(int) ResUtils.parseDimen(R.dimen.dp_17);
            startAndPauseButton.setLayoutParams(layoutParams_1);
            //放大全屏按钮
            ConstraintLayout.LayoutParams layoutParams_2 = (ConstraintLayout.LayoutParams) mFullscreenButton.getLayoutParams();
            layoutParams_2.width = (int) ResUtils.parseDimen(R.dimen.dp_50);
            layoutParams_2.height= (int) ResUtils.parseDimen(R.dimen.dp_50);
            layoutParams_2.rightMargin =(int) ResUtils.parseDimen(R.dimen.dp_17);
            mFullscreenButton.setLayoutParams(layoutParams_2);

            //==================================
            //进度条进度布局 不使用当前的左右布局 使用类似居中的
            ConstraintLayout.LayoutParams layoutParams_3 = (ConstraintLayout.LayoutParams) ivProgressContainer.getLayoutParams();
            // The three constraints set here and the four cleared below move the container from
            // sitting between the buttons to spanning the parent; leaving the old ones set would
            // mix both anchorings.
            layoutParams_3.leftToLeft=ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams_3.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams_3.bottomToTop=R.id.startAndPause;

            layoutParams_3.leftToRight=ConstraintLayout.LayoutParams.UNSET;
            layoutParams_3.rightToLeft=ConstraintLayout.LayoutParams.UNSET;
            layoutParams_3.topToTop=ConstraintLayout.LayoutParams.UNSET;
            layoutParams_3.bottomToBottom=ConstraintLayout.LayoutParams.UNSET;

            layoutParams_3.leftMargin=(int) ResUtils.parseDimen(R.dimen.dp_25);
            layoutParams_3.rightMargin=(int) ResUtils.parseDimen(R.dimen.dp_25);
            ivProgressContainer.setLayoutParams(layoutParams_3);
        } else {
            /**
             * 返回默认
             */
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomContainer.getLayoutParams();
            // Compact mode lets the bottom bar wrap its content and drops both buttons to 40dp
            // with no margins.
            layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            mBottomContainer.setLayoutParams(layoutParams);


            //恢复播放按钮
            ConstraintLayout.LayoutParams layoutParams_1 = (ConstraintLayout.LayoutParams) startAndPauseButton.getLayoutParams();
            layoutParams_1.width = (int) ResUtils.parseDimen(R.dimen.dp_40);
            layoutParams_1.height= (int) ResUtils.parseDimen(R.dimen.dp_40);
            layoutParams_1.leftMargin =0;
            startAndPauseButton.setLayoutParams(layoutParams_1);
            //恢复全屏按钮
            ConstraintLayout.LayoutParams layoutParams_2 = (ConstraintLayout.LayoutParams) mFullscreenButton.getLayoutParams();
            layoutParams_2.width = (int) ResUtils.parseDimen(R.dimen.dp_40);
            layoutParams_2.height= (int) ResUtils.parseDimen(R.dimen.dp_40);
            layoutParams_2.rightMargin =0;
            mFullscreenButton.setLayoutParams(layoutParams_2);

            //==================================
            //恢复进度布局
            ConstraintLayout.LayoutParams layoutParams_3 = (ConstraintLayout.LayoutParams) ivProgressContainer.getLayoutParams();
            // -1 is ConstraintLayout's UNSET value. It clears the centred anchors before the
            // container is placed between startAndPause and fullscreen and aligned vertically with
            // startAndPause.
            layoutParams_3.leftToLeft=-1;
            layoutParams_3.rightToRight=-1;
            layoutParams_3.bottomToTop=-1;

            layoutParams_3.leftToRight=R.id.startAndPause;
            layoutParams_3.rightToLeft=R.id.fullscreen;
            layoutParams_3.topToTop=R.id.startAndPause;
            layoutParams_3.bottomToBottom=R.id.startAndPause;

            layoutParams_3.leftMargin=0;
            layoutParams_3.rightMargin=0;
            ivProgressContainer.setLayoutParams(layoutParams_3);
        }
    }
}
