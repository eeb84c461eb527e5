/*
 * A FrameLayout that turns a downward drag into swipe-to-dismiss. onInterceptTouchEvent takes over
 * a gesture once the finger has moved down more than the touch slop while the inner content
 * reports a scroll of zero or less. onTouchEvent then moves the container with the finger and, on
 * release, either calls the close callback or animates back. The host must keep setChildScrollY
 * current from the inner scrolling view, because the container cannot see that scroll itself.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 底部弹出的容器：内部滚动到顶部后继续下拉，容器跟手下移；松手超过 1/4 高度则回调 close()，否则弹回
 */
public class BottomDialogContainer extends FrameLayout {

    public interface OnCusContainerCallback {
        void close();
    }

    /**
     * Minimum finger travel, in pixels, before a downward move counts as a drag.
     */
    private final int touchSlop;
    private OnCusContainerCallback onCusContainerCallback;
    private int childScrollY;
    private float downY;
    private boolean dragging;

    public BottomDialogContainer(Context context) {
        this(context, null);
    }

    public BottomDialogContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCusContainerCallback(OnCusContainerCallback onCusContainerCallback) {
        this.onCusContainerCallback = onCusContainerCallback;
    }

    /**
     * 内部滚动视图的当前滚动值，为 0 时才允许下拉关闭
     */
    public void setChildScrollY(int childScrollY) {
        this.childScrollY = childScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts, because raw Y grows downward and an upward swipe
                // gives a negative difference.
                if (childScrollY <= 0 && ev.getRawY() - downY > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at zero, so dragging above the start point never lifts the container
                // above its resting place.
                if (dragging) setTranslationY(Math.max(0, ev.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example: with a height of 800 the callback fires once translation passes
                    // 200; with no callback set, the container always springs back.
                    if (getTranslationY() > getHeight() / 4f && onCusContainerCallback != null) {
                        onCusContainerCallback.close();
                    } else {
                        animate().translationY(0).setDuration(200).start();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
