/*
 * Builds OkHttp request bodies: Gson JSON of any object, plain-text form fields, and multipart
 * file parts that send the file's own name under the given field name.
 */
package com.taltalio.commonsdk.util;

import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求体构造
 */
public class HttpRequestUtils {
    private static final Gson GSON = new Gson();

    /**
     * 对象转JSON请求体
     */
    public static RequestBody body(Object object) {
        return RequestBody.create(GSON.toJson(object), MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * 文本表单字段
     */
    public static RequestBody FactoryRequsetPart(String value) {
        // A null value is sent as an empty field instead of failing.
        return RequestBody.create(value == null ? "" : value, MediaType.parse("text/plain"));
    }

    public static MultipartBody.Part singleImage(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
    }

    public static MultipartBody.Part singleVideo(String name, File file, String mediaType) {
        // mediaType must be a valid MIME string; MediaType.parse gives null otherwise, and the
        // part is then sent with no content type.
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(file, MediaType.parse(mediaType)));
    }
}
