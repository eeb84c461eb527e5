/*
 * Keeps the server's business code beside its message so callers can branch on getCode instead of
 * parsing text; unchecked, so throwers need no throws clause.
 */
package com.taltalio.commonsdk.network;

/**
 * 服务端返回非0码时抛出，由BaseSingleObserver转给onNetworkFail
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
