// Stand-in for PhotoViewEx's DragCloseHelper (com.wuzy.photoviewex), written from this app's calls:
// fed the activity's touch events, it lets a vertical drag move and shrink the child view and fade
// the parent's background; released far enough it reports a close, otherwise it puts the view back.
package com.wuzy.photoviewex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DragCloseHelper {
    private final int touchSlop;
    private boolean shareElementMode;
    private View parentView;
    private View childView;
    private OnDragCloseListener listener;
    private float downX;
    private float downY;
    private boolean dragging;
    private float percent = 1f;

    public DragCloseHelper(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** In share-element mode a close leaves the view where it is, for the activity's return transition. */
    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setOnDragCloseListener(OnDragCloseListener listener) {
        this.listener = listener;
    }

    /** Returns true when the event belongs to a drag and must not reach the views. */
    public boolean handleEvent(MotionEvent event) {
        if (childView == null || parentView == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging) {
                    if (event.getPointerCount() > 1 || Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(dx)
                            || (listener != null && listener.intercept())) {
                        return false;
                    }
                    dragging = true;
                    if (listener != null) listener.onDragBegin();
                }
                int height = Math.max(1, parentView.getHeight());
                percent = Math.max(0f, 1f - Math.abs(dy) / height);
                show(dx, dy, percent);
                if (listener != null) listener.onDragging(percent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                boolean close = event.getActionMasked() == MotionEvent.ACTION_UP && percent < 0.8f;
                if (listener != null) listener.onDragEnd(close);
                if (!close || !shareElementMode) {
                    show(0, 0, 1f);
                    if (!close && listener != null) listener.onDragCancel();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void show(float dx, float dy, float percent) {
        float scale = 0.5f + 0.5f * percent;
        childView.setTranslationX(dx);
        childView.setTranslationY(dy);
        childView.setScaleX(scale);
        childView.setScaleY(scale);
        Drawable background = parentView.getBackground();
        if (background != null) background.mutate().setAlpha(Math.round(255 * percent));
    }
}
