/*
 * Hands out one shared Retrofit proxy per backend area, from training, user center and common
 * services to live, exam, resources and AI training. Each getter builds its proxy on the first
 * call. It asks RetrofitManage for the Retrofit tied to that area's Constant base URL, has it
 * create the interface, and keeps the result in a static field. Later calls return that cached
 * proxy, and since no field is ever reset, anything that changes for a base URL afterwards does
 * not reach an area already built.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.network.RetrofitManage;

/**
 * All members are static, so callers use ApiService.getApiLive() and the like directly and never
 * create an instance.
 */
public class ApiService {
    /**
     * Each field stays null until its getter first runs; after that it holds the one proxy that
     * every caller shares.
     */
    private static ApiTraining apiTraining;
    private static ApiUcenter apiUcenter;
    private static ApiGongYong apiGongYong;
    private static ApiTeaching apiTeaching;
    private static ApiSchoolSpace apiSchoolSpace;
    private static ApiCircle apiCircle;
    private static ApiIm apiIm;
    private static ApiUploadFile apiUploadFile;
    private static ApiZiXun apiZiXun;
    private static ApiUniversity apiUniversity;
    private static ApiLive apiLive;
    private static ApiExam apiExam;
    private static ApiRes apiRes;
    private static ApiAiTraining apiAiTraining;

    /**
     * 获取训练模块接口
     */
    public static ApiTraining getApiTraining() {
        // Only the first call reaches RetrofitManage; every later call skips straight to the
        // return below.
        if (apiTraining == null) {
            // getRetrofitServiceByUrl selects the Retrofit by base URL, so the relative paths in
            // ApiTraining resolve against BASE_URL_TRAINING.
            apiTraining = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_TRAINING)
                    .create(ApiTraining.class);
        }
        return apiTraining;
    }

    /**
     * 获取用户中心接口
     */
    public static ApiUcenter getApiUcenter() {
        if (apiUcenter == null) {
            apiUcenter = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_UCENTER)
                    .create(ApiUcenter.class);
        }
        return apiUcenter;
    }

    /**
     * 获取公共接口
     */
    public static ApiGongYong getApiGongYong() {
        if (apiGongYong == null) {
            apiGongYong = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_GONGYONG)
                    .create(ApiGongYong.class);
        }
        return apiGongYong;
    }

    /**
     * 获取教研接口
     */
    public static ApiTeaching getApiTeaching() {
        if (apiTeaching == null) {
            apiTeaching = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_TEACHING)
                    .create(ApiTeaching.class);
        }
        return apiTeaching;
    }

    /**
     * 获取校园空间接口
     */
    public static ApiSchoolSpace getApiSchoolSpace() {
        if (apiSchoolSpace == null) {
            apiSchoolSpace = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_SCHOOL_SPACE)
                    .create(ApiSchoolSpace.class);
        }
        return apiSchoolSpace;
    }

    /**
     * 获取圈子接口
     */
    public static ApiCircle getApiCircle() {
        if (apiCircle == null) {
            apiCircle = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_CIRCLE)
                    .create(ApiCircle.class);
        }
        return apiCircle;
    }


    /**
     * Unlike most getters, this one has no doc comment, but it follows the same build-once pattern
     * with BASE_URL_IM.
     */
    public static ApiIm getApiIm() {
        if (apiIm == null) {
            apiIm = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_IM)
                    .create(ApiIm.class);
        }

        return apiIm;
    }
    /**
     * Follows the same build-once pattern, with BASE_URL_UPLOAD_FILE as the base URL.
     */
    public static ApiUploadFile getApiUploadFile() {
        if (apiUploadFile == null) {
            apiUploadFile = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_UPLOAD_FILE)
                    .create(ApiUploadFile.class);
        }

        return apiUploadFile;
    }

    /**
     * 咨询接口
     */
    public static ApiZiXun getApiZiXun() {
        if (apiZiXun == null) {
            apiZiXun = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_ZIXUN)
                    .create(ApiZiXun.class);
        }
        return apiZiXun;
    }

    /**
     * 大学接口
     */
    public static ApiUniversity getApiUniversity() {
        if (apiUniversity == null) {
            apiUniversity = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_UNIVERSITY)
                    .create(ApiUniversity.class);
        }
        return apiUniversity;
    }

    /**
     * 直播接口
     */
    public static ApiLive getApiLive() {
        if (apiLive == null) {
            apiLive = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_LIVE)
                    .create(ApiLive.class);
        }
        return apiLive;
    }

    /**
     * 考试管理接口
     */
    public static ApiExam getApiExam() {
        if (apiExam == null) {
            apiExam = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_EXAM)
                    .create(ApiExam.class);
        }
        return apiExam;
    }

    /**
     * 资源接口
     */
    public static ApiRes getApiRes() {
        if (apiRes == null) {
            apiRes = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_RES)
                    .create(ApiRes.class);
        }
        return apiRes;
    }

    /**
     * AI 训练接口
     */
    public static ApiAiTraining getApiAiTraining() {
        // Each area has its own base URL constant, so moving the AI training service to a new host
        // means changing only BASE_URL_AI_TRAINING, and only before this getter first runs.
        if (apiAiTraining == null) {
            apiAiTraining = RetrofitManage.getInstance().getRetrofitServiceByUrl(Constant.BASE_URL_AI_TRAINING)
                    .create(ApiAiTraining.class);
        }
        return apiAiTraining;
    }
}
