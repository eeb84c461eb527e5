/*
 * Shows a learner's assessment progress for one course with the course's chapter list, and opens a
 * tapped chapter's resource in a matching viewer. start() runs loadPageForFirst, which puts
 * errorHandling on its loading layout and calls loadPage, which resets pageNum and sends classId,
 * studentId and courseId to getCourseAssessmentInfo through networkLoadExamineList. A successful
 * response goes to setExamineListData, which fills the progress header and the adapter and
 * switches errorHandling to content or empty; failures reset or roll back pageNum and show the
 * fail or error layout, whose click restarts loadPageForFirst. currentIdInfo is filled from the
 * launching Intent by the ARouter injector, read by each request, and written by the chapter click
 * handler before a viewer starts.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETCourseAssessmentInfo;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.listener.OnStartDocCallback;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxExamineAdapter;
import com.taltalio.module_px.view.ArcCircleView;

public class PxExamineActivity extends BaseActivity implements OnIdListener {

    /**
     * Page counter starting at 1: loadPage sets it back to 1, loadPageForLoadMore raises it before
     * requesting, and a failed load-more lowers it again, so a failure while on page 3 returns it
     * to 2.
     */
    private int pageNum = 1;

    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    /**
     * Created in setupErrorHandling with ivPageContainer as its container; it must exist before
     * start(), because loadPageForFirst calls it first and the network callbacks later call
     * loadFail or loadSuccess on it.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Package-private so the ARouter injector in this package can assign it; requests read classId
     * and courseId from it, and the click handler writes chapterId into this same object before
     * passing it to StartManager.
     */
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.px_examine_num)
    TextView pxExamineNum;
    @BindView(R2.id.examine_cirle_pr)
    ArcCircleView examineCirlePr;
    @BindView(R2.id.examine_fl)
    FrameLayout examineFl;
    @BindView(R2.id.px_examine_type_tv)
    TextView pxExamineTypeTv;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    /**
     * Built lazily by getExamineWtListAdapter; go through that method so the adapter attached in
     * setupExamineList is the one that receives setList, addData and setType.
     */
    private PxExamineAdapter courseWtListAdapter;
    @BindView(R2.id.examine_zdkc_tv)
    TextView examineZdkcTv;
    @BindView(R2.id.examine_zdkc_bf_tv)
    TextView examineZdkcBfTv;
    @BindView(R2.id.px_examine_type_fl)
    FrameLayout pxExamineTypeFl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_examine;
    }

    @Override
    protected void onInit() {
        // Transparent status bar with dark icons and a white navigation bar; titleBar(examineFl)
        // makes ImmersionBar offset the header frame so it starts below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(examineFl)
                .init();
        initCirlePr();
        // start() uses both the adapter and errorHandling, so both have to be ready before it
        // runs.
        setupExamineList();
        // 无数据、加载失败、无网络 页面显示设置
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst(); // 考核 第一页
    }

    /**
     * Returns the field itself, so writes made through getCurrentIdInfo() in the click handler
     * change currentIdInfo directly.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    public void initCirlePr() {
    }

    /**
     * 加载数据，加载失败，则显示失败界面，成功显示数据及无数据界面
     */
    private void loadPageForFirst() {
        // Null info with LAYOUT_LOAD shows the loading layout before the request; retry clicks
        // from setupErrorHandling come back through here too, so a retry also shows loading first.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        // 加载考核页数据
        loadPage();
    }

    /**
     * Ends the footer's loading state; the network callbacks pass false when a load-more request
     * fails.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * 加载第一页 - （刷新接口返回）
     */
    private void loadPage() {
        // Reset before requesting so a refresh counts from the first page, whatever load-more
        // pages were reached before.
        pageNum = 1;
        networkLoadExamineList(true);
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * 加载第pageNum页  - （加载更多接口返回） 第1页已经被 loadPage() 加载
     */
    private void loadPageForLoadMore() {
        // Raised before the request; onFail and onError undo it, e.g. 2 becomes 3 and drops back
        // to 2 if the request fails.
        pageNum++;
        networkLoadExamineList(false);
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * 考核RecyclerView设置
     */
    private void setupExamineList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        // The three sizes come from the dp_m_5 and dp_5 dimension resources, truncated to whole
        // pixels by the int casts.
        ivList.addItemDecoration(new DGJReduceItemDecoration(
                (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_5),
                (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_5)));
        ivList.setHasFixedSize(true);
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getExamineWtListAdapter());
    }

    /**
     * The first call builds the adapter with item_px_examine and the chapter click listener; later
     * calls return that same instance, so the listener is attached once.
     */
    private PxExamineAdapter getExamineWtListAdapter() {
        if (courseWtListAdapter == null) {
            courseWtListAdapter = new PxExamineAdapter(R.layout.item_px_examine);
            courseWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The bean is read from the adapter's current data at the clicked position.
                    final ETCourseAssessmentInfo.CourseChapterVoListBean bean = courseWtListAdapter.getData().get(position);
                    // chapterId is recorded before the validity check, so even a rejected tap
                    // leaves the tapped chapter in currentIdInfo.
                    getCurrentIdInfo().chapterId = bean.getChapterId();

                    // 转码成功但文件不存在 或者 转码失败｜转码中
                    if (isInvalidFile(bean)) return;
                    ETResourceInfo info = new ETResourceInfo();
                    // Format codes pick the viewer: "4" picture, "3" audio, "2" video, "1"
                    // document; the values differ, so at most one of the four ifs runs and any
                    // other value opens nothing. Only "4" also stores fileId in currentIdInfo, and
                    // the picture player gets an image URL built from info rather than info
                    // itself.
                    if ("4".equals(bean.getCoursewareFormat())) {
                        info.title = bean.getChapterName();
                        info.fileId = bean.getFileId();
                        info.transId = bean.getTransId();
                        info.transStatus = bean.getTransStatus();
                        info.transSuffix = bean.getTransSuffix();
                        info.resourceSuffix = bean.getResourceSuffix();
                        info.resourceId = bean.getFileId();
                        info.courseId = getCurrentIdInfo().courseId;
                        info.baseUrl = SPManager.getCurrentAddress100005();
                        getCurrentIdInfo().fileId = bean.getFileId();
                        StartManager.actionStartResourcesPlayerPicture(PxExamineActivity.this,null,ZJYCommonUtils.getImageUrlByParseResourceInfo(info),getCurrentIdInfo());
                    }
                    if ("3".equals(bean.getCoursewareFormat())) {
                        info.title = bean.getChapterName();
                        info.fileId = bean.getFileId();
                        info.transId = bean.getTransId();
                        info.transStatus = bean.getTransStatus();
                        info.transSuffix = bean.getTransSuffix();
                        info.resourceSuffix = bean.getResourceSuffix();
                        info.resourceId = bean.getFileId();
                        info.courseId = getCurrentIdInfo().courseId;
                        info.baseUrl = SPManager.getCurrentAddress100005();
                        StartManager.actionStartAudioPlayer(info,getCurrentIdInfo());
                    }
                    // Unlike the other branches, transSuffix is taken from getResourceSuffix(),
                    // and courseId and resourceSuffix are not set on info.
                    if ("2".equals(bean.getCoursewareFormat())) {
                        info.title = bean.getChapterName();
                        info.fileId = bean.getFileId();
                        info.transId = bean.getTransId();
                        info.transStatus = bean.getTransStatus();
                        info.transSuffix = bean.getResourceSuffix();
                        info.baseUrl = SPManager.getCurrentAddress100005();
                        info.resourceId = bean.getFileId();
                        StartManager.actionStartChapterPlayerVideo(info, getCurrentIdInfo());
                    }
                    // Documents use a separate ETResourceInfo and take their baseUrl from the
                    // Office365 addresses instead of getCurrentAddress100005.
                    if ("1".equals(bean.getCoursewareFormat())) {
                        //文档
                        ETResourceInfo document = new ETResourceInfo();
                        document.title = bean.getChapterName();
                        document.fileId = bean.getFileId();
                        document.transId = bean.getTransId();
                        document.transStatus = bean.getTransStatus();
                        document.transSuffix = bean.getTransSuffix();
                        document.resourceSuffix = bean.getResourceSuffix();
                        document.resourceId = bean.getFileId();
                        ZJYCommonUtils.parseStartLogicByTransSuffix(document, ZJYCommonUtils.getFileSuffixByResourceInfo(document), new OnStartDocCallback<ETResourceInfo>() {
                            @Override
                            public void startPdf(ETResourceInfo file) {

                            }

                            @Override
                            public void startWeb(ETResourceInfo file) {

                            }
                        });
                        // Status 1 lets parseStartLogicByTransSuffix choose the web or PDF viewer
                        // from the file suffix; any other status reaching this point is neither 2
                        // nor 3, since isInvalidFile rejects those, and opens in the web viewer.
                        if (document.transStatus == 1){
                            ZJYCommonUtils.parseStartLogicByTransSuffix(document, ZJYCommonUtils.getFileSuffixByResourceInfo(document), new OnStartDocCallback<ETResourceInfo>() {
                                @Override
                                public void startWeb(ETResourceInfo file) {
                                    //普通网页打开 新的office服务器地址
                                    file.baseUrl = SPManager.getCurrentOffice365NormalAddress();
                                    StartManager.actionStartChapterPlayerWeb(file,getCurrentIdInfo());
                                }

                                @Override
                                public void startPdf(ETResourceInfo file) {
                                    //pdf查看器打开
                                    file.baseUrl = SPManager.getCurrentOffice365PdfAddress();
                                    StartManager.actionStartChapterPlayerDoc(file,getCurrentIdInfo());
                                }
                            });
                        }else {
                            //普通网页打开 新的office服务器地址
                            document.baseUrl = SPManager.getCurrentOffice365NormalAddress();
                            StartManager.actionStartChapterPlayerWeb(document,getCurrentIdInfo());
                        }
                    }
                }
            });
        }

        return courseWtListAdapter;
    }

    /**
     * Status 1 is rejected only when transId is empty, with no toast; statuses 2 and 3 are always
     * rejected with a toast; any other status is accepted only when fileId is non-empty and
     * getFileSuffixByFileName finds a suffix in it, so status 0 with an empty fileId is rejected
     * silently.
     */
    protected boolean isInvalidFile(ETCourseAssessmentInfo.CourseChapterVoListBean bean) {
        int transStatus = bean.getTransStatus();
        if (transStatus == 1) {// 转码成功但文件丢失
            return EmptyUtils.isNullOrEmpty(bean.getTransId());
        } else if (bean.getTransStatus() == 2) {// 转码失败
            ToastUtils.show("当前资源转码失败，暂时无法查看");
            return true;
        } else if (bean.getTransStatus() == 3) {// 转码中
            ToastUtils.show("当前资源转码中，暂时无法查看");
            return true;
        } else {
            String fileSuffixByFileName = ZJYCommonUtils.getFileSuffixByFileName(bean.getFileId());
            // Same as: invalid when fileId or its suffix is null or empty.
            return !(!EmptyUtils.isNullOrEmpty(bean.getFileId()) && !EmptyUtils.isNullOrEmpty(fileSuffixByFileName));
        }

    }

    /**
     * isRefresh chooses, in every callback, between first-page handling (replace the list, fail or
     * error layout) and load-more handling (append, finish the footer). classId and courseId come
     * from currentIdInfo and studentId from UserManager's current user.
     */
    private void networkLoadExamineList(final boolean isRefresh) {

        ETRQCommonCourse course = new ETRQCommonCourse();
        course.classId = getCurrentIdInfo().classId; //班级id
        course.studentId = UserManager.getInstance().getCurrentUserId();//学员id
        course.courseId = getCurrentIdInfo().courseId; //课程id

        Api.subscribeResponse(ApiService.getApiTraining().getCourseAssessmentInfo(HttpRequestUtils.body(course)), this, null, new OnNetWorkResponse<ETCourseAssessmentInfo>() {

            @Override
            public void onSuccess(ETCourseAssessmentInfo etQueryDivisionTreeData) {
                // A null body returns without touching the list, the refresh layout, the footer or
                // errorHandling.
                if (etQueryDivisionTreeData != null) {
                    setExamineListData(isRefresh, EmptyUtils.isNotNull(etQueryDivisionTreeData) ?
                            etQueryDivisionTreeData : null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Load-more failure rolls pageNum back and marks the footer failed; first-page
                // failure sets pageNum to 1 and shows the fail layout with the code and message,
                // whose retry click reruns loadPageForFirst.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int errorType, String msg) {
                // Same split as onFail, but errorType and msg go to LAYOUT_ERROR.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorType, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    /**
     * 设置带有数据－无数据－网络加载错误－等页面 显示，并设置不同页面的点击回调
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Retry clicks on the fail or error layout rerun loadPageForFirst, which shows loading
        // again before a new first-page request.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView eivIconDef, TextView etvCommitDef) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "您没有要考核的内容";
            }
        });
    }

    /**
     * Used when a load-more response brings an empty chapter list, so the footer stops offering
     * more pages.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * Fills the progress header first, then the list; every first-page path here ends by finishing
     * the refresh and setting errorHandling to content or empty.
     */
    private void setExamineListData(boolean isRefresh, ETCourseAssessmentInfo etExamineInfo) {
        // A null response clears the adapter, turns load-more off and shows the empty layout.
        if (etExamineInfo == null) {
            finishRefresh();
            ivRefresh.setEnableLoadMore(false);
            getExamineWtListAdapter().setList(null);
            errorHandling.loadFail(new ETErrorHandlingInfo("暂无考核内容"), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else {
            // studyChapterProgress is a fraction: "0.456" gives progress 45.6 and text "45%" after
            // the int cast truncates. Types "1" and "2" overwrite both values below, so they
            // remain only for other types; a non-numeric string makes Float.parseFloat throw
            // NumberFormatException.
            if (!EmptyUtils.isNullOrEmpty(etExamineInfo.studyChapterProgress)) {
                examineCirlePr.setProgress(Float.parseFloat(etExamineInfo.studyChapterProgress)*100);
                pxExamineNum.setText((int) (Float.parseFloat(etExamineInfo.studyChapterProgress)*100)+"%");
            }
            //类型
            if (!EmptyUtils.isNullOrEmpty(etExamineInfo.type)) {
                getExamineWtListAdapter().setType(etExamineInfo.type);
                //按课时
                if (etExamineInfo.type.equals("2")) {
                    float degreeCompletion = EmptyUtils.isNullOrEmpty(etExamineInfo.completionNum) || etExamineInfo.courseChapterVoList == null ? 0f
                            : (float) Integer.parseInt(etExamineInfo.completionNum) / (float) etExamineInfo.courseChapterVoList.size();

                    examineZdkcTv.setText("按课时完成度");
                    examineCirlePr.setProgress(degreeCompletion*100);
                    if (EmptyUtils.isNullOrEmpty(etExamineInfo.completionNum) || etExamineInfo.courseChapterVoList == null) {
                        pxExamineNum.setText("");
                    } else {
                        pxExamineNum.setText(etExamineInfo.completionNum + "/" + etExamineInfo.courseChapterVoList.size());
                        pxExamineTypeTv.setText("当前完成情况" + etExamineInfo.completionNum + "/" + etExamineInfo.courseChapterVoList.size());

                        // A null standardPercentage reads as 0%; otherwise it is truncated, e.g.
                        // "80.5" shows 80%.
                        if (etExamineInfo.standardPercentage == null){
                            examineZdkcBfTv.setText("完成度需达0%");
                        }else {
                            examineZdkcBfTv.setText("完成度需达" + (int) Float.parseFloat(etExamineInfo.standardPercentage) + "%");
                        }
                    }
                }
                //按课程
                if (etExamineInfo.type.equals("1")) {

                    if (etExamineInfo.degreeCompletion == null){
                        examineCirlePr.setProgress(0);
                    }else {
                        examineCirlePr.setProgress(Float.parseFloat(etExamineInfo.degreeCompletion));
                    }

                    examineZdkcTv.setText("按课程完成度");
                    if (etExamineInfo.degreeCompletion == null){
                        pxExamineNum.setText("0%");
                    }else {
                        pxExamineNum.setText((int) Float.parseFloat(etExamineInfo.degreeCompletion) + "%");
                    }
                    if (etExamineInfo.degreeCompletion == null){
                        pxExamineTypeTv.setText("当前整体完成度0%");
                    }else {
                        pxExamineTypeTv.setText("当前整体完成度" + (int) Float.parseFloat(etExamineInfo.degreeCompletion) + "%");
                    }

                    if (etExamineInfo.standardPercentage == null){
                        examineZdkcBfTv.setText("完成度需达0%");
                    }else {
                        examineZdkcBfTv.setText("完成度需达" + (int) Float.parseFloat(etExamineInfo.standardPercentage) + "%");
                    }

                }
            }

            // First page: an empty list turns load-more off and shows the empty layout, a
            // non-empty one replaces the data, turns load-more on and shows content. Load-more
            // page: an empty list ends paging, a non-empty one is appended.
            if (etExamineInfo.courseChapterVoList != null) {
                //数据为0
                if (etExamineInfo.courseChapterVoList.size() == 0) {
                    if (isRefresh) {
                        finishRefresh();
                        ivRefresh.setEnableLoadMore(false);
                        getExamineWtListAdapter().setList(etExamineInfo.courseChapterVoList);
                        errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
                    } else {
                        finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (isRefresh) {
                        finishRefresh();
                        ivRefresh.setEnableLoadMore(true);
                        getExamineWtListAdapter().setList(etExamineInfo.courseChapterVoList);
                        errorHandling.loadSuccess();
                    } else {
                        finishLoadMore();
                        getExamineWtListAdapter().addData(etExamineInfo.courseChapterVoList);
                    }
                }
            } else {
                // A null chapter list sets both labels to "暂无", turns load-more off and shows the
                // empty layout; the adapter's earlier data stays in place.
                examineZdkcTv.setText("暂无");
                examineZdkcBfTv.setText("暂无");
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            }
        }
    }
}
