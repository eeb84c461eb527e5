/*
 * A frame layout whose only child is an image view showing the playing icon, added in the
 * constructor at its natural size.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltalio.commonsdk.R;

/**
 * 投屏悬浮按钮的视图
 */
public class ZJYFloatingView extends FrameLayout {

    public ZJYFloatingView(Context context) {
        // Chains to the two-argument constructor so the icon is added whichever constructor is
        // used.
        this(context, null);
    }

    public ZJYFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_float_playing);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
