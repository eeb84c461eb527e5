/*
 * Lazily holds one shared OkHttp client builder and a cache of RetrofitService objects keyed by
 * base URL, reached through a single process-wide instance. Configuration calls (interceptors,
 * SSL, hostname verifier, logging) all change that one builder. getRetrofitServiceByUrl hands the
 * same builder to every service it creates, so configuration made beforehand is what those
 * services receive.
 */
package com.taltalio.commonsdk.network;

import android.util.Log;

import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.SSLUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 *description:网络请求管理
 */
public class RetrofitManage {
    /**
     * Default timeouts, in seconds: 10 for connect and 30 each for write and read. They are
     * applied only once, when the shared builder is first created.
     */
    private final long DEFAULT_CONNECT_TIME = 10L;
    private final long DEFAULT_WRITE_TIME = 30L;
    private final long DEFAULT_READ_TIME = 30L;
    /**
     * Created on first use by getCommonClient and then shared by every configuration call and
     * every cached service.
     */
    private OkHttpClient.Builder okHttpClient;
    /**
     * Maps a base URL string to the service built for it. Each URL is built once and then reused.
     */
    private Map<String, RetrofitService> retrofitServiceMap;

    private static class Holder {
        /**
         * Holder idiom: the instance is created when Holder is first loaded, which happens on the
         * first getInstance call.
         */
        private static RetrofitManage INSTANCE = new RetrofitManage();
    }

    public static RetrofitManage getInstance() {
        return Holder.INSTANCE;
    }

    private RetrofitManage() {
        retrofitServiceMap = new HashMap<>();
    }

    public RetrofitManage addInterceptor(Interceptor interceptor) {
        getCommonClient().addInterceptor(interceptor);
        return this;
    }

    public RetrofitManage setSslSocketFactory() {
        SSLUtils.SSLParams sslSocketFactory = SSLUtils.getSslSocketFactory();
        // Installs both the socket factory and its matching trust manager from SSLUtils on the
        // shared builder.
        getCommonClient().sslSocketFactory(sslSocketFactory.sSLSocketFactory, sslSocketFactory.trustManager);
        return this;
    }

    /**
     * 主机名按系统默认规则校验
     */
    public RetrofitManage repairSSLPeerUnverifiedException() {
        getCommonClient().hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        return this;
    }

    /**
     * Logs complete request and response bodies under the debug tag. Unlike the other setup
     * methods it returns void, so it cannot be chained.
     */
    public void addLogInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("调试-HTTP",message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        getCommonClient().addInterceptor(logging);
    }


    private OkHttpClient.Builder getCommonClient() {
        // Builds the builder on first call with the default timeouts; later calls return the same
        // object.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS);
        }
        return okHttpClient;
    }

    public RetrofitService getRetrofitServiceByUrl(String url) {
        // A service is built only when none is cached for this URL. A second call with the same
        // URL returns the first service, even if the builder was changed in between.
        if (EmptyUtils.isNull(retrofitServiceMap.get(url))) {
            RetrofitService retrofitService = RetrofitService
                    .builder()
                    .setBaseUrl(url)
                    .setClient(getCommonClient())
                    .build();
            retrofitServiceMap.put(url, retrofitService);
        }
        return retrofitServiceMap.get(url);
    }

    public RetrofitService.Builder getSingleService() {
        // Returns a fresh builder with no shared client attached and nothing cached, so the caller
        // configures and owns the result.
        return RetrofitService.builder();
    }


}
