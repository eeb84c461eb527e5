/*
 * A LinearLayout the user can drag around inside its parent. It intercepts every touch, so its
 * children never receive touch events. A move beyond the touch slop marks the gesture as a drag
 * and moves the view, clamped to the parent's bounds. Every lift still calls performClick, so
 * click listeners should check isDrag() to ignore the lift that ends a drag.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可在父布局内拖动的悬浮按钮；拖动结束的那次抬起不算点击（isDrag 为 true）
 */
public class DragLinearLayout extends LinearLayout {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean isDrag;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Distance is measured along the diagonal, so 6 px right and 8 px down counts as
                // 10 px against the slop; isDrag then stays true until the next press.
                if (!isDrag && Math.hypot(dx, dy) > touchSlop) isDrag = true;
                if (isDrag) {
                    View parent = (View) getParent();
                    // The new position is the start position plus the finger's raw offset, clamped
                    // to 0 through parent size minus own size; this relies on the parent being a
                    // View.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only clears the pressed state and does not click.
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
