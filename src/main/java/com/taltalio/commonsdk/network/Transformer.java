package com.taltalio.commonsdk.network;

import android.app.Dialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 线程切换：io线程请求，主线程回调；有dialog时订阅时显示、结束时关闭
 */
public class Transformer {

    public static <T> SingleTransformer<T, T> switchSchedulersSingle(final Dialog dialog) {
        // subscribeOn closest to the source wins, so the request runs on io; the second
        // subscribeOn(main) only sets where doOnSubscribe runs, so the dialog is shown on the main
        // thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or dispose, so the dialog also closes
                    // when the subscription is cancelled.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
    }
}
