/*
 * Extends the common error-page callback with an empty onClickCommon, so subclasses handle
 * state-page clicks themselves.
 */
package com.taltalio.commonsdk.other;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 状态页回调 自定义的状态页ui
 * 点击事件自行处理
 */
public abstract class OnCustomErrorHandlingCallback extends OnCommonErrorHandlingCallback {
    @Override
    public void onClickCommon(ImageView ivImg, TextView tvTitle) {

    }
}
