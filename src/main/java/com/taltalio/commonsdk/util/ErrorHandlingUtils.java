/*
 * Inflates a status-page layout from the application context and fixes its height in pixels.
 */
package com.taltalio.commonsdk.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;

/**
 * 状态页工具
 */
public class ErrorHandlingUtils {

    /**
     * 载入状态页布局并把它的高度定为 height（像素）
     */
    public static View resetRootViewHeight(int layoutId, int height) {
        View view = LayoutInflater.from(Utils.getApp()).inflate(layoutId, null);
        // Inflating with no parent drops the root's layout_width and layout_height, so size params
        // are set here, plus a minimum height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setMinimumHeight(height);
        return view;
    }
}
