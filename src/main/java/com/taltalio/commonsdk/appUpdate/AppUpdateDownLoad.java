/*
 * Downloads a file over HTTP, writes it to disk, and reports start, finish and error to an
 * OnDownLoadListener. downloadApk builds a fresh OkHttpClient and Retrofit instance on every call,
 * hands the listener to DownloadInterceptor on the network layer, and subscribes to
 * ApiDownLoadService.download. The listener hears onStart on subscription. Once the response
 * arrives, its body is streamed to fileDir/fileName on a separate worker thread, which then calls
 * onFinish or onError. A request failure reaches onError on the main thread.
 */
package com.taltalio.commonsdk.appUpdate;

import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.taltalio.commonsdk.api.ApiDownLoadService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUpdateDownLoad {

    public static void downloadApk(String url, String fileDir, String fileName, OnDownLoadListener onDownLoadListener) {
        // With no listener there is nothing to report to, so no request is made at all.
        if (onDownLoadListener == null)
            return;

        // Read, write and connect timeouts are each 15 seconds; a stall longer than that fails the
        // Single and ends in onError.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.readTimeout(15, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(15, TimeUnit.SECONDS);
        okHttpBuilder.connectTimeout(15, TimeUnit.SECONDS);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HTTP更新报文", message);
            }
        });
        // At BODY level the interceptor logs request and response lines, headers and bodies to
        // Logcat under a debug tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        okHttpBuilder.addInterceptor(loggingInterceptor);
        // As a network interceptor, DownloadInterceptor sits closest to the wire and receives the
        // same listener the caller passed in.
        okHttpBuilder.addNetworkInterceptor(new DownloadInterceptor(onDownLoadListener));

        // OkHttp may retry after a failed connection attempt before any error reaches onError.
        okHttpBuilder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = okHttpBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiDownLoadService apiService = retrofit.create(ApiDownLoadService.class);

        // The request is subscribed on the io scheduler, and the observer callbacks run on the
        // main thread.
        apiService.download(url, "upgrade")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe fires before any network result, so onStart always comes
                        // first.
                        onDownLoadListener.onStart();
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // A new single-thread executor per download keeps the blocking file write
                        // off the main thread.
                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                        executorService.execute(() -> {
                            File file = new File(fileDir, fileName);
                            boolean isSuccess = FileIOUtils.writeFileFromIS(file, responseBody.byteStream());
                            if (isSuccess) {
                                // This runs on the executor thread, not the main thread, and a
                                // failed write is reported as an error.
                                onDownLoadListener.onFinish(file);
                            } else {
                                onDownLoadListener.onError();
                            }
                        });
                        // shutdown lets the one queued write run to completion and then lets the
                        // thread end; it does not cancel the task.
                        executorService.shutdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors, timeouts and non-success HTTP responses from the Single
                        // all map to the same argument-free onError.
                        onDownLoadListener.onError();
                    }
                });
    }

}
