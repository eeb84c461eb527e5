/*
 * Adapts the app's networking to the update library's HttpManager interface. asyncPost queries the
 * app-version endpoint and hands back the reply as a JSON string. download delegates to
 * AppUpdateDownLoad and translates its listener events into FileCallback calls.
 */
package com.taltalio.commonsdk.appUpdate;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.vector.update_app.HttpManager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import java.io.File;
import java.util.Map;

public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Owner whose lifecycle Api.subscribeResponse ties the version request to.
     */
    private LifecycleOwner lifecycleOwner;

    public UpdateAppHttpUtil(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callback) {
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callback) {
        // The url and params arguments are not used; the body always carries appType "0" and goes
        // to the appversion endpoint.
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.appType = "0";
        Api.subscribeResponse(ApiService.getApiGongYong().appversion(HttpRequestUtils.body(rqCommonCourse)), lifecycleOwner,null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                Gson gson = new Gson();
                // The reply object is serialized back to JSON because the callback takes a String.
                String result = gson.toJson(o);
                callback.onResponse(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Both a failed response and a thrown error reach callback.onError with only the
                // message text.
                callback.onError(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        AppUpdateDownLoad.downloadApk(url, path, fileName, new OnDownLoadListener() {
            @Override
            public void onStart() {
                callback.onBefore();
            }

            @Override
            public void onProgress(long readByte, long totalByte) {
                // Progress is the fraction read, e.g. 512 of 2048 bytes gives 0.25; with a
                // totalByte of 0, float division yields NaN or Infinity instead of throwing.
                float prg = Float.parseFloat("" + readByte) / Float.parseFloat("" + totalByte);
                callback.onProgress(prg, totalByte);
            }

            @Override
            public void onFinish(File file) {
                callback.onResponse(file);
            }

            @Override
            public void onError() {
                // The download listener carries no reason, so an empty message is passed.
                callback.onError("");
            }
        });
    }
}
