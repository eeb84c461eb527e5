/*
 * Declares the file-upload endpoints as a Retrofit service. Most are multipart POSTs that pair a
 * folder part naming the destination with one or more file parts. The hash-verify and hash-image
 * variants are deprecated, which leaves uploadFile, uploadFiles and uploadOthImg in current use.
 * Results come back as ETUploadFlie, or as a list for the batch calls.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiUploadFile {
    // 单文件上传验证接口(废弃)
    @Deprecated
    @POST("api/v1/fujian/hash")
    Single<BaseResponse<ETUploadFlie>> uploadSingleFileVerify(@Query("folder") String folder, @Body RequestBody fileHash);

    // 单文件上传接口(废弃)
    @Deprecated
    @Multipart
    @POST("api/v1/fujian/uploadHashOthImg")
    Single<BaseResponse<ETUploadFlie>> uploadSingleImage(@Part("fileHash") RequestBody fileHash, @Part MultipartBody.Part imgFile);

    @Multipart
    @POST("api/v1/fujian/uploadFile")
    Single<BaseResponse<ETUploadFlie>> uploadFile(@Part("folder") RequestBody filePath,
                                                  @Part("fileHash") RequestBody fileHash,
                                                  @Part MultipartBody.Part filePart);

    /**
     * 单文件 无hash 直接上传
     */
    @Multipart
    @POST("api/v1/fujian/uploadFile")
    Single<BaseResponse<ETUploadFlie>> uploadFile(@Part("folder") RequestBody filePath, @Part MultipartBody.Part filePart);

    // 批量文件上传验证接口(废弃)
    @Deprecated
    @Multipart
    @POST("api/v1/fujian/batchHash")
    Single<BaseResponse<List<ETUploadFlie>>> uploadMultipleFileVerify(@Part("folder") RequestBody filePath, @PartMap Map<String, RequestBody> batchHash);

    /**
     * 1、批量上传，不带hash，会自动去重
     * 2、可同时上传多个文件
     * 3、格式：key格式用folder、fileHash、image等拼接，这样有问题能知道是哪个文件、第几条
     * 如：val streamKey = "filePath\";filename=\"file\";file${index}";
     *
     * @param fileHash 上传文件key为filePath\";filename=\"file";file${index}，上面说明
     */
    @Multipart
    @POST("api/v1/fujian/uploadFiles")
    Single<BaseResponse<List<ETUploadFlie>>> uploadFiles(@Part("folder") RequestBody filePath, @PartMap Map<String, RequestBody> fileHash);

    // 批量文件上传接口(专用于第三方，对应服务接口)
    /**
     *参数
     * fujianhashXXXX：   hash值-文件的名称
     * file:二进制流
     * folder:  文件夹名称用于区分是那个模块的图片
     */
    @Multipart
    @POST("api/v1/fujian/uploadOthImg")
    Single<BaseResponse<List<ETUploadFlie>>> uploadOthImg(@PartMap Map<String, RequestBody> file);
}
