/*
 * Loads one study plan's detail from the training API, using the plan and class carried in
 * current_id_info, and shows its header, overall progress and task list. start() puts a loading
 * cover over the page and requests the detail. On success the header is filled and a posted step
 * measures the app bar, which sizes the cover image and the list's empty, error and fail covers.
 * Pull-to-refresh requests the same detail again but only updates progress and the list, and
 * onResume repeats the full load on each return after the first. Scroll and drag listeners use the
 * measured heights to fade the title bar and zoom the header image. Attendance tasks open a QR
 * scanner, whose result comes back as an EventBus event with request code 1 and is posted as a
 * sign-in.
 */
package com.taltalio.module_course.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.utils.ColorGradient;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.CircleProgressBar;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETPlanTask;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CoursePlanStudyTaskListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习计划-我的任务页面
 */
public class CoursePlanStudyTaskActivity extends BaseActivity implements OnIdListener {
    private static final String TAG = "CoursePlanTaskActivity";

    /**
     * Route extra named current_id_info. Its classId and planId go into every request, and it is
     * handed on to course study after its courseId has been overwritten.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentPlanInfo;

    // 标题栏
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    // 头部
    @BindView(R2.id.iv_appbar)
    AppBarLayout ivAppbar;
    @BindView(R2.id.iv_collapsing_toolbar)
    CollapsingToolbarLayout ivCollapsingToolbar;
    @BindView(R2.id.iv_course_cover_2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_course_plan_name)
    TextView ivCoursePlanName;
    @BindView(R2.id.iv_course_plan_time)
    TextView ivCoursePlanTime;
    @BindView(R2.id.iv_course_plan_mode)
    TextView ivCoursePlanMode;
    @BindView(R2.id.iv_course_plan_task_last_study)
    TextView ivCoursePlanTaskLastStudy;
    @BindView(R2.id.iv_course_plan_finished_progress)
    TextView ivCoursePlanFinishedProgress;
    @BindView(R2.id.iv_progress)
    CircleProgressBar ivProgress;

    // 列表项
    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_task_list)
    RecyclerView ivTaskList;

    /**
     * Created on first use by getTaskListAdapter, so the click listeners are attached only once.
     */
    private CoursePlanStudyTaskListAdapter taskListAdapter;

    // 错误页面处理工具类
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    // 列表错误页处理工具类
    private ErrorHandling<ETErrorHandlingInfo> listErrorHandling;

    // 渐变颜色标题栏
    private ColorGradient gradient;

    // 头部背景布局恢复状态时高度
    private int defHeaderBackgroundHeight = 0;
    // 顶部布局滚动范围
    private int appbarContentScrollHeight = 0;

    // 是否是首次加载，首次进入时数据已由 start() 加载，所以这次不需要重复加载
    private boolean isFirstLoad = true;

    // 二维码识别页面请求码
    private final int REQUESTCODE = 1;

