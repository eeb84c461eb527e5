/*
 * Rejects all touches in both interception and handling, so user swipes neither scroll this view
 * nor get taken from its children; scrolling from code does not go through touch handling and
 * still works.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 只能由代码滚动（smoothScrollTo）、不响应用户滑动的 HorizontalScrollView
 */
public class HorizontalScrollNoTouchView extends HorizontalScrollView {

    public HorizontalScrollNoTouchView(Context context) {
        super(context);
    }

    public HorizontalScrollNoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
