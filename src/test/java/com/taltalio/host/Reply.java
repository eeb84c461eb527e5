package com.taltalio.host;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;

import io.reactivex.rxjava3.core.Single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Host part for tests: records which callback of the app's OnNetWorkResponse fired (success, fail
 * or transport error) and lets time pass until one did; owner() is a started screen's lifecycle.
 */
public class Reply<T> implements OnNetWorkResponse<T> {
    public T result;
    public Integer code;
    public String message;
    public Throwable error;
    public String kind;

    @Override
    public void onSuccess(T t) {
        result = t;
        kind = "success";
    }

    @Override
    public void onFail(int code, String msg) {
        this.code = code;
        message = msg;
        kind = "fail";
    }

    @Override
    public void onError(Throwable e, int code, String msg) {
        error = e;
        this.code = code;
        message = msg;
        kind = "error";
    }

    /** Passes time until a callback fired (at most 10 s). */
    public Reply<T> await(AppHost host) {
        for (long end = System.currentTimeMillis() + 10000; kind == null && System.currentTimeMillis() < end; ) {
            host.passTime(50);
        }
        assertTrue("no callback fired", kind != null);
        return this;
    }

    /** Calls the server as the screens do and waits for the reply. */
    public static <T> Reply<T> call(AppHost host, Single<BaseResponse<T>> single) {
        Reply<T> reply = new Reply<>();
        Api.subscribeResponse(single, owner(), null, reply);
        return reply.await(host);
    }

    public static void assertFails(Reply<?> reply, int code, String message) {
        assertEquals(reply.toString(), "fail", reply.kind);
        assertEquals(code, (int) reply.code);
        assertEquals(message, reply.message);
    }

    @Override
    public String toString() {
        return kind + " " + code + " " + message + " " + result + (error != null ? " " + error : "");
    }

    public static LifecycleOwner owner() {
        return new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }
}
