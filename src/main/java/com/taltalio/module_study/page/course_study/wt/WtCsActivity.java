/*
 * Specializes the shared course-study screen for one course type by supplying the layout, the
 * player fragments, two tab pages and the scroll indicator that the base activity puts together.
 * It decides which player a catalog entry gets through playerRule, which first screens out entries
 * whose file is missing or whose conversion is running or has failed. Video and document progress
 * are posted to the teaching API with ids taken from the catalog entry and from currentIdInfo. A
 * successful reply is handed to the base class's progress-update methods, while failures are only
 * logged. Every upload reads classId and courseId from currentIdInfo, so it must have been
 * injected from the launching intent first.
 */
package com.taltalio.module_study.page.course_study.wt;

import android.util.Log;

import butterknife.BindView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.taltalio.commonsdk.adapter.CSTableListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQSaveWtStudyProgress;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.listener.OnCSChapterListener;
import com.taltalio.module_study.page.CourseWtStudyCatalogFragment;
import com.taltalio.module_study.page.CourseWtStudyClassMemberFragment;
import com.taltalio.module_study.page.course_study.adapter.WtCsTableListAdapter;
import com.taltalio.module_study.page.course_study.base.CsBaseActivity;
import com.taltalio.module_study.page.course_study.base.CsPlayerAudioFragment;
import com.taltalio.module_study.page.course_study.base.CsPlayerDocFragment;
import com.taltalio.module_study.page.course_study.base.CsPlayerPictureFragment;
import com.taltalio.module_study.page.course_study.base.CsPlayerTrainingFragment;
import com.taltalio.module_study.page.course_study.base.CsPlayerVideoFragment;
import com.taltalio.module_study.page.course_study.wt.player.WtCsPlayerDocFragment;
import com.taltalio.module_study.page.course_study.wt.player.WtCsPlayerPictureFragment;
import com.taltalio.module_study.page.course_study.wt.player.WtCsPlayerTrainingFragment;
import com.taltalio.module_study.page.course_study.wt.player.WtCsPlayerVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class WtCsActivity extends CsBaseActivity implements OnCSChapterListener, OnIdListener {
    /**
     * Set by the ARouter injector from the "current_id_info" extra; read through getCurrentIdInfo
     * by each upload method and by getDefaultChapterId.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Bound by WtCsActivity_ViewBinding; the same view is returned by getIndicator and configured
     * in setupIndicator.
     */
    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_cs;
    }

    @Override
    protected CsPlayerVideoFragment newPlayerVideoFragment() {
        return new WtCsPlayerVideoFragment();
    }

    @Override
    protected CsPlayerAudioFragment newPlayerAudioFragment() {
        // Returns null, so this screen supplies no audio player fragment.
        return null;
    }

    @Override
    protected CsPlayerPictureFragment newPlayerPictureFragment() {
        return new WtCsPlayerPictureFragment();
    }


    @Override
    protected CsPlayerDocFragment newPlayerDocFragment() {
        return new WtCsPlayerDocFragment();
    }


    @Override
    protected CsPlayerTrainingFragment newPlayerTrainingFragment() {
        return new WtCsPlayerTrainingFragment();
    }

    @Override
    protected List<ETCommonIndicatorFragment> newTabViewPagers() {
        // Creates new fragment instances on every call, pairing the catalog fragment and then the
        // class-member fragment with their tab titles, in that order.
        List<ETCommonIndicatorFragment> mFragments = new ArrayList<>();
        mFragments.add(new ETCommonIndicatorFragment("课程目录", new CourseWtStudyCatalogFragment()));
        mFragments.add(new ETCommonIndicatorFragment("班级成员", new CourseWtStudyClassMemberFragment()));
        return mFragments;
    }

    @Override
    protected CSTableListAdapter newIndicatorPagerAdapter(List<ETCommonIndicatorFragment> classes) {
        // Wraps the given tab list together with this activity's support fragment manager, so the
        // tab pages are managed as fragments of this activity.
        return new WtCsTableListAdapter(this, getSupportFragmentManager(), classes);
    }

    @Override
    protected Indicator getIndicator() {
        return ivIndicator;
    }

    @Override
    protected void setupIndicator() {
        // Turns off automatic splitting on the scroll indicator; this is the only indicator
        // setting changed here.
        ivIndicator.setSplitAuto(false);
    }

    @Override
    protected boolean catalogDataVerification(ETCSPlayResource currentPlayResource) {
        // A resource counts as valid only when it carries a child catalog entry; each upload
        // method returns early on false, and playerRule reads childCatalog without this check, so
        // callers need it to hold first.
        return currentPlayResource.childCatalog != null;
    }

    @Override
    protected int playerRule(ETCSPlayResource currentPlayResource) {
        // Runs before the switch because isInvalidFile may also set transFileId and because an
        // invalid file wins over any category; for example, category 1 with a conversion still
        // running gives -3, not 2.
        if (isInvalidFile(currentPlayResource)) return -3;//暂无文件什么都不要做
        // Category 1 and 12 give 2, category 2 gives 1, category 13 gives 4 without going through
        // parseTransStatus, and any other category gives -1.
        switch (currentPlayResource.childCatalog.courseCategory) {
            case 1:
                return parseTransStatus(currentPlayResource, 2);
            case 2:
                return parseTransStatus(currentPlayResource, 1);
            case 12:
                return parseTransStatus(currentPlayResource, 2);
            case 13:
                return 4;
            default:
                return -1;
        }
    }


    private boolean isInvalidFile(ETCSPlayResource currentPlayResource) {
        // A successful conversion copies transId into transFileId and is invalid only if transId
        // is null or empty; a running or failed conversion is always invalid; any other status
        // falls back to checking fileId. For example, success with an empty transId returns true,
        // but transFileId has already been overwritten.
        if (currentPlayResource.childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_SUCCESS) {
            currentPlayResource.childCatalog.transFileId = currentPlayResource.childCatalog.transId;
            return EmptyUtils.isNullOrEmpty(currentPlayResource.childCatalog.transId);
        } else if (currentPlayResource.childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_ING || currentPlayResource.childCatalog.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_FAIL) {
            return true;
        } else {
            return EmptyUtils.isNullOrEmpty(currentPlayResource.childCatalog.fileId);
        }
    }

    private int parseTransStatus(ETCSPlayResource currentPlayResource, int value) {
        // Returns value unchanged, so the code picked in playerRule is the final result.
        return value;
    }

    @Override
    public void saveCurrentVideoProgress(int studentPlayType, int watchCurrentTime, int watchTotalTime, long watchMillisecond, ETCSPlayResource currentPlayResource) {
        // Uploads the current video's position and watched time.
        Log.d("智慧教学课程学习", "上传视频学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;
        // Keeps watchCurrentTime between 0 and watchTotalTime inclusive, so a position beyond the
        // total length is dropped without any upload.
        if (watchCurrentTime < 0 || watchCurrentTime > watchTotalTime) return;
        ETRQSaveWtStudyProgress progress = new ETRQSaveWtStudyProgress();
        progress.chapterId = currentPlayResource.childCatalog.chapterId;
        progress.classId = getCurrentIdInfo().classId;
        progress.courseId = getCurrentIdInfo().courseId;
        progress.isNormalPlay = studentPlayType;
        // resourceId and chapterResourceId both receive chapterResourceId.
        progress.resourceId = currentPlayResource.childCatalog.chapterResourceId;
        progress.chapterResourceId = currentPlayResource.childCatalog.chapterResourceId;
        progress.timeDuration = watchMillisecond;
        progress.videoDuration = watchTotalTime;
        // The server gets the position plus one, e.g. position 0 of a total of 120 is sent as 1
        // and position 120 as 121, while the success callback passes the unadjusted
        // watchCurrentTime.
        progress.videoProgress = watchCurrentTime + 1;
        // Bound to this activity; a server failure or network error is only logged, so that sample
        // is not retried and the base class's progress update is not called.
        Api.subscribeResponse(ApiService.getApiTeaching()
                .loadSaveCourseWtStudyVideoProgress(HttpRequestUtils.body(progress)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("智慧教学课程学习", "上传视频学习进度: 成功 = " + data);
                WtCsActivity.this.modifyResourceStudyProgress(currentPlayResource, data, watchCurrentTime);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("智慧教学课程学习", "上传视频学习进度: 服务器失败 = " + errMsg);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                Log.d("智慧教学课程学习", "上传视频学习进度: 网络异常 = " + errMsg);
            }
        });
    }

    @Override
    public void saveCurrentAudioProgress(int studentPlayType, int watchCurrentTime, int watchTotalTime, long watchMillisecond, ETCSPlayResource currentPlayResource) {

    }

    @Override
    public void saveOldVideoProgress(int studentPlayType, int watchCurrentTime, int watchTotalTime, long watchMillisecond, ETCSPlayResource currentPlayResource) {
        if (!catalogDataVerification(currentPlayResource)) return;
        if (watchCurrentTime < 0 || watchCurrentTime > watchTotalTime) return;
        ETRQSaveWtStudyProgress progress = new ETRQSaveWtStudyProgress();
        if (currentPlayResource.oldChildCatalog == null) {
            progress.chapterId = currentPlayResource.childCatalog.chapterId;
        } else {
            progress.chapterId = currentPlayResource.oldChildCatalog.chapterId;
        }
        progress.classId = getCurrentIdInfo().classId;
        progress.courseId = getCurrentIdInfo().courseId;
        progress.isNormalPlay = studentPlayType;
        if (currentPlayResource.oldChildCatalog == null) {
            progress.resourceId = currentPlayResource.childCatalog.chapterResourceId;
            progress.chapterResourceId = currentPlayResource.childCatalog.chapterResourceId;
        } else {
            progress.resourceId = currentPlayResource.oldChildCatalog.chapterResourceId;
            progress.chapterResourceId = currentPlayResource.oldChildCatalog.chapterResourceId;
        }
        progress.timeDuration = watchMillisecond;
        progress.videoDuration = watchTotalTime;
        // Applies the same plus-one adjustment as the current-video upload.
        progress.videoProgress = watchCurrentTime + 1;
        Api.subscribeResponse(ApiService.getApiTeaching()
                .loadSaveCourseWtStudyVideoProgress(HttpRequestUtils.body(progress)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("智慧教学课程学习", "上传视频学习进度: 成功 = " + data);
                WtCsActivity.this.modifyOldResourceStudyProgress(currentPlayResource, data, watchCurrentTime);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("智慧教学课程学习", "上传视频学习进度: 服务器失败 = " + errMsg);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                Log.d("智慧教学课程学习", "上传视频学习进度: 网络异常 = " + errMsg);
            }
        });
    }

    @Override
    public void saveOldAudioProgress(int studentPlayType, int watchCurrentTime, int watchTotalTime, long watchMillisecond, ETCSPlayResource currentPlayResource) {

    }

    @Override
    public void savePictureProgress(ETCSPlayResource newRightValue) {

    }

    @Override
    public void saveStudyTrace(ETCSPlayResource newRightValue) {

    }

    @Override
    public void saveDocProgress(int isFinish, int studyTimeDuration, ETCSPlayResource currentPlayResource) {
        Log.d("智慧教学课程学习", "上传文档学习进度: ");
        if (!catalogDataVerification(currentPlayResource)) return;

        ETRQSaveWtStudyProgress progress = new ETRQSaveWtStudyProgress();
        progress.chapterId = currentPlayResource.childCatalog.chapterId;
        progress.chapterResourceId = currentPlayResource.childCatalog.chapterResourceId;
        progress.classId = getCurrentIdInfo().classId;
        progress.courseId = getCurrentIdInfo().courseId;
        progress.isFinish = isFinish;
        progress.studyTimeDuration = studyTimeDuration;

        // Posts to the document endpoint rather than the video one; errors are only logged.
        Api.subscribeResponse(ApiService.getApiTeaching()
                .loadSaveCourseWtStudyDocProgress(HttpRequestUtils.body(progress)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("智慧教学课程学习", "上传文档学习进度: 成功 = " + data);
                WtCsActivity.this.modifyResourceStudyProgress(currentPlayResource, data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("智慧教学课程学习", "上传文档学习进度: 服务器失败 = " + errMsg);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                Log.d("智慧教学课程学习", "上传文档学习进度: 网络异常 = " + errMsg);
            }
        });
    }

    @Override
    public String getDefaultChapterId() {
        // Reads chapterId from currentIdInfo, which must already have been injected, or the
        // dereference throws.
        return getCurrentIdInfo().chapterId;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
