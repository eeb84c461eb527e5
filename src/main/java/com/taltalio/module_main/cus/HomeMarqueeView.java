/*
 * Cycles through a list of items as single-line text views, fading from one to the next every 3000
 * ms. Each item's text comes from String.valueOf, so any type with a suitable toString can be
 * shown. startWithList rebuilds the children, and setScrollEnable pauses or resumes the flipping.
 */
package com.taltalio.module_main.cus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 首页公告跑马灯：逐条上下翻动显示条目文字（toString）
 */
public class HomeMarqueeView<T> extends ViewFlipper {

    public HomeMarqueeView(Context context) {
        this(context, null);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void startWithList(List<T> list) {
        // Stopping and clearing first means a repeated call replaces the old items instead of
        // appending to them.
        stopFlipping();
        removeAllViews();
        for (T item : list) {
            TextView textView = new TextView(getContext());
            textView.setText(String.valueOf(item));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
        // With zero or one item nothing flips; a single item stays static.
        if (list.size() > 1) startFlipping();
    }

    public void setScrollEnable(boolean enable) {
        // Resumes only when there is more than one child to flip to; in every other case flipping
        // stops.
        if (enable && getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
