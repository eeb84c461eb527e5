/*
 * Base for RxJava Single observers: each terminal event first dismisses an optional dialog, then
 * calls exactly one of three abstract hooks. A value goes to onNetworkSuccess, an ApiException
 * goes to onNetworkFail with its server code, and any other throwable is sorted by its type into
 * an ExceptionReason for onNetworkError.
 */
package com.taltalio.commonsdk.network;

import android.app.Dialog;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 把结果分成成功、业务失败（ApiException）和网络错误（ExceptionReason）
 */
public abstract class BaseSingleObserver<T> implements SingleObserver<T> {

    /**
     * Optional progress dialog; it stays null with the no-argument constructor, and then
     * dismissDialog does nothing.
     */
    private Dialog dialog;

    public BaseSingleObserver() {
    }

    public BaseSingleObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The Disposable is not kept, so this class itself gives no handle for cancelling the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
        dismissDialog();
        onNetworkSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // The checks run in order and the first matching type wins; e.g. UnknownHostException maps
        // to CONNECT_ERROR, and SocketTimeoutException, being an InterruptedIOException, maps to
        // CONNECT_TIMEOUT.
        if (e instanceof ApiException) {
            onNetworkFail(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            onNetworkError(ExceptionReason.BAD_NETWORK, e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onNetworkError(ExceptionReason.CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {
            onNetworkError(ExceptionReason.CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            onNetworkError(ExceptionReason.PARSE_ERROR, e);
        } else {
            onNetworkError(ExceptionReason.UNKNOWN_ERROR, e);
        }
    }

    /**
     * The isShowing check means a dialog that was already closed is not dismissed again.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void onNetworkSuccess(T t);

    protected abstract void onNetworkFail(int code, String msg);

    protected abstract void onNetworkError(ExceptionReason reason, Throwable e);
}
