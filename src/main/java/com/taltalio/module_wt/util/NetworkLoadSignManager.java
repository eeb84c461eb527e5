/*
 * Sends the sign-in, sign-out and QR-code sign requests. Each static method turns the given ETRQIm
 * into a request body with HttpRequestUtils and passes it to the matching call on
 * ApiService.getApiIm(). It then hands that call to Api.subscribeResponse, together with the
 * caller's LifecycleOwner and the OnNetWorkResponse callback.
 */
package com.taltalio.module_wt.util;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;

public class NetworkLoadSignManager {

    //改版签到接口
    public static void signIn(ETRQIm etrqIm, LifecycleOwner context, OnNetWorkResponse onNetWorkResponse){
        Api.subscribeResponse(ApiService.getApiIm().sign(HttpRequestUtils.body(etrqIm)),context,null,onNetWorkResponse);
    }

    //改版签退接口
    public static void signOut(ETRQIm etrqIm, LifecycleOwner context, OnNetWorkResponse onNetWorkResponse){
        Api.subscribeResponse(ApiService.getApiIm().signOut(HttpRequestUtils.body(etrqIm)),context,null,onNetWorkResponse);
    }

    //改版二维码签到接口
    public static void qrCodeSignOrSignOut(ETRQIm qrim, LifecycleOwner context, OnNetWorkResponse onNetWorkResponse){
        Api.subscribeResponse(ApiService.getApiIm().qrCodeSignOrSignOut(HttpRequestUtils.body(qrim)),context,null,onNetWorkResponse);
    }
}
