/*
 * OkHttp interceptor that copies each outgoing request, adds the current user's token as the
 * Authorization header when there is one, and sends the copy on down the chain.
 */
package com.taltalio.commonsdk.network;

import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.EmptyUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已登录时给每个请求加上 Authorization: <token>
 */
public class CustomHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The token is read on every request, so a login or logout applies to the next call
        // without rebuilding the client.
        String token = UserManager.getInstance().getCurrentUserToken();
        if (EmptyUtils.isNotNullAndEmpty(token)) {
            // header() replaces any Authorization value already on the request instead of adding a
            // second one.
            builder.header("Authorization", token);
        }
        return chain.proceed(builder.build());
    }
}
