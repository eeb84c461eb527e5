/*
 * Generic envelope that Gson fills from each reply, where T is the shape of result.
 */
package com.taltalio.commonsdk.network;

/**
 * 响应外壳 {"code":0,"message":"…","result":…}，code 0 为成功
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T result;
}
