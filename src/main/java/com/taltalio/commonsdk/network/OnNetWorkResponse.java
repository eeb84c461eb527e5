/*
 * Three-way result callback; onError also carries a code and a message beside the throwable.
 */
package com.taltalio.commonsdk.network;

/**
 * 网络请求回调：成功、业务失败（服务端非0码）、传输错误
 */
public interface OnNetWorkResponse<T> {

    void onSuccess(T t);

    void onFail(int code, String msg);

    void onError(Throwable e, int code, String msg);
}
