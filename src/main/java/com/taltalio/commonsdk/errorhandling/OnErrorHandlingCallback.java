/*
 * Callback for a status page: the view-and-type onFail must be implemented, while the view-object
 * onFail and onSuccess default to doing nothing.
 */
package com.taltalio.commonsdk.errorhandling;

import android.view.View;

import com.taltalio.commonsdk.entity.ETErrorHandlingView;

/**
 * 状态页回调：显示某类型状态页时、恢复内容时
 */
public abstract class OnErrorHandlingCallback<T> {

    public abstract void onFail(View errorView, int type, T args);

    public void onFail(ETErrorHandlingView errorHandlingView, T args) {
    }

    public void onSuccess() {
    }
}
