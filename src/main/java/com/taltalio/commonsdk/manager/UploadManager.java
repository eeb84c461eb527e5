/*
 * Uploads files to the server in two steps, verify then upload, and forwards the outcome to the
 * caller's callback. The verify request sends the file name and its MD5 hash. If the reply carries
 * one of three codes, the file itself is sent next; otherwise the verify reply becomes the result.
 * Every request goes through Api.subscribeResponse with the given lifecycle owner and loading
 * dialog. A failure or error from either step reaches the caller unchanged.
 */
package com.taltalio.commonsdk.manager;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.FileUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadManager {
    /**
     * Sends videoClass and the given hash as plain parts, plus the file part built with category.
     * The hash is used as passed in and is not recomputed here.
     */
    public static void uploadSingleVideo(String videoClass, String hash, String category,
                                         File videoFile, LifecycleOwner lifecycleOwner, Dialog gtLoadingDialog,
                                         OnNetWorkResponse<ETUploadFlie> onNetWorkResponse) {
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFile(
                HttpRequestUtils.FactoryRequsetPart(videoClass),
                HttpRequestUtils.FactoryRequsetPart(hash),
                HttpRequestUtils.singleVideo("file", videoFile, category)), lifecycleOwner, gtLoadingDialog, onNetWorkResponse);
    }

    public static void uploadSingleFileVerify(String videoClass, String category,
                                              File videoFile, LifecycleOwner lifecycleOwner, Dialog gtLoadingDialog,
                                              OnNetWorkResponse<ETUploadFlie> onNetWorkResponse) {
        // The MD5 is computed by reading the whole file on the calling thread before any request
        // starts, so a large file delays the call.
        UploadHash uploadHash = new UploadHash();
        uploadHash.fileName = videoFile.getName();
        uploadHash.fileHash = FileUtils.getFileMD5ToString(videoFile);

        Api.subscribeResponse(ApiService.getApiUploadFile().uploadSingleFileVerify(videoClass, HttpRequestUtils.body(uploadHash)), lifecycleOwner, gtLoadingDialog, new OnNetWorkResponse<ETUploadFlie>() {
            @Override
            public void onSuccess(ETUploadFlie flie) {
                // Codes are compared as strings. A null code or any code other than these three
                // counts as a finished result and goes straight to the caller. The upload reuses
                // the hash computed above, so the file is hashed only once on this path.
                if (flie.getCode() != null && (flie.getCode().equals("681006") || flie.getCode().equals("681007") || flie.getCode().equals("681008"))) {
                    //需要执行视频上传
                    uploadSingleVideo(videoClass, uploadHash.fileHash, category, videoFile, lifecycleOwner, gtLoadingDialog, onNetWorkResponse);
                } else {
                    onNetWorkResponse.onSuccess(flie);
                }
            }

            @Override
            public void onFail(int errCode, String failMsg) {
                onNetWorkResponse.onFail(errCode, failMsg);
            }

            @Override
            public void onError(Throwable t, int eCode, String msg) {
                onNetWorkResponse.onError(t, eCode, msg);
            }
        });
    }

    /**
     * Calls uploadSingleFileVerify with the same arguments in the same order.
     */
    public static void uploadSingleVideoWithVerify(String videoClass, String category,
                                                   File videoFile, LifecycleOwner lifecycleOwner, Dialog gtLoadingDialog, OnNetWorkResponse<ETUploadFlie> onNetWorkResponse) {
        uploadSingleFileVerify(videoClass, category, videoFile, lifecycleOwner, gtLoadingDialog, onNetWorkResponse);
    }

    /**
     * Runs the same verify step as uploadSingleFileVerify, with folder as the verify path
     * argument. Both branches wrap their result in a one-element list, so the caller always
     * receives the same type.
     */
    public static void uploadSingleFile(LifecycleOwner lifecycleOwner, Dialog gtLoadingDialog, OnNetWorkResponse<List<ETUploadFlie>>
            onNetWorkResponse, String folder, File file) {
        UploadHash uploadHash = new UploadHash();
        uploadHash.fileName = file.getName();
        uploadHash.fileHash =  FileUtils.getFileMD5ToString(file);

        Api.subscribeResponse(ApiService.getApiUploadFile().uploadSingleFileVerify(folder, HttpRequestUtils.body(uploadHash)), lifecycleOwner, gtLoadingDialog, new OnNetWorkResponse<ETUploadFlie>() {
            @Override
            public void onSuccess(ETUploadFlie data) {
                // On one of these codes the file goes to uploadSingleImage, which hashes it again
                // and does not receive folder.
                if (data.getCode() != null && (data.getCode().equals("681006")
                        || data.getCode().equals("681007") || data.getCode().equals("681008"))) {
                    //需要执行文件上传
                    uploadSingleImage(lifecycleOwner, gtLoadingDialog, onNetWorkResponse, file);
                } else {
                    List<ETUploadFlie> etUploadFlies = new ArrayList<>();
                    etUploadFlies.add(data);
                    onNetWorkResponse.onSuccess(etUploadFlies);
                }
            }

            @Override
            public void onFail(int errCode, String failMsg) {
                onNetWorkResponse.onFail(errCode, failMsg);
            }

            @Override
            public void onError(Throwable t, int eCode, String msg) {
                onNetWorkResponse.onError(t, eCode, msg);
            }
        });
    }

    public static void uploadSingleImage(LifecycleOwner lifecycleOwner, Dialog gtLoadingDialog, OnNetWorkResponse<List<ETUploadFlie>>
            onNetWorkResponse,  File file) {
        // The hash is computed here because this method can also be called directly, without a
        // verify step before it.
        String chatfileHash = FileUtils.getFileMD5ToString(file);
        Api.subscribeResponse(ApiService.getApiUploadFile()
                .uploadSingleImage(HttpRequestUtils.FactoryRequsetPart(chatfileHash),
                        HttpRequestUtils.singleImage("file", file)), lifecycleOwner, gtLoadingDialog, new OnNetWorkResponse<ETUploadFlie>() {
            @Override
            public void onSuccess(ETUploadFlie data) {
                // The single reply is wrapped in a list of size one to match the callback type.
                List<ETUploadFlie> etUploadFlies = new ArrayList<>();
                etUploadFlies.add(data);
                onNetWorkResponse.onSuccess(etUploadFlies);
            }

            @Override
            public void onFail(int errCode, String failMsg) {
                onNetWorkResponse.onFail(errCode, failMsg);
            }

            @Override
            public void onError(Throwable t, int eCode, String msg) {
                onNetWorkResponse.onError(t, eCode, msg);
            }
        });
    }

    /**
     * Reads the file in 1024-byte chunks into a growing buffer and returns all its bytes. If the
     * file is missing or a read fails, it prints the stack trace and returns null, so callers must
     * check for null. try-with-resources closes the input stream on every path.
     */
    public static byte[] File2byte(File file) {
        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Body of the verify request, serialized by HttpRequestUtils.body. It holds the file name and
     * the MD5 string from FileUtils.
     */
    public static class UploadHash {
        public String fileName;
        public String fileHash;
    }


}
