/*
 * Turns the view's clicks into an RxBinding stream, lets through the first click in each
 * one-second window, and ends the subscription at the owner's ON_DESTROY.
 */
package com.taltalio.commonsdk.util;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 防快速重复点击：1秒内只响应第一次，随 owner 销毁解除
 */
public class PreventQuickClickUtils {

    public static void setOnPreventQuickClickListener(LifecycleOwner owner, View view, View.OnClickListener listener) {
        // RxView sets the view's OnClickListener, so a later setOnClickListener on the same view
        // replaces this stream. With throttleFirst, a tap 0.5 s after one that passed is dropped,
        // while a tap 1.2 s after it passes.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(unit -> listener.onClick(view));
    }
}
