/*
 * Reads the display width and height in pixels from the context's resources, and looks up the
 * system navigation_bar_height dimension by name.
 */
package com.taltalio.commonsdk.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such system dimension exists, so the height falls back
        // to 0 instead of throwing.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
