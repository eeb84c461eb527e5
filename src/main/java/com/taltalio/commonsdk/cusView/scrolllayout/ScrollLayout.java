/*
 * Bottom sheet container: every child is shifted down by translationY so only visibleHeight pixels
 * show at the bottom, with the background showing above. visibleHeight moves between exitOffset
 * (EXIT) and maxOffset (OPENED) either through finger drags, which are clamped and then settle to
 * the nearer state on release, or through 250 ms animations from scrollToOpen and scrollToExit.
 * Touches above an open sheet are intercepted, and a tap there is reported to
 * OnClickBackgroundListener. Offsets need to be set before the first layout, since onLayout
 * derives the starting height from currentStatus.
 */
package com.taltalio.commonsdk.cusView.scrolllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 底部抽屉：子 View 从底部露出 exitOffset（EXIT）或 maxOffset（OPENED）高度，可拖动或用代码打开/退出；
 * 点击抽屉外的背景回调 OnClickBackgroundListener。
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED
    }

    public interface OnScrollChangedListener {
        /**
         * @param currentProgress -1 为退出位置，0 为打开位置
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    public interface OnClickBackgroundListener {
        boolean onClickBackground();
    }

    private final int touchSlop;
    private OnScrollChangedListener onScrollChangedListener;
    private OnClickBackgroundListener onClickBackgroundListener;
    /**
     * Starts OPENED, so without setToExit the first layout shows maxOffset.
     */
    private Status currentStatus = Status.OPENED;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit = true;
    private boolean allowHorizontalScroll = true;
    /**
     * -1 means not yet placed; onLayout fills it from the current status, and applyOffset does
     * nothing while it stays negative.
     */
    private int visibleHeight = -1;
    private float downX;
    private float downY;
    /**
     * Y of the previous move event; each move shifts the sheet by the finger's step since then.
     */
    private float lastY;
    /**
     * Set once a vertical move passes touchSlop; on UP it decides between settling the sheet and a
     * background tap.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A black backdrop is used behind the sheet when none was set.
        if (getBackground() == null) setBackground(new ColorDrawable(Color.BLACK));
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setOnClickBackgroundListener(OnClickBackgroundListener listener) {
        this.onClickBackgroundListener = listener;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setToExit() {
        cancelAnimation();
        currentStatus = Status.EXIT;
        // Jumps without animation and without onScrollFinished, though progress is still reported.
        setVisibleHeight(exitOffset);
    }

    public void scrollToOpen() {
        animateTo(maxOffset, Status.OPENED);
    }

    public void scrollToExit() {
        animateTo(exitOffset, Status.EXIT);
    }

    private void cancelAnimation() {
        if (animator != null) animator.cancel();
    }

    private void animateTo(int target, Status status) {
        cancelAnimation();
        // Status is set up front, so getCurrentStatus reports the target while the animation runs.
        currentStatus = status;
        // Starts from 0 rather than the -1 unplaced value when called before the first layout.
        animator = ValueAnimator.ofInt(Math.max(visibleHeight, 0), target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setVisibleHeight((int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // cancel() also ends the animator, so onScrollFinished fires for an interrupted
                // animation too, with whatever status is current at that moment.
                if (onScrollChangedListener != null) onScrollChangedListener.onScrollFinished(currentStatus);
            }
        });
        animator.start();
    }

    private void setVisibleHeight(int height) {
        visibleHeight = height;
        applyOffset();
        if (onScrollChangedListener != null && maxOffset != exitOffset) {
            // Progress is 0 at maxOffset and -1 at exitOffset. Example: max 800, exit 200, height
            // 500 gives (500 - 800) / 600 = -0.5. Skipped when the offsets are equal to avoid
            // dividing by zero.
            onScrollChangedListener.onScrollProgressChanged((height - maxOffset) / (float) (maxOffset - exitOffset));
            // onChildScroll receives the sheet's top edge in this layout's coordinates.
            onScrollChangedListener.onChildScroll(getHeight() - height);
        }
    }

    private void applyOffset() {
        // Before the first measure, or while visibleHeight is unknown, there is nothing to
        // position.
        if (getHeight() == 0 || visibleHeight < 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            // Children move by translation rather than by layout, so their measured size stays the
            // full layout.
            getChildAt(i).setTranslationY(getHeight() - visibleHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The starting height is chosen only once; later layouts reapply the existing value.
        if (visibleHeight < 0) visibleHeight = currentStatus == Status.OPENED ? maxOffset : exitOffset;
        applyOffset();
    }

    private int sheetTop() {
        // Clamped so the -1 sentinel reads as a fully hidden sheet.
        return getHeight() - Math.max(visibleHeight, 0);
    }

    /**
     * Searches the whole subtree, so any nested list not at its top blocks the pull-down drag.
     */
    private boolean contentCanScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contentCanScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                // While open, a touch above the sheet is taken at once so it can become a
                // background tap or a drag.
                return currentStatus == Status.OPENED && ev.getY() < sheetTop();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // With allowHorizontalScroll false, a move only counts when it is more vertical
                // than horizontal.
                if (Math.abs(dy) > touchSlop && (allowHorizontalScroll || Math.abs(dy) > Math.abs(dx))) {
                    // Downward drags are taken only when no content can scroll up, and upward
                    // drags only while the sheet is below maxOffset, leaving scrolling inside a
                    // fully open sheet to the child.
                    if ((dy > 0 && !contentCanScrollUp(this)) || (dy < 0 && visibleHeight < maxOffset)) {
                        dragging = true;
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In EXIT state a touch above the sheet is not consumed, so the touch goes back to
                // the parent.
                return !(currentStatus == Status.EXIT && ev.getY() < sheetTop());
            case MotionEvent.ACTION_MOVE:
                // Needed when this view got the DOWN itself with no child taking it, so
                // interception never set dragging.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    cancelAnimation();
                    int min = isSupportExit ? exitOffset : maxOffset;
                    // Moving the finger up by d pixels raises visibleHeight by d; the result is
                    // clamped to [min, maxOffset], and with exit disabled min equals maxOffset,
                    // which pins the sheet open.
                    int h = (int) (visibleHeight + lastY - ev.getY());
                    setVisibleHeight(Math.max(min, Math.min(maxOffset, h)));
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Release settles by the midpoint: with max 800 and exit 200, heights under
                    // 500 exit and the rest reopen.
                    if (isSupportExit && visibleHeight < (maxOffset + exitOffset) / 2) scrollToExit();
                    else scrollToOpen();
                } else if (ev.getY() < sheetTop() && onClickBackgroundListener != null) {
                    // A tap is an UP with no drag that lands above the sheet.
                    onClickBackgroundListener.onClickBackground();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
