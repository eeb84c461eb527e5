/*
 * Resolves color, dimension and drawable ids through the application context from Utils.getApp(),
 * so callers need no Context; parseDimen returns getDimension's pixel value as a float.
 */
package com.taltalio.commonsdk.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ResUtils {
    public static int parseColor(int resId) {
        return ContextCompat.getColor(Utils.getApp().getApplicationContext(), resId);
    }

    public static float parseDimen(int resId) {
        return Utils.getApp().getApplicationContext().getResources().getDimension(resId);
    }

    public static Drawable parseDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp().getApplicationContext(), resId);
    }
}
