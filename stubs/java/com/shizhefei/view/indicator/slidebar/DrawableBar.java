// Stand-in for ViewPagerIndicator's DrawableBar, written from this app's calls: draws a drawable
// centred at the bottom of the selected tab, at its own size (the tab's width and 3dp when it has
// none).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    private final Drawable drawable;
    private final int defaultHeight;

    public DrawableBar(Context context, int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
        defaultHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas, View tab) {
        if (drawable == null) return;
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : tab.getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultHeight;
        int left = tab.getLeft() + (tab.getWidth() - w) / 2;
        drawable.setBounds(left, tab.getBottom() - h, left + w, tab.getBottom());
        drawable.draw(canvas);
    }
}
