/*
 * Wraps one Retrofit instance built through Builder from a base URL and an optional OkHttp client
 * builder, with RxJava 3 call adapters and Gson conversion. Callers build one per base address and
 * get API interfaces from create.
 */
package com.taltalio.commonsdk.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 一个基础地址对应的Retrofit
 */
public class RetrofitService {
    /**
     * Built once in the constructor and shared by every create call.
     */
    private final Retrofit retrofit;

    private RetrofitService(Builder builder) {
        // Retrofit requires the base URL, so a null or malformed value makes construction throw
        // here.
        retrofit = new Retrofit.Builder()
                .baseUrl(builder.baseUrl)
                .client(builder.client.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class Builder {
        private String baseUrl;
        private OkHttpClient.Builder client;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setClient(OkHttpClient.Builder client) {
            this.client = client;
            return this;
        }

        public RetrofitService build() {
            // Without a client from the caller, a plain OkHttpClient builder is used, so no
            // interceptors such as the token header are added.
            if (client == null) {
                client = new OkHttpClient.Builder();
            }
            return new RetrofitService(this);
        }
    }
}
