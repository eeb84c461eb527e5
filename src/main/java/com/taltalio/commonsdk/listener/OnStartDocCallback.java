/*
 * Routes an item of type T to either a PDF opener or a web opener.
 */
package com.taltalio.commonsdk.listener;

/**
 * 打开pdf或者web的回调接口
 */
public interface OnStartDocCallback<T> {

    void startPdf(T data);

    void startWeb(T data);
}
