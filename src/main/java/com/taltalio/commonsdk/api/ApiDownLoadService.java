package com.taltalio.commonsdk.api;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载（完整地址）
 */
public interface ApiDownLoadService {

    @Streaming
    @GET
    Single<ResponseBody> download(@Url String fileUrl, @Header("type") String type);
}
