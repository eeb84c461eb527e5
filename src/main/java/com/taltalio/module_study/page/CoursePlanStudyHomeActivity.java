/*
 * Shows a course plan's study home for the plan and class held in currentPlanInfo. start fills a
 * grid of ten function entries and requests the plan detail. loadLogic then sets the title, class
 * name, bottom button and four-stage progress labels. After the top area lays out, it computes a
 * height limit for the introduction and loads the introduction HTML into a web view inside an
 * expandable layout. A later resume refreshes only the bottom button. A class-switch event over
 * EventBus changes classId and reloads the whole page.
 */
package com.taltalio.module_study.page;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.adapter.CourseStudyDetailFunctionListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getCurrentIdInfo implements OnIdListener by returning the injected currentPlanInfo. Every
 * request and navigation below reads planId, classId or studyStatus from that one object. It must
 * be non-null by the time start runs, because networkLoadCourseStudyDetail dereferences it without
 * a check.
 */
public class CoursePlanStudyHomeActivity extends CommonTitleActivity implements OnIdListener {
    private final static String TAG = "CoursePlanStudyDetailActivity";


    /**
     * Assigned by CoursePlanStudyHomeActivity$$ARouter$$Autowired from the "current_id_info"
     * intent extra. It is package-private so that class can write it. This screen later overwrites
     * its classId on a class switch and its studyStatus on every detail response.
     */
    ETCurrentIdInfo currentPlanInfo;
    @BindView(R2.id.iv_top_container)
    ConstraintLayout ivTopContainer;
    @BindView(R2.id.iv_switch_class_button)
    RoundTextView ivSwitchClassButton;
    @BindView(R2.id.iv_current_study_class)
    TextView ivCurrentStudyClass;
    @BindView(R2.id.iv_current_study_class_hint)
    TextView ivCurrentStudyClassHint;
    @BindView(R2.id.iv_sign_up_time)
    RoundTextView ivSignUpTime;
    /**
     * Receives the side margin from setupProgress and the combined stage key from
     * modifyProgressView.
     */
    @BindView(R2.id.iv_progress)
    PlanProgressView ivProgress;
    @BindView(R2.id.iv_plan_progress_arrow)
    ImageView ivPlanProgressArrow;
    @BindView(R2.id.iv_progress_text_1)
    TextView ivProgressText1;
    @BindView(R2.id.iv_progress_text_2)
    TextView ivProgressText2;
    @BindView(R2.id.iv_progress_text_3)
    TextView ivProgressText3;
    @BindView(R2.id.iv_progress_text_4)
    TextView ivProgressText4;
    /**
     * The four placeholder views get their left margins from setupProgress. This spaces them at
     * equal intervals across the progress width.
     */
    @BindView(R2.id.iv_placeholder_view_1)
    View ivPlaceholderView1;
    @BindView(R2.id.iv_placeholder_view_2)
    View ivPlaceholderView2;
    @BindView(R2.id.iv_placeholder_view_3)
    View ivPlaceholderView3;
    @BindView(R2.id.iv_placeholder_view_4)
    View ivPlaceholderView4;
    @BindView(R2.id.iv_placeholder_linear)
    View ivPlaceholderLinear;
    @BindView(R2.id.iv_placeholder_class_container)
    FrameLayout ivPlaceholderClassContainer;
    @BindView(R2.id.iv_course_plan_progress_container)
    ConstraintLayout ivCoursePlanProgressContainer;
    @BindView(R2.id.iv_course_function_list)
    RecyclerView ivCourseFunctionList;
    /**
     * Shows the introduction HTML. setOnLoadFinishCallback in onListener reads its height and
     * passes it to ivExpandLayout.
     */
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    /**
     * Clips the introduction to courseIntroductionMaxHeight while collapsed. setContentExpand
     * expands or collapses it.
     */
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;


