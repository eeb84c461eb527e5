/*
 * Runs a training-course study screen on top of CsBaseActivity by supplying the layout, the
 * indicator tabs and one player fragment per resource format, choosing which player a resource
 * gets, and uploading study progress and traces to the training API. Every upload first checks
 * that the resource has both a parent and a child catalog. It then builds a request from catalog
 * ids, from the class, course and plan ids in currentIdInfo and from the current user id. On a
 * successful reply the inherited progress-update methods receive the server's data, and failures
 * are only logged. currentIdInfo has to be injected from the intent before any of these calls read
 * it.
 */
package com.taltalio.module_study.page.course_study.px;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.taltalio.commonsdk.adapter.CSTableListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQSaveStudyProgress;
import com.taltalio.commonsdk.api.request.ETRQStudyTrace;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.listener.OnCSChapterListener;
import com.taltalio.module_study.page.CourseStudyCatalogFragment;
import com.taltalio.module_study.page.CourseStudyDataFragment;
import com.taltalio.module_study.page.course_study.adapter.PxCsTableListAdapter;
import com.taltalio.module_study.page.course_study.base.CsBaseActivity;
import com.taltalio.module_study.page.course_study.base.CsPlayerAudioFragment;
import com.taltalio.module_study.page.course_study.base.CsPlayerDocFragment;
import com.taltalio.module_study.page.course_study.base.CsPlayerPictureFragment;
import com.taltalio.module_study.page.course_study.base.CsPlayerVideoFragment;
import com.taltalio.module_study.page.course_study.px.player.PxCsPlayerAudioFragment;
import com.taltalio.module_study.page.course_study.px.player.PxCsPlayerDocFragment;
import com.taltalio.module_study.page.course_study.px.player.PxCsPlayerPictureFragment;
import com.taltalio.module_study.page.course_study.px.player.PxCsPlayerVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class PxCsActivity extends CsBaseActivity implements OnCSChapterListener, OnIdListener {

    /**
     * Set by PxCsActivity_ViewBinding from R.id.iv_indicator; getIndicator hands it to the base
     * class.
     */
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;

    /**
     * Filled by PxCsActivity$$ARouter$$Autowired.inject from the intent extra with the same key
     * and null until then; every upload reads class, course and plan ids from it.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected boolean isCanScroll() {
        return false;
    }

    @Override
    protected void setupIndicatorViewPager() {
        // super runs before the listener is attached, so anything the base setup configures on
        // indicatorViewPager is already in place and this listener is set last.
        super.setupIndicatorViewPager();
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_cs;
    }

    @Override
    protected CsPlayerVideoFragment newPlayerVideoFragment() {
        return new PxCsPlayerVideoFragment();
    }

    @Override
    protected CsPlayerPictureFragment newPlayerPictureFragment() {
        return new PxCsPlayerPictureFragment();
    }

    @Override
    protected CsPlayerDocFragment newPlayerDocFragment() {
        return new PxCsPlayerDocFragment();
    }

    @Override
    protected CsPlayerAudioFragment newPlayerAudioFragment() {
        return new PxCsPlayerAudioFragment();
    }

    @Override
    protected boolean catalogDataVerification(ETCSPlayResource cacheData) {
        return cacheData.parentCatalog != null && cacheData.childCatalog != null;
    }

    @Override
    protected int playerRule(ETCSPlayResource currentPlayResource) {
        if (isInvalidFile(currentPlayResource)) {
            return -3;
        }
        // childCatalog is read without a null check here and in isInvalidFile, so callers must
        // pass a resource whose child catalog is set.
        switch (currentPlayResource.childCatalog.coursewareFormat) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 0;
            case 4:
                return 3;
        }
        return -1;
    }

    /**
     * Judges playability from childCatalog.transStatus. After a successful conversion only
     * transFileId matters, while the in-progress and failed states are invalid whatever the ids
     * are. Any other status falls back to the original fileId, so such a status with an empty
     * fileId is invalid, and with a non-empty one it is valid.
     */
    private boolean isInvalidFile(ETCSPlayResource resource) {
        if (resource.childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_SUCCESS) {
            return EmptyUtils.isNullOrEmpty(resource.childCatalog.transFileId);
        } else if (resource.childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_ING || resource.childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_FAIL) {
            return true;
        } else {
            return EmptyUtils.isNullOrEmpty(resource.childCatalog.fileId);
        }
    }

    @Override
    protected Indicator getIndicator() {
        return ivIndicator;
    }

    @Override
    protected CSTableListAdapter newIndicatorPagerAdapter(List<ETCommonIndicatorFragment> fragments) {
        return new PxCsTableListAdapter(this, getSupportFragmentManager(), fragments);
    }

    @Override
    protected List<ETCommonIndicatorFragment> newTabViewPagers() {
        List<ETCommonIndicatorFragment> fragments = new ArrayList<>();
        fragments.add(new ETCommonIndicatorFragment("课程目录", new CourseStudyCatalogFragment()));
        fragments.add(new ETCommonIndicatorFragment("", new CourseStudyDataFragment()));
        return fragments;
    }

    @Override
    public String getDefaultChapterId() {
        return getCurrentIdInfo().chapterId;
    }

    @Override
    public void saveCurrentAudioProgress(int isNormalPlay,int audioProgress, int audioDuration, long watchTimeDurationce, ETCSPlayResource currentPlayResource) {
        Log.d("培训课程学习", "上传音频学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;
        if (audioProgress >= 0 && audioProgress <= audioDuration) {
            ETRQSaveStudyProgress requestData = new ETRQSaveStudyProgress();
            requestData.resourceId = currentPlayResource.childCatalog.resourceId;
            requestData.catalogId = currentPlayResource.parentCatalog.catalogId;
            requestData.chapterId = currentPlayResource.childCatalog.chapterId;
            requestData.classId = getCurrentIdInfo().classId;
            requestData.courseId = getCurrentIdInfo().courseId;
            requestData.isNormalPlay = isNormalPlay;
            requestData.planId = getCurrentIdInfo().planId;
            requestData.resourceId = currentPlayResource.childCatalog.resourceId;
            requestData.timeDuration = watchTimeDurationce;
            requestData.videoDuration = audioDuration;
            // Shifts the reported position by one: progress 0 is sent as 1, and progress equal to
            // the duration is sent as duration + 1.
            requestData.videoProgress = audioProgress + 1;
            requestData.userId = UserManager.getInstance().getCurrentUserId();
            // The reply arrives in the callbacks below, which act on the currentPlayResource
            // passed to this call.
            Api.subscribeResponse(ApiService.getApiTraining().saveStudyProgressByVideo(HttpRequestUtils.body(requestData)),
                    this, null, new OnNetWorkResponse<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.d("培训课程学习", "上传音频学习进度: 成功 = " + data);
                            // Hands the server's reply string, together with the uploaded
                            // resource, to the inherited modifyResourceStudyProgress.
                            modifyResourceStudyProgress(currentPlayResource, data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // A server-side failure is only logged; this call does not resend the
                            // progress.
                            Log.d("培训课程学习", "上传音频学习进度: 服务器失败 = " + msg);
                        }

                        @Override
                        public void onError(Throwable e, int code, String msg) {
                            // A network error is likewise only logged and nothing is resent.
                            Log.d("培训课程学习", "上传音频学习进度: 网络异常 = " + msg);
                        }
                    });
        }
    }


    @Override
    public void saveOldAudioProgress(int isNormalPlay, int audioProgress, int audioDuration, long watchTimeDurationce, ETCSPlayResource currentPlayResource) {
        Log.d("培训课程学习", "上传音频学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;
        if (audioProgress >= 0 && audioProgress <= audioDuration) {
            ETRQSaveStudyProgress requestData = new ETRQSaveStudyProgress();
            // Both old levels must be present. If only one is set, every id comes from the current
            // catalogs, so old and current ids are never mixed in one request.
            if (currentPlayResource.oldChildCatalog == null || currentPlayResource.oldParentCatalog == null) {
                requestData.resourceId = currentPlayResource.childCatalog.resourceId;
                requestData.catalogId = currentPlayResource.parentCatalog.catalogId;
                requestData.chapterId = currentPlayResource.childCatalog.chapterId;
                requestData.resourceId = currentPlayResource.childCatalog.resourceId;
            } else {
                requestData.resourceId = currentPlayResource.oldChildCatalog.resourceId;
                requestData.catalogId = currentPlayResource.oldParentCatalog.catalogId;
                requestData.chapterId = currentPlayResource.oldChildCatalog.chapterId;
                requestData.resourceId = currentPlayResource.oldChildCatalog.resourceId;
            }
            requestData.classId = getCurrentIdInfo().classId;
            requestData.courseId = getCurrentIdInfo().courseId;
            requestData.isNormalPlay = isNormalPlay;
            requestData.planId = getCurrentIdInfo().planId;
            requestData.timeDuration = watchTimeDurationce;
            requestData.videoDuration = audioDuration;
            requestData.videoProgress = audioProgress + 1;
            requestData.userId = UserManager.getInstance().getCurrentUserId();
            Api.subscribeResponse(ApiService.getApiTraining().saveStudyProgressByVideo(HttpRequestUtils.body(requestData)),
                    this, null, new OnNetWorkResponse<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.d("培训课程学习", "上传音频学习进度: 成功 = " + data);
                            // Success goes to modifyOldResourceStudyProgress instead, so the
                            // update is applied through the old-resource path.
                            modifyOldResourceStudyProgress(currentPlayResource, data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.d("培训课程学习", "上传音频学习进度: 服务器失败 = " + msg);
                        }

                        @Override
                        public void onError(Throwable e, int code, String msg) {
                            Log.d("培训课程学习", "上传音频学习进度: 网络异常 = " + msg);
                        }
                    });
        }
    }

    @Override
    public void saveCurrentVideoProgress(int isNormalPlay,int videoProgress, int videoDuration, long watchTimeDurationce, ETCSPlayResource currentPlayResource) {
        Log.d("培训课程学习", "上传视频学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;
        if (videoProgress >= 0 && videoProgress <= videoDuration) {
            ETRQSaveStudyProgress requestData = new ETRQSaveStudyProgress();
            requestData.catalogId = currentPlayResource.parentCatalog.catalogId;
            requestData.chapterId = currentPlayResource.childCatalog.chapterId;
            requestData.classId = getCurrentIdInfo().classId;
            requestData.courseId = getCurrentIdInfo().courseId;
            requestData.isNormalPlay = isNormalPlay;
            requestData.planId = getCurrentIdInfo().planId;
            requestData.resourceId = currentPlayResource.childCatalog.fileId;
            requestData.timeDuration = watchTimeDurationce;
            requestData.videoDuration = videoDuration;
            requestData.videoProgress = videoProgress + 1;
            requestData.userId = UserManager.getInstance().getCurrentUserId();
            Api.subscribeResponse(ApiService.getApiTraining().saveStudyProgressByVideo(HttpRequestUtils.body(requestData)),
                    this, null, new OnNetWorkResponse<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.d("培训课程学习", "上传视频学习进度: 成功 = " + data);
                            modifyResourceStudyProgress(currentPlayResource,data,videoProgress);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.d("培训课程学习", "上传视频学习进度: 服务器失败 = " + msg);
                        }

                        @Override
                        public void onError(Throwable e, int code, String msg) {
                            Log.d("培训课程学习", "上传视频学习进度: 网络异常 = " + msg);
                        }
                    });
        }
    }

    @Override
    public void saveOldVideoProgress(int isNormalPlay, int videoProgress, int videoDuration, long watchTimeDurationce, ETCSPlayResource currentPlayResource) {
        Log.d("培训课程学习", "上传视频学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;
        if (videoProgress >= 0 && videoProgress <= videoDuration) {
            ETRQSaveStudyProgress requestData = new ETRQSaveStudyProgress();
            if (currentPlayResource.oldChildCatalog == null || currentPlayResource.oldParentCatalog == null) {
                requestData.catalogId = currentPlayResource.parentCatalog.catalogId;
                requestData.chapterId = currentPlayResource.childCatalog.chapterId;
                requestData.resourceId = currentPlayResource.childCatalog.fileId;
            } else {
                requestData.catalogId = currentPlayResource.oldParentCatalog.catalogId;
                requestData.chapterId = currentPlayResource.oldChildCatalog.chapterId;
                requestData.resourceId = currentPlayResource.oldChildCatalog.fileId;
            }
            requestData.classId = getCurrentIdInfo().classId;
            requestData.courseId = getCurrentIdInfo().courseId;
            requestData.isNormalPlay = isNormalPlay;
            requestData.planId = getCurrentIdInfo().planId;
            requestData.timeDuration = watchTimeDurationce;
            requestData.videoDuration = videoDuration;
            requestData.videoProgress = videoProgress + 1;
            requestData.userId = UserManager.getInstance().getCurrentUserId();
            Api.subscribeResponse(ApiService.getApiTraining().saveStudyProgressByVideo(HttpRequestUtils.body(requestData)),
                    this, null, new OnNetWorkResponse<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.d("培训课程学习", "上传视频学习进度: 成功 = " + data);
                            modifyOldResourceStudyProgress(currentPlayResource, data, videoProgress);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.d("培训课程学习", "上传视频学习进度: 服务器失败 = " + msg);
                        }

                        @Override
                        public void onError(Throwable e, int code, String msg) {
                            Log.d("培训课程学习", "上传视频学习进度: 网络异常 = " + msg);
                        }
                    });
        }
    }

    @Override
    public void savePictureProgress(ETCSPlayResource currentPlayResource) {
        Log.d("培训课程学习", "上传图片学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;
        ETRQSaveStudyProgress requestData = new ETRQSaveStudyProgress();
        requestData.resourceId = currentPlayResource.childCatalog.resourceId;
        requestData.catalogId = currentPlayResource.parentCatalog.catalogId;
        requestData.chapterId = currentPlayResource.childCatalog.chapterId;
        requestData.classId = getCurrentIdInfo().classId;
        requestData.courseId = getCurrentIdInfo().courseId;
        requestData.isFinish = 1;
        requestData.planId = getCurrentIdInfo().planId;
        requestData.studyTimeDuration = 5;
        requestData.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().saveStudyProgressByDoc(HttpRequestUtils.body(requestData)),
                this, null, new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.d("培训课程学习", "上传图片学习进度: 成功 = " + data);
                        modifyResourceStudyProgress(currentPlayResource, data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.d("培训课程学习", "上传图片学习进度: 服务器失败 = " + msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        Log.d("培训课程学习", "上传图片学习进度: 网络异常 = " + msg);
                    }
                });
    }

    @Override
    public void saveDocProgress(int isFinish, int studyTimeDuration, ETCSPlayResource currentPlayResource) {
        Log.d("培训课程学习", "上传文档学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;
        ETRQSaveStudyProgress requestData = new ETRQSaveStudyProgress();
        requestData.resourceId = currentPlayResource.childCatalog.resourceId;
        requestData.catalogId = currentPlayResource.parentCatalog.catalogId;
        requestData.chapterId = currentPlayResource.childCatalog.chapterId;
        requestData.classId = getCurrentIdInfo().classId;
        requestData.courseId = getCurrentIdInfo().courseId;
        requestData.isFinish = isFinish;
        requestData.planId = getCurrentIdInfo().planId;
        requestData.studyTimeDuration = studyTimeDuration;
        requestData.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().saveStudyProgressByDoc(HttpRequestUtils.body(requestData)),
                this, null, new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.d("培训课程学习", "上传文档学习进度: 成功 = " + data);
                        modifyResourceStudyProgress(currentPlayResource, data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.d("培训课程学习", "上传文档学习进度: 服务器失败 = " + msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        Log.d("培训课程学习", "上传文档学习进度: 网络异常 = " + msg);
                    }
                });
    }

    @Override
    public void saveStudyTrace(ETCSPlayResource cacheData) {
        Log.d("培训课程学习", "记录跟踪");
        if (!catalogDataVerification(cacheData)) return;
        ETRQStudyTrace requestData = new ETRQStudyTrace();
        requestData.resourceId = cacheData.childCatalog.resourceId;
        requestData.catalogId = cacheData.parentCatalog.catalogId;
        requestData.chapterId = cacheData.childCatalog.chapterId;
        requestData.classId = getCurrentIdInfo().classId;
        requestData.courseId = getCurrentIdInfo().courseId;
        requestData.planId = getCurrentIdInfo().planId;
        requestData.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().saveStudyTrace(HttpRequestUtils.body(requestData)),
                this, null,null);
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