    /**
     * Runs on the main thread for each ETEvent on the default bus. Only QR results carrying
     * REQUESTCODE are handled, so scans started elsewhere are ignored. The text must split on
     * commas into exactly two parts. For example "p,t" gives sign-in prefix "p" and endTime "t",
     * while one or three parts show the invalid-code toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRCodeResponse> info) {
        if (info.code == EventCodeConstant.QRCODE && info.data.requestCode == REQUESTCODE) {
            ToastUtils.show(info.data.msg);
            if (EmptyUtils.isNullOrEmpty(info.data.msg)) {
                ToastUtils.show("此二维码不正确");
                return;
            }
            String[] msgArray = info.data.msg.split(",");
            if (msgArray.length == 2) {
                String signInPrefix = msgArray[0].toString();
                //考勤
                networkscanCodeSignIn(msgArray[1].toString(), signInPrefix, currentSignInObjectId);
            } else {
                ToastUtils.show("此二维码不正确");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the scanner's result can reach this
        // page while the scanner is on top of it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_task;
    }

    @Override
    protected void onInit() {
        // Only builds views and helpers. No request is made here; loading starts in start().
        setupTitle();
        setupErrorHandling();
        setupPlanTaskList();
    }

    @Override
    protected void onListener() {
        // Both back buttons close the page. Their alphas are driven in opposite directions, so
        // usually one of them shows.
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // 刷新回调
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                networkRefreshTaskList();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // 控制头部背景下拉缩放
                ViewGroup.LayoutParams layoutParams = ivCourseCover2.getLayoutParams();
                // Integer division: the cover gains half the pull distance over its measured
                // height, so offset 150 adds 75 px. defHeaderBackgroundHeight stays 0 until the
                // posted step in loadDataLogic has run.
                layoutParams.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCover2.setLayoutParams(layoutParams);
                // The same factor is used for both axes, so the image zooms evenly from 1.0 up to
                // 1.5 at the maximum drag.
                ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));
            }
        });

        // 顶部滑动处理
        ivAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range,
                // so percentage goes from 0 to 1. Offset -300 with range 600 gives 0.5, which
                // picks gradient step 50, halfway between white and the dark title colour.
                float percentage = verticalOffset == 0 ? 0 : Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // With factor 0.5, offset -300 moves the image by -150. The header image therefore
                // slides at half the speed of the collapsing content.
                final float factor = 0.5f;
                // 头部背景滚动策略
                ivCourseCover2.setTranslationY(Math.round(verticalOffset * factor));
                // 标题渐变颜色
                ivTitle.setTextColor(gradient.getColor((int) (percentage * 100)));
                // 白色返回按钮变色
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                // 黑色标题上的返回按钮变色
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                // 标题渐变背景色
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });
    }

    @Override
    protected void start() {
        // Shows the loading cover and makes the first request. onResume skips its load once so
        // this request is not doubled.
        showLoadPage();
    }

    @Override
    protected void onResume() {
        // Later resumes, for example after coming back from a task page, reload the whole page
        // without the loading cover, so header, progress and list show the latest state.
        super.onResume();
        // 第一次不需要请求服务器，因为 start() 已经请求，之后返回本页面时重新请求
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }
        // 加载数据
        networkLoadCoursePlanTaskDetail();
    }

    // 初始化标题栏
    protected void setupTitle() {
        // Transparent status bar with dark icons; the header content is drawn beneath it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();

        // 初始化标题栏
        gradient = new ColorGradient(
                ResUtils.parseColor(R.color.colorWhite),
                ResUtils.parseColor(R.color.color333333),
                100);

        // 重置标题栏高度，普通标题栏
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        // The collapsing toolbar stops at 44dp + 15dp + status bar height, which leaves room for
        // the fixed title bar when fully collapsed.
        ivCollapsingToolbar.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + ResUtils.parseDimen(R.dimen.dp_15) + StatusBarUtils.getStatusBarHeight(this)));
    }

    // 初始化错误页面
    private void setupErrorHandling() {
        // 初始化整个页面错误页处理工具类
        errorHandling = new ErrorHandling<>();
        // 设置为布局样式
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            // Tapping the fail or error cover retries the full load, showing the loading cover
            // again first.
            @Override
            protected void onClickCommon(ImageView errorIcon, TextView errorText) {
                showLoadPage();
            }
        });

        // 初始化列表针对
        listErrorHandling = new ErrorHandling<>();
        // Covers only the scroll area below the header. Tapping it does nothing, and the empty
        // state shows the hint meaning no plan tasks yet.
        listErrorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorIcon, TextView errorText) {
            }

            @Override
            protected String onEmptyHint() {
                return "暂无计划任务";
            }
        });
    }

    // 重置错误页面高度，适合使用列表页面错误页
    private void resetErrorHandlingLayoutHeight() {
        // 加载失败时修改页面高度不完整，所以加载失败时需要重新处理容积
        // 总的高度
        final int availableHeight = ScreenUtils.getAppScreenHeight() - defHeaderBackgroundHeight;
        // 修改三个页面
        View emptyCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, availableHeight);
        // Each cover's root height is set to the app screen height minus the measured header, for
        // example 2000 - 600 = 1400 px. This needs defHeaderBackgroundHeight, which is why it is
        // called only from the posted step after measuring.
        View errorCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, availableHeight);
        View failCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, availableHeight);
        // 提交修改
        listErrorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyCover);
        // The list handler uses these resized views for its empty, error and fail states.
        listErrorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorCover);
        listErrorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failCover);
    }

    /**
     * Vertical list bound to the lazily built adapter. Nested scrolling is turned off on the
     * RecyclerView itself, so it does not take part in nested scrolling of its own.
     */
    private void setupPlanTaskList() {
        // 创建布局管理，纵向布局
        ivTaskList.setLayoutManager(new LinearLayoutManager(this));
        // 关闭列表的嵌套滚动
        ivTaskList.setNestedScrollingEnabled(false);
        // item 装饰
        ivTaskList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_15), (int) ResUtils.parseDimen(R.dimen.dp_15)));
        // 绑定适配器
        ivTaskList.setAdapter(getTaskListAdapter());
    }

    // 获取适配器
    private CoursePlanStudyTaskListAdapter getTaskListAdapter() {
        // Built once; later calls return the same instance, whose list is replaced by setList on
        // each load.
        if (taskListAdapter == null) {
            taskListAdapter = new CoursePlanStudyTaskListAdapter();
            // 注册 view 点击，id 格式： [id, id, id, ...]
            taskListAdapter.addChildClickViewIds(R.id.iv_course_plan_task_continue_study_button);
            // Tapping a row and tapping its continue-study button both go through
            // actionStartManager, which applies the status and type checks.
            taskListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    ETPlanTask task = taskListAdapter.getItem(pos);
                    // 点击责任链
                    actionStartManager(task);
                }
            });

            // 添加 view 点击事件
            taskListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    if (view.getId() == R.id.iv_course_plan_task_continue_study_button) {
                        ETPlanTask task = taskListAdapter.getItem(pos);
                        // 点击责任链
                        actionStartManager(task);
                    }
                }
            });
        }
        return taskListAdapter;
    }

    // 跳转方法
    private void actionStartManager(ETPlanTask task) {
        // 错误数据
        if (task == null) return;
        // 只允许状态为 2 和 4 的任务进行点击
        if (task.taskStatus != 2 && task.taskStatus != 4) return;

        // 任务类型
        if (task.taskType == 3) {
            // 问卷，跳转问卷
            StartManager.actionStartSurvey(task.objectId, getCurrentIdInfo().classId);
        } else if (task.taskType == 2) {
            // Writes the task id into the shared current id info before opening course study, so
            // that object keeps this courseId from then on.
            getCurrentIdInfo().courseId = task.objectId;
            StartManager.actionStartCourseStudy(getCurrentIdInfo());
        } else if (task.taskType == 4) {
            // 作业，跳转作业
            // 将任务状态转换为作业页面的状态码
            String statusCode;
            // Status 2 is passed to the homework page as "2", and status 4 as "1".
            if (task.taskStatus == 2) {
                statusCode = "2";
            } else if (task.taskStatus == 4) {
                statusCode = "1";
            } else {
                statusCode = "4";
            }


            // 根据任务进度，转换为完成不需要互动的模式
            if (EmptyUtils.isNotNullAndEmpty(task.taskProgress) && Double.parseDouble(task.taskProgress) == 1d) {
                // A progress that parses to exactly 1, such as "1" or "1.00", forces code "2"
                // whatever the status. Double.parseDouble throws NumberFormatException on
                // non-numeric text.
                statusCode = "2";
            }
            // 跳转页面
            StartManager.actionStartDoHomeWorkDetails(task.objectId, getCurrentIdInfo().classId, statusCode, getCurrentIdInfo().planId, task.taskName);
        } else if (task.taskType == 6) {//考勤
            // The attendance task's id is kept until the scanner result event arrives, then sent
            // as objectId in the sign-in request.
            currentSignInObjectId = task.objectId;
            StartManager.actionQRCodeActivity(REQUESTCODE);
        }
    }

    // 获取alpha值
    private float getAlphaForScroll(int scrollY) {
        // Fades from 0 to 1 over the full scroll range. Range 400 with scrollY 100 gives 0.25, and
        // 400 or more gives 1.
        float alpha = 0f;

        // 顶部滚动高度
        int toolbarHeight = appbarContentScrollHeight;

        // Before the range is measured appbarContentScrollHeight is 0, so any positive scroll
        // falls into the fully opaque branch and nothing divides by zero.
        if (scrollY <= 0) {
            alpha = 0f;

        } else if (scrollY >= toolbarHeight) {
            alpha = 1f;
        } else {
            alpha = (float) (scrollY * (1d / toolbarHeight));
        }

        return alpha;
    }

    // 获取alpha值
    private float getAlphaForScrollWhite(int scrollY) {
        // Mirror of getAlphaForScroll over half the range, fading from 1 to 0. Range 400 gives a
        // threshold of 200, and scrollY 100 gives 0.5.
        float alpha = 0f;

        // 顶部滚动高度
        int toolbarHeight = appbarContentScrollHeight / 2;

        if (scrollY <= 0) {
            alpha = 1f;

        } else if (scrollY >= toolbarHeight) {
            alpha = 0f;
        } else {
            alpha = (float) (1 - scrollY * (1d / toolbarHeight));
        }

        return alpha;
    }

    // 根据是否加载来修改标题栏样式
    private void modifyTitleStyleByIsLoading(boolean isLoading) {
        // 页面加载中隐藏标题，加载失败显示标题
        if (isLoading) {
            // While loading, the black back button is shown, the white one is hidden and the title
            // text is kept invisible. After success the white button and the title come back until
            // scrolling changes them.
            ivTitleBackButtonBlack.setAlpha(1.0f);
            ivTitleBackButtonWhite.setAlpha(0.0f);
            ivTitle.setVisibility(View.INVISIBLE);
        } else {
            ivTitleBackButtonBlack.setAlpha(0.0f);
            ivTitleBackButtonWhite.setAlpha(1.0f);
            ivTitle.setVisibility(View.VISIBLE);
        }
    }

    // 显示页面加载情况
    private void showLoadPage() {
        // 页面加载中隐藏标题，加载失败显示标题
        modifyTitleStyleByIsLoading(true);

        // The loading layout covers the whole content container. networkLoadCoursePlanTaskDetail
        // later swaps it for the content or for a fail or error cover.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCoursePlanTaskDetail();
    }

    // 网络请求:获取详情
    private void networkLoadCoursePlanTaskDetail() {
        ETRQCommonCourse requestBean = new ETRQCommonCourse();
        requestBean.classId = getCurrentIdInfo().classId;
        requestBean.userId = UserManager.getInstance().getCurrentUserId();
        requestBean.planId = getCurrentIdInfo().planId;

        // The full load path: success restores the title style, removes the page cover and fills
        // the whole page. Fail and error show different covers, and tapping either retries.
        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanTaskDetail(HttpRequestUtils.body(requestBean)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(ETPlanCourse plan) {
                // 页面加载中隐藏标题，加载失败显示标题
                modifyTitleStyleByIsLoading(false);

                errorHandling.loadSuccess();
                loadDataLogic(plan);
            }

            @Override
            public void onFail(int code, String msg) {
                errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    // 刷新
    private void networkRefreshTaskList() {
        // Same request as the full load, but used only by pull-to-refresh. The header texts and
        // page covers are left as they are.
        ETRQCommonCourse requestBean = new ETRQCommonCourse();
        requestBean.classId = getCurrentIdInfo().classId;
        requestBean.userId = UserManager.getInstance().getCurrentUserId();
        requestBean.planId = getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanTaskDetail(HttpRequestUtils.body(requestBean)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(ETPlanCourse plan) {
                // finishRefresh is called in every outcome, so the refresh header always closes.
                ivRefresh.finishRefresh();
                setTaskListAndProgress(plan);
            }

            @Override
            public void onFail(int code, String msg) {
                ivRefresh.finishRefresh();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ivRefresh.finishRefresh();
            }

        });
    }

    // 设置任务列表以及进度
    private void setTaskListAndProgress(ETPlanCourse plan) {
        // 进度
        ivProgress.setProgress((int) (Float.parseFloat(plan.planProgress) * 100));
        // 添加首个 item 显示开始时间的 item
        ETPlanTask startTimeTask = new ETPlanTask();
        // A row with status -1 marks the start-time row. actionStartManager ignores it because
        // only statuses 2 and 4 act on a tap.
        startTimeTask.taskStatus = -1;// 特殊状态,标识特殊类型 item
        startTimeTask.taskName = "培训开始时间：" + EmptyUtils.ifNullOrEmpty(plan.planStartTime);

        // The start-time row is inserted at index 0 of the plan's own list, and only when the list
        // has tasks. For example three tasks become four rows, while an empty list stays empty so
        // the empty cover can show.
        if (EmptyUtils.isNotNull(plan.planTaskList) && plan.planTaskList.size() > 0) {
            plan.planTaskList.add(0, startTimeTask);
        }

        // 适配器
        getTaskListAdapter().setList(EmptyUtils.isNull(plan.planTaskList) ? new ArrayList<>() : plan.planTaskList);
    }

    // 数据页面加载成功展示逻辑
    private void loadDataLogic(ETPlanCourse data) {
        // 距离计划结束的时间，小于等于 0 表示已结束
        long endTimeInterval = 0;

        // Parsed with pattern yyyy-MM-dd HH:mm. A null end time leaves the interval at 0, so the
        // plan is shown with the finished background.
        if (data.planEndTime != null) {
            endTimeInterval = TimeUtils.string2Millis(data.planEndTime, "yyyy-MM-dd HH:mm") - TimeUtils.getNowMills();
        }

        if (endTimeInterval <= 0) {
            ivCourseCover2.setImageResource(R.drawable.ic_course_plan_task_header_finish_background);
        } else {
            ivCourseCover2.setImageResource(R.drawable.ic_course_plan_task_header_background);
        }

        ivCoursePlanName.setText(EmptyUtils.ifNullOrEmpty(data.planName));
        // planTaskNum is shown as the lesson count ("共 N 节").
        ivCoursePlanTime.setText("共" + data.planTaskNum + "节");
        // learningModel 0 is unlock mode and 1 is free mode. Any other value leaves the mode text
        // as it was.
        if (data.learningModel == 0) {
            ivCoursePlanMode.setText("当前模式：解锁模式");
        } else if (data.learningModel == 1) {
            ivCoursePlanMode.setText("当前模式：自由模式");
        }
        ivCoursePlanTaskLastStudy.setText("上次学习：" + EmptyUtils.ifNullOrEmpty(data.lastStudyTaskName));
        // The last-studied text is set but the view is hidden.
        ivCoursePlanTaskLastStudy.setVisibility(View.GONE);

        // 加载列表数据
        setTaskListAndProgress(data);

        // 需要获取到正确的滚动范围以及头部高度之后才能正确处理
        // 滚动范围
        ivAppbar.post(new Runnable() {
            // Posted so it runs after layout, when getTotalScrollRange and getMeasuredHeight
            // return real sizes. The alpha, scale and cover-height steps all depend on these
            // values.
            @Override
            public void run() {
                appbarContentScrollHeight = ivAppbar.getTotalScrollRange();

                // 下拉处理，重新调整高度
                int headerHeight = ivAppbar.getMeasuredHeight();
                ConstraintLayout.LayoutParams scalingViewLayoutParamsLp = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                scalingViewLayoutParamsLp.height = headerHeight;
                // Kept as the resting height that onHeaderMoving adds the pull distance to.
                defHeaderBackgroundHeight = headerHeight;
                ivCourseCover2.setLayoutParams(scalingViewLayoutParamsLp);

                // 重置列表页面错误页高度
                resetErrorHandlingLayoutHeight();

                // 列表为空
                if (!EmptyUtils.isNotNull(data.planTaskList) || data.planTaskList.size() <= 0) {
                    // The check runs after setTaskListAndProgress, so a non-empty list here
                    // already includes the start-time row. An empty or null list shows the empty
                    // cover.
                    listErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_EMPTY);
                } else {
                    listErrorHandling.loadSuccess();
                }
            }
        });
    }

    // 获取放大缩小比例
    private float getScaleForScroll(int scrollY, int maxScrollY) {
        // Scale goes from 1.0 to 1.5 across the maximum drag. With maxScrollY 300, scrollY 150
        // gives 150 × 0.5 / 300 + 1 = 1.25.
        float scale = 1.0f;

        if (scrollY <= 0) {
            scale = 1.0f;
        } else if (scrollY >= maxScrollY) {
            scale = 1.5f;
        } else {
            scale = (float) (scrollY * (0.5d / maxScrollY)) + 1.0f;
        }

        return scale;
    }

    @Override
    protected String getClassDescription() {
        return "学习计划-我的任务";
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Returns the object filled from the route extra. Requests read from it and
        // actionStartManager writes to it.
        return currentPlanInfo;
    }


    //-------------网络请求------------//
    //考勤
    private String currentSignInObjectId;

    /**
     * Posts attendance using the scanned values. signInToken is the scanned prefix followed by the
     * class id, and studentId is the current user.
     */
    private void networkscanCodeSignIn(String endTime, String signInPrefix, String objectId) {
        ETRQCommonCourse requestBean = new ETRQCommonCourse();
        requestBean.classId = getCurrentIdInfo().classId;
        requestBean.studentId = UserManager.getInstance().getCurrentUserId();
        requestBean.planId = getCurrentIdInfo().planId;
        requestBean.endTime = endTime;
        requestBean.signInToken = signInPrefix + getCurrentIdInfo().classId;
        requestBean.objectId = objectId;
        Api.subscribeResponse(ApiService.getApiTraining().scanCodeSignIn(HttpRequestUtils.body(requestBean)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("签到成功");
                // After a successful sign-in the full detail is loaded again, so the header,
                // progress and task statuses all update. On fail or error the server message is
                // shown as a toast.
                networkLoadCoursePlanTaskDetail();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