    /**
     * setBottomButtonStyleByEnrollStatus sets its text, colours and visibility from planStatus.
     */
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_study_detail_new;
    }

    /**
     * 收到事件，就认为是切换了班级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETCourseClass> event) {
        // Only PX_SWITCHING_END is handled; any other event code is ignored. ThreadMode.MAIN
        // delivers the event on the main thread, so views can be touched here. The new classId is
        // written into the shared currentPlanInfo before the reload, so the request carries the
        // new class.
        if (event.code == EventCodeConstant.PX_SWITCHING_END) {
            //刷新整个页面
            getCurrentIdInfo().classId = event.data.classId;
            networkLoadCourseStudyDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        //不需要title
    }

    @Override
    protected void onInit() {
        // Registered here and unregistered in onDestroy. onMessageEvent can therefore fire any
        // time in between, including before the first response has arrived.
        EventBus.getDefault().register(this);
        setupProgress();//初始化进度条
        setupFunctionList();//功能菜单列表
        //隐藏 webView 的滚动条
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);

        // Stays invisible until onReAfter makes it visible, which happens after the web view
        // height has been passed in.
        ivExpandLayout.setVisibility(View.INVISIBLE);//先隐藏起来

        // These four sizes are measured once and cached. loadLogic subtracts them from the screen
        // height to get courseIntroductionMaxHeight.
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        expandHeight = SizeUtils.getMeasuredHeight(ivLoadMoreButtonContainer);
        titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    @Override
    protected void onListener() {
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only status 1 or 2 opens the task page. Status 3, or any other value, makes the
                // click do nothing. studyStatus comes from the intent until
                // setBottomButtonStyleByEnrollStatus overwrites it with planStatus.
                if (getCurrentIdInfo().studyStatus == 1 || getCurrentIdInfo().studyStatus == 2) {//未学习或学习中
                    StartManager.actionStartCoursePlanStudyTask(getCurrentIdInfo());
                }
            }
        });
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current expanded state is passed in. If the layout is expanded it collapses,
                // otherwise it expands.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });
        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int startHeight, int endHeight) {
                // The layout reports its content height here. If the content reaches the limit,
                // the expand button is shown and the start height is refreshed. Otherwise the
                // whole text fits and the button is removed. Example: with a limit of 900 px, a
                // 1200 px page shows the button and a 600 px page hides it.
                if (endHeight >= courseIntroductionMaxHeight) {
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                } else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                // The layout is made visible in either branch, ending the hidden state set in
                // onInit.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });
        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // This waits 200 ms after the page finishes loading before the web view's height
                // is read. The height is then delivered on the main thread. AutoDispose ends the
                // chain at ON_DESTROY, so a pending timer cannot reach views after the activity is
                // destroyed. Each load finish, such as a reload after a class switch, starts a new
                // chain.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<Long, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Long aLong) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                                        int measuredHeight = ivWebView.getHeight();
                                        Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                        // Emits a single height and never calls onComplete, so the
                                        // chain stays subscribed until disposal.
                                        e.onNext(measuredHeight);
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CoursePlanStudyHomeActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer measuredHeight) {
                                Log.d(TAG, "onNext: measuredHeight2 " + measuredHeight);

                                // Passes the measured content height to the expand layout.
                                ivExpandLayout.reSetViewDimensions(measuredHeight);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        ivSwitchClassButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens class switching with the current ids. A finished switch is handled in
                // onMessageEvent when it arrives as PX_SWITCHING_END.
                StartManager.actionSwitchingClasses(getCurrentIdInfo());
            }
        });
    }

    @Override
    protected void start() {
        // The function grid is filled from the fixed local list before the request is sent. The
        // entries therefore appear whatever the network result is.
        getFunctionListAdapter().setList(loadFunctions());
        networkLoadCourseStudyDetail();
    }

    /**
     * Starts true so the first onResume after start is skipped, because start already sends the
     * full request. Later resumes call networkLoadCourseStudyDetailResume.
     */
    private boolean isFirstLoad = true;
    @Override
    protected void onResume() {
        super.onResume();
        //首次进入时不刷新，之后回到本页时刷新底部按钮状态
        if(isFirstLoad){
            isFirstLoad = false;
        }else{
            networkLoadCourseStudyDetailResume();
        }
    }

    /**
     * These pixel heights are cached in onInit and used only in the height formula inside
     * loadLogic.
     */
    private int bottomButtonHeight;
    private int expandHeight;
    private int titleHeight;
    private int screenHeight;

    /**
     * 设置进度条占位视图的边距
     */
    private void setupProgress() {
        // The progress view gets 48 dp on each side. The placeholders then take another 8 dp on
        // each side so their labels keep a minimum gap.
        int sideMargin = ConvertUtils.dp2px(48);//两边的空间
        ivProgress.setMarginSpacing(sideMargin);

        int minSpaceWidth = ConvertUtils.dp2px(8);//每个文字至少留8dp
        sideMargin += minSpaceWidth;

        int screenWidth = ScreenUtils.getAppScreenWidth();
        float parentPadding = ResUtils.parseDimen(R.dimen.dp_15);
        // This gives the width left for the placeholders. Example: at one pixel per dp, a 360 px
        // screen with parentPadding 15 px and sideMargin 56 px leaves 360 - 30 - 112 = 218 px.
        screenWidth = (int) (screenWidth - 2 * parentPadding - 2 * sideMargin);

        // Four placeholders span three gaps, so the width is divided by 3. Continuing the example,
        // payload is 72 and the left margins come out as 56, 128, 200 and 272.
        int payload = screenWidth / 3;
        // The switch only picks which placeholder view to update. Every view gets the same
        // formula, i * payload + sideMargin.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0: {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView1.getLayoutParams();
                    layoutParams.leftMargin = i * payload + sideMargin;
                    ivPlaceholderView1.setLayoutParams(layoutParams);
                }
                break;
                case 1: {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView2.getLayoutParams();
                    layoutParams.leftMargin = i * payload + sideMargin;
                    ivPlaceholderView2.setLayoutParams(layoutParams);
                }
                break;
                case 2: {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView3.getLayoutParams();
                    layoutParams.leftMargin = i * payload + sideMargin;
                    ivPlaceholderView3.setLayoutParams(layoutParams);
                }
                break;
                case 3: {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView4.getLayoutParams();
                    layoutParams.leftMargin = i * payload + sideMargin;
                    ivPlaceholderView4.setLayoutParams(layoutParams);
                }
                break;
            }
        }
    }

    /**
     * just load html
     */
    private void loadHTML(String json) {
        // Non-empty text goes through HTMLUtils.parseText and is loaded with a fixed base URL,
        // which relative references in the HTML resolve against. Null or empty text hides the
        // whole expandable area instead.
        if (!EmptyUtils.isEmpty(json)) {
            ivWebView.loadDataWithBaseURL("https://c.study-portal.example/", HTMLUtils.parseText(json), "text/html", "utf-8", null);
        } else {
            ivExpandLayout.setVisibility(View.GONE);//隐藏
        }
    }

    /**
     * The collapsed height limit for the introduction. It is 0 until the runnable posted by
     * loadLogic sets it, and onReAfter compares against it.
     */
    private int courseIntroductionMaxHeight = 0;

    /**
     * Each call resets the layout to collapsed with the "展开" label and down arrow. A reload after
     * a class switch therefore starts collapsed.
     */
    private void setupIntroductionExpand(int height) {
        courseIntroductionMaxHeight = height;
        ivExpandLayout.setStartHeight(height);
        ivExpandLayout.setExpand(false);//默认收缩
        ivLoadMoreButton.setText("展开");
        ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_bottom, 0);
    }

    private void setupFunctionList() {
        //功能列表适配
        ivCourseFunctionList.setLayoutManager(new GridLayoutManager(this, 5));
        int spaceH = (int) ResUtils.parseDimen(R.dimen.dp_25);
        int spaceV = (int) ResUtils.parseDimen(R.dimen.dp_20);
        ivCourseFunctionList.addItemDecoration(new GridSpacingItemDecoration(5, 0, spaceH, spaceV, true, true, false));
        // With nested scrolling off, the grid does not scroll by itself, and the surrounding
        // ivScroll scrolls the whole page.
        ivCourseFunctionList.setNestedScrollingEnabled(false);
        ivCourseFunctionList.setHasFixedSize(true);
        ivCourseFunctionList.setAdapter(getFunctionListAdapter());

    }

    private CourseStudyDetailFunctionListAdapter functionListAdapter;

    /**
     * Created lazily on first use, which is setupFunctionList in onInit. The setList call in start
     * then fills that same instance.
     */
    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        if (functionListAdapter == null) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Ids 1, 2, 3, 4, 6, 7 and 9 open their pages. Ids 5, 8 and 10 from
                    // loadFunctions fall through to the toast. Id "2" opens the same task page as
                    // the bottom button but skips the studyStatus check.
                    ETFunction function = getFunctionListAdapter().getItem(position);
                    String functionId = function.id;
                    if (functionId.equals("2")) {//任务
                        StartManager.actionStartCoursePlanStudyTask(getCurrentIdInfo());
                    } else if (functionId.equals("1")) {//公告
                        StartManager.actionStartCoursePlanStudyAnnouncement(getCurrentIdInfo());
                    } else if (functionId.equals("3")) {//资料
                        StartManager.actionStartCoursePlanStudyResources(getCurrentIdInfo());
                    }
                    else if (functionId.equals("7")) {//作业
                           StartManager.actionStartWorkList(getCurrentIdInfo());
                    }else if (functionId.equals("6")) {//讨论
                        StartManager.actionStudyDiscuss(getCurrentIdInfo());
                    }else if (functionId.equals("4")) {//写故事
                        StartManager.actionStartPxStoryList2(getCurrentIdInfo(),true);
                    }else if(functionId.equals("9")){//签到
                        //进入签到列表页
                        StartManager.actionStartSignList(getCurrentIdInfo());
                    }else {
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }
                }
            });
        }
        return functionListAdapter;
    }

    /**
     * bool is the current expanded state, not the target state. true collapses and shows "展开" with
     * a down arrow; false expands and shows "收起" with an up arrow.
     */
    private void setContentExpand(boolean bool) {
        if (bool) {
            ivExpandLayout.collapse();//收起
            ivLoadMoreButton.setText("展开");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_bottom, 0);
        } else {
            ivExpandLayout.expand();//展开
            ivLoadMoreButton.setText("收起");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
        }
    }

    /**
     * These ids must match the ones tested in the item click listener, or an entry will show the
     * toast instead of opening a page.
     */
    private List<ETFunction> loadFunctions() {
        List<ETFunction> functions = new ArrayList<>();
        functions.add(new ETFunction("1", "公告", R.drawable.ic_course_study_detail_function_gg));
        functions.add(new ETFunction("2", "任务", R.drawable.ic_course_study_detail_function_rw));
        functions.add(new ETFunction("3", "资料", R.drawable.ic_course_study_detail_function_zl));
        functions.add(new ETFunction("4", "写故事", R.drawable.ic_course_study_detail_function_xgs));
        functions.add(new ETFunction("5", "活动", R.drawable.ic_course_study_detail_function_hd));
        functions.add(new ETFunction("6", "讨论", R.drawable.ic_course_study_detail_function_tl));
        functions.add(new ETFunction("7", "作业", R.drawable.ic_course_study_detail_function_zy));
        functions.add(new ETFunction("8", "考试", R.drawable.ic_course_study_detail_function_ks));
        functions.add(new ETFunction("9", "签到", R.drawable.ic_course_study_detail_function_qd));
        functions.add(new ETFunction("10", "证书", R.drawable.ic_course_study_detail_function_zs));
        return functions;
    }

    /**
     * The bottom button and progress labels update at once. The height calculation is posted to
     * ivTopContainer so it runs after the new title and class text have been laid out. loadHTML
     * runs after setupIntroductionExpand, so the limit is set before the web view reports its
     * height.
     */
    private void loadLogic(ETPlanCourse response) {
        setTitle(EmptyUtils.ifNullOrEmpty(response.planName));//计划名
        ivCurrentStudyClass.setText(EmptyUtils.ifNullOrEmpty(response.className));//当前班级名

        // This also writes planStatus into currentPlanInfo.studyStatus, which the bottom button's
        // click handler checks.
        setBottomButtonStyleByEnrollStatus(response.planStatus);//底部按钮展示 状态
        parsePlanProgress(response.stageMap);//计划时间进度
        ivTopContainer.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: " + Thread.currentThread());
                int height = SizeUtils.getMeasuredHeight(ivTopContainer);
                // Example: screen 1920, top 700, title 150, bottom button 150, expand row 120 and
                // status bar 60 give 1920 - 700 - 150 - 150 - 120 + 60 = 860 px as the collapsed
                // limit.
                courseIntroductionMaxHeight = screenHeight - height
                        - titleHeight - bottomButtonHeight - expandHeight + StatusBarUtils.getStatusBarHeight(CoursePlanStudyHomeActivity.this);
                Log.d(TAG, "start: titleHeight = " + titleHeight);
                Log.d(TAG, "start: expandHeight = " + expandHeight);
                Log.d(TAG, "start: topHeight = " + height);
                Log.d(TAG, "start: screenHeight = " + screenHeight);
                Log.d(TAG, "start: bottomButtonHeight = " + bottomButtonHeight);
                Log.d(TAG, "start: courseIntroductionMaxHeight = " + courseIntroductionMaxHeight);
                setupIntroductionExpand(courseIntroductionMaxHeight);
                //设置课程介绍H5的内容最大高度,超过了最大高度，自动隐藏状态。
                loadHTML(response.trainingIntroduction);
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentPlanInfo;
    }


    /**
     * 获取计划学习页
     */
    private void networkLoadCourseStudyDetail() {
        // Builds the request from the current user and currentPlanInfo's planId and classId. This
        // is why onMessageEvent updates classId before calling here.
        ETRQCommonCourse bean = new ETRQCommonCourse();
        bean.userId = UserManager.getInstance().getCurrentUserId();
        bean.planId = getCurrentIdInfo().planId;
        bean.classId = getCurrentIdInfo().classId;

        // On success the whole page is rebuilt through loadLogic. onError and onFail do nothing,
        // so the screen keeps what it showed before.
        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanStudyDetail(HttpRequestUtils.body(bean)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<ETPlanCourse>() {
                    @Override
                    public void onSuccess(ETPlanCourse response) {
                        loadLogic(response);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {

                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    /**
     * 获取计划学习页
     */
    private void networkLoadCourseStudyDetailResume() {
        // Sends the same request as networkLoadCourseStudyDetail, but a successful response only
        // updates the bottom button and studyStatus. A null response leaves both unchanged.
        ETRQCommonCourse bean = new ETRQCommonCourse();
        bean.userId = UserManager.getInstance().getCurrentUserId();
        bean.planId = getCurrentIdInfo().planId;
        bean.classId = getCurrentIdInfo().classId;

        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanStudyDetail(HttpRequestUtils.body(bean)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<ETPlanCourse>() {
                    @Override
                    public void onSuccess(ETPlanCourse response) {
                        if(response!=null){
                            setBottomButtonStyleByEnrollStatus(response.planStatus);//底部按钮展示 状态
                        }

                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
    }

    /**
     * 解析计划进度
     */
    private void parsePlanProgress(Map<String, String> map) {
        // All stage keys are joined into one string in the map's iteration order. The switches
        // below match that joined string, not a single key.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("");
        for (String key : map.keySet()) {
            keyBuilder.append(key);
        }
        int i = 0;
        StringBuilder valBuilder = new StringBuilder();
        valBuilder.append("");
        // The values are joined with a newline between them and none after the last. Example:
        // {"2": "A", "3": "B"}, iterated in that order, gives key "23" and value "A\nB". An empty
        // map gives "" and "".
        for (String val : map.values()) {
            valBuilder.append(val);
            if (i != map.size() - 1) {
                valBuilder.append("\n");
            }
            i++;
        }
        String value = valBuilder.toString();
        String key = keyBuilder.toString();
        modifyProgressDesView(key, value);//进度描述与箭头
        modifyProgressView(key);//点亮时间字样
    }

    /**
     * Passes the joined key to the progress view. It then colours the active stage labels
     * colorFC3F33 in bold and the others color888888 in normal weight. "23" highlights labels 2
     * and 3. Any other key, including "", is treated like "1".
     */
    private void modifyProgressView(String status) {
        ivProgress.setStatus(status);
        switch (status) {
            case "1": {
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            break;
            case "2": {
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            break;
            case "3": {
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            break;
            case "4": {
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            break;
            case "23": {
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            break;
            default: {
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            break;
        }
    }

    /**
     * @param status 进度状态
     * @param value  进度描述
     */
    private void modifyProgressDesView(String status, String value) {
        //进度描述文本
        ivSignUpTime.setText(value);
        // The description and its arrow are shown only when the joined text is non-empty, and they
        // are hidden together.
        if (EmptyUtils.isNotNullAndEmpty(value)) {
            ivSignUpTime.setVisibility(View.VISIBLE);
            ivPlanProgressArrow.setVisibility(View.VISIBLE);
        } else {
            ivSignUpTime.setVisibility(View.GONE);
            ivPlanProgressArrow.setVisibility(View.GONE);
        }
        //箭头位置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlanProgressArrow.getLayoutParams();
        // Constraining both sides of the arrow to the same label centres it under that label. "23"
        // points at label 3, and any unknown key falls back to label 1.
        switch (status) {
            case "1":
                layoutParams.leftToLeft = R.id.iv_progress_text_1;
                layoutParams.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "2":
                layoutParams.leftToLeft = R.id.iv_progress_text_2;
                layoutParams.rightToRight = R.id.iv_progress_text_2;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "3":
                layoutParams.leftToLeft = R.id.iv_progress_text_3;
                layoutParams.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "4":
                layoutParams.leftToLeft = R.id.iv_progress_text_4;
                layoutParams.rightToRight = R.id.iv_progress_text_4;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            case "23":
                layoutParams.leftToLeft = R.id.iv_progress_text_3;
                layoutParams.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
            default:
                layoutParams.leftToLeft = R.id.iv_progress_text_1;
                layoutParams.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(layoutParams);
                break;
        }
    }

    private void setBottomButtonStyleByEnrollStatus(int planStatus) {
        // The status is stored both in CourseManager and in the shared currentPlanInfo. The bottom
        // button's click handler reads the copy in currentPlanInfo.
        CourseManager.getInstance().setCurrentCourseStudyStatus(planStatus);
        getCurrentIdInfo().studyStatus = planStatus;
        // Values other than 1, 2 and 3 change no text or colours, so the button keeps whatever it
        // showed before.
        switch (planStatus) {
            case 1: {//未学习
                ivBottomButton.setText("开始学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                // The gradient flag and colours are set directly on the view, and invalidate makes
                // it redraw with them.
                ivBottomButton.invalidate();
            }
            break;
            case 2: {//学习中
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
            }
            break;
            case 3: {//已结束
                ivBottomButton.setText("本计划已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                // Turning the gradient off leaves the button without the red or green gradient
                // used by the two active states.
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
            }
            break;
        }
        // The button becomes visible after the first response whatever the status is, including
        // values the switch does not handle.
        ivBottomButton.setVisibility(View.VISIBLE);
    }

}
