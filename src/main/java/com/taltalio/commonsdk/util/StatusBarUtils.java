/*
 * Moves title bars and other views below the system status bar in layouts that draw under it, and
 * detects whether a navigation bar is shown. Each adjust method reads the height from
 * getStatusBarHeight. It then adds that height either to the view's layout height, with optional
 * matching top padding, or to its top margin. The top margin is reached by casting the layout
 * params to the parent's type. The height is added to the current value, so calling a method twice
 * on the same view shifts it twice. hasNavBar combines a framework boolean resource with a system
 * property override read through reflection.
 */
package com.taltalio.commonsdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * 设置头部间距
     */
    public static void setTitleHeight(ViewGroup titleVi, Context context) {
        setTitleHeight(titleVi, context, true);
    }

    /**
     * 设置头部内间距
     */
    public static void setTitleHeight(View titleVi, Context context) {
        setTitleHeight(titleVi, context, true);
    }

    /**
     * 头部高度加上状态栏高度
     *
     * @param isAddPadding 是否设置状态栏高度的顶部内间距
     */
    public static void setTitleHeight(ViewGroup titleVi, Context context, Boolean isAddPadding) {
        // Example: a 48 px title with a 72 px status bar becomes 120 px tall with 72 px top
        // padding, so its content keeps a 48 px area below the bar. The height must be an exact
        // size: WRAP_CONTENT and MATCH_PARENT are negative constants, and adding to them gives a
        // meaningless value.
        int statusHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = titleVi.getLayoutParams();

        layoutParams.height += statusHeight;
        titleVi.setLayoutParams(layoutParams);
        if (isAddPadding) {
            // setPadding replaces all four paddings, so any existing left, right or bottom padding
            // is set to zero.
            titleVi.setPadding(0, statusHeight, 0, 0);
        }
    }

    /**
     * 清除头部内间距
     */
    public static void setTitleHeightNoPadding(ViewGroup titleVi, Context context) {
        // Zeroes all four paddings, undoing the top padding added by setTitleHeight; the height
        // that was added stays.
        titleVi.setPadding(0, 0, 0, 0);
    }

    /**
     * 头部高度加上状态栏高度
     *
     * @param isAddPadding 是否设置状态栏高度的顶部内间距
     */
    public static void setTitleHeight(View titleVi, Context context, Boolean isAddPadding) {
        int statusHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = titleVi.getLayoutParams();

        layoutParams.height += statusHeight;
        titleVi.setLayoutParams(layoutParams);
        if (isAddPadding) {
            titleVi.setPadding(0, statusHeight, 0, 0);
        }
    }


    /**
     * 设置头部间距
     */
    public static void setTopMargin(View titleVi, Context context) {
        int statusHeight = getStatusBarHeight(context);
        // The cast throws ClassCastException unless the view sits directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleVi.getLayoutParams();

        layoutParams.topMargin += statusHeight;
        titleVi.setLayoutParams(layoutParams);
    }

    public static void setTopMarginRela(View titleVi, Context context) {
        int statusHeight = getStatusBarHeight(context);
        // Needs a RelativeLayout parent; setMarginTopLinearByRl below does exactly the same thing.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleVi.getLayoutParams();
        layoutParams.topMargin += statusHeight;
        titleVi.setLayoutParams(layoutParams);
    }

    public static void setTopMarginFrame(View titleVi, Context context) {
        int statusHeight = getStatusBarHeight(context);
        // Needs a FrameLayout parent, otherwise the cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleVi.getLayoutParams();
        layoutParams.topMargin += statusHeight;
        titleVi.setLayoutParams(layoutParams);
    }

    /**
     * 解决沉浸的问题
     */
    public static void setMarginTopLinear(View titleVi, Context context) {
        int statusHeight = getStatusBarHeight(context);
        // Needs a LinearLayout parent, otherwise the cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleVi.getLayoutParams();
        layoutParams.topMargin += statusHeight;
        titleVi.setLayoutParams(layoutParams);

    }

    /**
     * 解决沉浸的问题
     */
    public static void setMarginTopLinearByRl(View titleVi, Context context) {
        int statusHeight = getStatusBarHeight(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleVi.getLayoutParams();
        layoutParams.topMargin += statusHeight;
        titleVi.setLayoutParams(layoutParams);

    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;

        // The framework dimension is looked up by name at runtime. getIdentifier returns 0 when it
        // is absent; the result then stays 0 and callers add nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * 判断是否有导航栏
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // A resource id of 0 means the framework does not declare this flag, so the code falls
        // back to the menu-key check.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // Property value "1" forces no navigation bar and "0" forces one; null or any other
            // value keeps the resource's answer.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // A device without a permanent hardware menu key is assumed to show an on-screen
            // navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 通过系统属性 qemu.hw.mainkeys 读取导航栏的覆盖设置
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        // Below KitKat the result is always null, meaning no override. Above it, any reflection
        // failure is swallowed and also yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

}
