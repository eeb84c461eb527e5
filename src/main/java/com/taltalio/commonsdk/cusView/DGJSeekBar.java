/*
 * A SeekBar whose touch handling can be turned off with setTouch. While it is off, onTouchEvent
 * returns false without calling the base handler, so the thumb cannot be dragged, though progress
 * can still be set from code.
 */
package com.taltalio.commonsdk.cusView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 可禁止拖动的进度条（音频未准备好时 setTouch(false)）
 */
public class DGJSeekBar extends AppCompatSeekBar {

    private boolean touch = true;

    public DGJSeekBar(Context context) {
        super(context);
    }

    public DGJSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touch && super.onTouchEvent(event);
    }
}
