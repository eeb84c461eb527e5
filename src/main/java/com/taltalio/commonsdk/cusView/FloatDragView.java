/*
 * Builds a floating image button, adds it to a ConstraintLayout and lets a finger drag it up and
 * down while taps still reach its click listener. A static factory makes a new instance per call;
 * screen size and lastPosition are static and shared by all instances. Placement reads
 * lastPosition: {0,0} pins the button to the parent's bottom-right corner, any other value gives
 * RelativeLayout margins at that spot. setImageViewNearEdge animates a view to the nearer side
 * edge and stores where it lands in lastPosition.
 */
package com.taltalio.commonsdk.cusView;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.Utils;

public class FloatDragView {
    /**
     * Shared by all instances and filled once by setScreenHW; -1 means not yet measured.
     */
    private static int mScreenWidth = -1;
    private static int mScreenHeight = -1;

    private Activity context;
    private ImageView mImageView;
    /**
     * Returned from onTouch; false lets the view's own touch handling still produce clicks.
     */
    private boolean isIntercept = false;
    private int startDownY;
    private int startDownX;
    private int relativeMoveX;
    private int relativeMoveY;
    /**
     * Last resting spot as {left, top} margins in pixels; every constructor call resets it to
     * {0,0}.
     */
    private static int[] lastPosition;

    private FloatDragView(Activity context) {
        setScreenHW(context);
        this.context = context;
        lastPosition = new int[]{0, 0};
    }

    /**
     * Each call builds a new instance, so the button starts at the default corner; the returned
     * view is already added to rl.
     */
    public static ImageView addFloatDragView(Activity context, ConstraintLayout rl, View.OnClickListener clickListener) {
        ImageView floatDragView = new FloatDragView(context).getFloatDragView(clickListener);
        rl.addView(floatDragView);
        return floatDragView;
    }

    private ImageView getFloatDragView(View.OnClickListener clickListener) {
        if (mImageView != null) return mImageView;
        mImageView = new ImageView(context);
        mImageView.setClickable(true);
        mImageView.setFocusable(true);
        mImageView.setImageResource(R.drawable.ic_write_story_button);
        setFloatDragViewParams(mImageView);
        mImageView.setOnClickListener(clickListener);
        setFloatDragViewTouch(mImageView);
        return mImageView;
    }

    /**
     * Because the constructor has just reset lastPosition, a fresh instance takes the first
     * branch. That branch sets a right margin of 20 and a bottom margin of 218 pixels against the
     * parent's bottom-right corner.
     */
    private void setFloatDragViewParams(View floatDragView) {
        int x = lastPosition[0], y = lastPosition[1];
        if (x == 0 && y == 0) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 20, 218);
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            floatDragView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(x, y, 0, 0);
            floatDragView.setLayoutParams(params);
        }
    }

    private void setFloatDragViewTouch(ImageView floatDragView) {
        floatDragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stores the grab offset between finger and view top. For example, a finger at raw
                // Y 900 on a view at Y 700 gives 200, and moving to 1000 then sets Y to 800.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startDownY = (int) (event.getRawY() - v.getY());
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Only vertical movement: the view's Y follows the finger, keeping the grab offset.
                    floatDragView.setY(event.getRawY() - startDownY);
                }
                return isIntercept;
            }
        });
    }

    /**
     * Snaps to the nearer side by comparing the left edge with half the screen width. For example,
     * on a 1080 px screen a view at left 300 slides by -300 to the left edge.
     */
    private void setImageViewNearEdge(final View v) {
        if (v.getLeft() < Utils.getScreenSize(context).x / 2) {
            TranslateAnimation moveLeftAnim = new TranslateAnimation(0, -v.getLeft(), 0, 0);
            moveLeftAnim.setDuration(300);
            moveLeftAnim.setRepeatCount(0);
            moveLeftAnim.setFillAfter(true);
            moveLeftAnim.setRepeatMode(0);
            moveLeftAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // clearAnimation drops the fill-after translation; the new margins then hold
                    // the final place, which is also saved for the next placement.
                    v.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, v.getTop(), 0, 0);
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();
                    lastPosition[0] = 0;
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(moveLeftAnim);
        } else {
            // Slides so the right edge meets the screen edge, e.g. left 700 and width 100 on a
            // 1080 px screen move it by 280.
            TranslateAnimation moveRightAnim = new TranslateAnimation(
                    0,
                    Utils.getScreenSize(context).x - v.getLeft() - v.getWidth(),
                    0, 0);
            moveRightAnim.setDuration(300);
            moveRightAnim.setRepeatCount(0);
            moveRightAnim.setRepeatMode(0);
            moveRightAnim.setFillAfter(true);
            moveRightAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    v.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(Utils.getScreenSize(context).x - v.getWidth(), v.getTop(), 0, 0);
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();
                    lastPosition[0] = Utils.getScreenSize(context).x - v.getWidth();
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(moveRightAnim);
        }

    }

    private void setScreenHW(Activity activity) {
        // Measures only while the height is still -1, so later instances reuse the first values;
        // the stored height excludes the status bar.
        if (mScreenHeight < 0) {
            Point point = Utils.getScreenSize(activity);
            mScreenWidth = point.x;
            mScreenHeight = point.y - Utils.getStatusBarHeight(activity);
        }
    }

}
