/*
 * Generic event carrying an int code and an optional payload of type T.
 */
package com.taltalio.commonsdk.entity;

public class ETEvent<T> {
    public int code;
    public T data;

    public ETEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Code-only events delegate with a null payload.
     */
    public ETEvent(int code) {
        this(code, null);
    }
}
