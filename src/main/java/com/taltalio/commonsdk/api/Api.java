/*
 * Turns a Single from the network layer into callbacks on an OnNetWorkResponse. subscribeResponse
 * maps each BaseResponse envelope through HttpResponseFunction and applies
 * Transformer.switchSchedulersSingle with the given dialog. On the main thread it also binds the
 * subscription to the LifecycleOwner, so the subscription is disposed at ON_DESTROY.
 * subscribeRawJson instead reads the raw body, parses the envelope itself and checks its code.
 * Both paths turn an ExceptionReason into one of five negative error codes with a Chinese message.
 */
package com.taltalio.commonsdk.api;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.network.BaseSingleObserver;
import com.taltalio.commonsdk.network.ExceptionReason;
import com.taltalio.commonsdk.network.HttpResponseFunction;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.network.Transformer;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Api服务
 */
public class Api {
    private static final String TAG = "Api";

    /**
     * 订阅请求，使用{@link ResponseBody}直接拿到响应原始的JSON
     */
    private static <T> void subscribeRawJson(Single<ResponseBody> responseSingle, LifecycleOwner lifecycle, Dialog dialog, final OnNetWorkResponse<T> response) {
        // The dialog goes only to the scheduler transformer here, not to the observer, and the
        // subscription is disposed when the owner reaches ON_DESTROY.
        responseSingle.compose(Transformer.switchSchedulersSingle(dialog))
                      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle,
                              Lifecycle.Event.ON_DESTROY))).subscribe(new BaseSingleObserver<ResponseBody>() {

            @Override
            protected void onNetworkSuccess(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory and consumes it, so it can be read
                    // only once; it throws the IOException caught below.
                    String json = responseBody.string();
                    Log.d(TAG, "onNetworkSuccess: JSON = " + json);
                    BaseResponse<T> baseResponse = GsonUtils.fromJson(json, new TypeToken<BaseResponse<T>>() {
                    }.getType());
                    // Only code 0 counts as success: code 0 passes result to onSuccess, while code
                    // 1 calls onFail(1, message) and returns before onSuccess.
                    if (baseResponse.code != 0) {

                        response.onFail(baseResponse.code, baseResponse.message);
                        return;
                    }

                    response.onSuccess(baseResponse.result);
                } catch (IOException e) {
                    // A read failure is printed and reported to the caller through onError as a
                    // network error.
                    e.printStackTrace();
                    onNetworkError(ExceptionReason.BAD_NETWORK, e);
                }
            }

            @Override
            protected void onNetworkError(ExceptionReason reason, Throwable e) {
                // BAD_NETWORK, PARSE_ERROR, CONNECT_ERROR, CONNECT_TIMEOUT and UNKNOWN_ERROR map
                // to -1000 through -1004 in that order; any other reason value makes no callback.
                if (reason == ExceptionReason.BAD_NETWORK) {
                    response.onError(e, -1000, "网络错误");
                } else if (reason == ExceptionReason.PARSE_ERROR) {
                    response.onError(e, -1001, "解析错误");
                } else if (reason == ExceptionReason.CONNECT_ERROR) {
                    response.onError(e, -1002, "连接错误");
                } else if (reason == ExceptionReason.CONNECT_TIMEOUT) {
                    response.onError(e, -1003, "连接超时");
                } else if (reason == ExceptionReason.UNKNOWN_ERROR) {
                    response.onError(e, -1004, "未知错误");
                }
            }

            // Server codes were already checked in onNetworkSuccess, so this path makes no call
            // here.
            @Override
            protected void onNetworkFail(int code, String msg) {
            }
        });
    }

    public static <T> void subscribeResponse(Single<BaseResponse<T>> single, LifecycleOwner lifecycle, Dialog dialog,
                                             final OnNetWorkResponse<T> response) {
        BaseSingleObserver<T> observer = new BaseSingleObserver<T>(dialog) {
            @Override
            protected void onNetworkSuccess(T data) {
                // response may be null; every callback checks it, so the request still runs with
                // no one notified.
                if (response != null) {
                    // HttpResponseFunction.EMPTY is compared by identity and handed on as null, so
                    // callers see null rather than that marker.
                    response.onSuccess(data == HttpResponseFunction.EMPTY ? null : data);
                }
            }

            @Override
            protected void onNetworkFail(int code, String msg) {
                // Codes 551005, 551004, 401, 402, 413 and 501 open login through StartManager and
                // skip onFail; for example 401 starts login, while 500 reaches onFail(500, msg).
                if (code != 551005 && code != 551004 && code != 401 && code != 402 && code != 413 && code != 501) {
                    if (response != null) {
                        response.onFail(code, msg);
                    }
                } else {
                    StartManager.actionStartLogin();
                }
            }

            @Override
            protected void onNetworkError(ExceptionReason reason, Throwable e) {
                if (response != null) {
                    if (reason == ExceptionReason.BAD_NETWORK) {
                        response.onError(e, -1000, "网络错误");
                    } else if (reason == ExceptionReason.PARSE_ERROR) {
                        response.onError(e, -1001, "解析错误");
                    } else if (reason == ExceptionReason.CONNECT_ERROR) {
                        response.onError(e, -1002, "连接错误");
                    } else if (reason == ExceptionReason.CONNECT_TIMEOUT) {
                        response.onError(e, -1003, "连接超时");
                    } else if (reason == ExceptionReason.UNKNOWN_ERROR) {
                        response.onError(e, -1004, "未知错误");
                    }
                }
            }
        };

        // Lifecycle binding is applied only on the main thread; a call made from another thread is
        // not tied to the owner's ON_DESTROY.
        if (ThreadUtils.isMainThread()) {
            // The map turns each BaseResponse<T> into T before scheduling, which matches the
            // BaseSingleObserver<T> that receives it.
            single.map(new HttpResponseFunction<T>())
                  .compose(Transformer.switchSchedulersSingle(dialog))
                  .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle,
                          Lifecycle.Event.ON_DESTROY)))
                  .subscribe(observer);
        } else {
            single.map(new HttpResponseFunction<T>())
                  .compose(Transformer.switchSchedulersSingle(dialog))
                  .subscribe(observer);
        }
    }
}
