/*
 * Shows a course's study home page: a five-column grid of function entries, the current class, a
 * bottom study button whose text and colours follow a status code, and a collapsible HTML
 * introduction. start fills the grid and requests the course detail. The reply goes to loadLogic,
 * which computes the collapsed introduction height after a posted delay and loads the HTML. The
 * web view's load-finish callback then passes the content height to the expand layout, and its
 * onReAfter callback decides whether the expand toggle is shown. Later resumes refetch only the
 * status, and a class-switch event from EventBus stores the new classId and reloads the full
 * detail.
 */
package com.taltalio.module_study.page;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETInterestCourse;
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
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.adapter.CourseStudyDetailFunctionListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseInterestStudyHomeActivity extends CommonTitleActivity implements OnIdListener {

    private static final String TAG = "CourseStudyDetailActivity";
    /**
     * Set from the "current_id_info" intent extra by the generated injector. Launches, requests
     * and status updates all read or write it through getCurrentIdInfo.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_switch_class_button)
    RoundTextView ivSwitchClassButton;

    @BindView(R2.id.iv_current_study_class_hint)
    TextView ivCurrentStudyClassHint;
    @BindView(R2.id.iv_current_study_class)
    TextView ivCurrentStudyClass;

    @BindView(R2.id.iv_course_function_list)
    RecyclerView ivCourseFunctionList;
    private CourseStudyDetailFunctionListAdapter functionListAdapter;

    @BindView(R2.id.iv_webView)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;

    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    @BindView(R2.id.iv_top_container)
    ConstraintLayout ivTopContainer;
    @BindView(R2.id.iv_placeholder_linear)
    View ivPlaceholderLinear;
    /**
     * Measured once in onInit, except screenHeight, which comes from ScreenUtils. loadLogic's
     * posted runnable combines them into the collapsed introduction height.
     */
    private int bottomButtonHeight, expandHeight, titleHeight, screenHeight;
    /**
     * Holds a class taken from a switch event or from the last full detail reply. While it is null
     * or empty, the full request falls back to currentIdInfo.classId.
     */
    String classId = "";

    //课程介绍在收起状态下的最大高度
    private int courseIntroductionMaxHeight = 0;
    /**
     * Lets onResume skip a refetch on the first resume, because start has already sent the full
     * detail request by then.
     */
    private boolean isFirstLoad = true;
    @BindView(R2.id.iv_placeholder_class_container)
    FrameLayout ivPlaceholderClassContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_study_home;
    }

    @Override
    protected void setupTitle() {
    }

    /**
     * Measures the fixed-size views once for the later height arithmetic and registers with
     * EventBus. The introduction starts INVISIBLE until the expand layout reports its height.
     */
    @Override
    protected void onInit() {
        setupFunctionList();
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // INVISIBLE rather than GONE, so the layout keeps its space. onReAfter switches it to
        // VISIBLE once the heights are known.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        expandHeight = SizeUtils.getMeasuredHeight(ivLoadMoreButtonContainer);
        titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        screenHeight = ScreenUtils.getAppScreenHeight();
        // Paired with the unregister in onDestroy. onMessageEvent receives events only while the
        // activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        // Only statuses 1 and 2 launch the study flow. Status 3, whose button text says the period
        // has ended, and any other code make the tap do nothing.
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 1：未开始，2：学习中
                if (getCurrentIdInfo().studyStatus == 1 || getCurrentIdInfo().studyStatus == 2) {
                    StartManager.actionStartCourseStudy(getCurrentIdInfo());
                }
            }
        });

        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpand is the current state. Passing it to setContentExpand collapses an
                // expanded layout and expands a collapsed one.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });

        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int measuredHeight, int finalHeight) {
                // The toggle row appears only when the reported height reaches the collapsed
                // limit; shorter content is shown in full with the toggle GONE. For example, with
                // a limit of 900 px, a height of 1200 px shows the toggle and a height of 600 px
                // hides it.
                if (finalHeight >= courseIntroductionMaxHeight) {
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                } else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });

        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // Waits 200 ms after the page finishes loading before reading the web view's
                // height. It then passes that height to the expand layout through
                // reSetViewDimensions on the main thread. The subscription is disposed at
                // ON_DESTROY, so an emission after the activity is destroyed does not reach its
                // views.
                Observable.timer(200,TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(@NonNull Long aLong) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                                int measuredHeight = ivWebView.getHeight();
                                Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                emitter.onNext(measuredHeight);
                            }
                        });
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CourseInterestStudyHomeActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Integer integer) {
                                Log.d(TAG, "onNext: measuredHeight2 " + integer);
                                ivExpandLayout.reSetViewDimensions(integer);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        // Opens class switching for the current ids. onMessageEvent reacts to the PX_SWITCHING_END
        // event by reloading the page with the new class.
        ivSwitchClassButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionSwitchingClasses(getCurrentIdInfo());
            }
        });
    }

    @Override
    protected void start() {
        // Function entries are built locally and shown before the network reply arrives. The
        // detail request then fills the title, the class, the button and the introduction.
        getFunctionListAdapter().setList(loadFunctions());
        networkLoadCourseStudyDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag. Every later resume, such as returning from a page
        // opened here, refreshes the button status.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // Refetches only to restyle the bottom button. The title, class text and introduction
            // stay as they were.
            networkLoadCourseStudyDetailResume();
        }

    }

    /**
     * 根据报名状态设置底部按钮的样式
     *
     * @param status 状态
     */
    private void setBottomButtonStyleByEnrollStatus(int status) {
        // Stores the status in CourseManager and in currentIdInfo, so the bottom button's click
        // check and later launches see the same value as the drawn style.
        CourseManager.getInstance().setCurrentCourseStudyStatus(status);
        getCurrentIdInfo().studyStatus = status;
        // Statuses 1 and 2 get distinct gradients and status 3 a flat button. Any other value
        // keeps the previous text and colours, yet still makes the button visible below.
        switch (status) {
            case 1:
                ivBottomButton.setText("开始学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                // Requests a redraw after changing the gradient settings on the custom view.
                ivBottomButton.invalidate();
                break;
            case 2:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("本期学习已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
        }
        ivBottomButton.setVisibility(View.VISIBLE);
    }

    /**
     * 加载课程介绍html
     *
     * @param html html
     */
    private void loadHTML(String html) {
        // Non-empty HTML is passed through HTMLUtils.parseText and loaded against a fixed base
        // URL, against which relative references in the page resolve. Empty content hides the
        // whole introduction instead of loading a blank page.
        if (!EmptyUtils.isEmpty(html)) {
            ivWebView.loadDataWithBaseURL("https://c.courseweb.example/",
                    HTMLUtils.parseText(html),
                    "text/html",
                    "utf-8",
                    null);
        } else {
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置课程介绍收起时的高度并收起
     */
    private void setupIntroductionExpand(int height) {
        // Records the limit that onReAfter compares against and resets the layout to collapsed,
        // with the down arrow. Each full detail load therefore starts collapsed.
        courseIntroductionMaxHeight = height;
        ivExpandLayout.setStartHeight(height);
        ivExpandLayout.setExpand(false);
        ivLoadMoreButton.setText("展开");
        ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_home_title_red, 0);
    }

    private void setupFunctionList() {
        // Five columns, with spacing taken from the dp_25 and dp_20 dimens. Nested scrolling is
        // turned off, so the grid moves with the outer NestedScrollView instead of scrolling on
        // its own.
        ivCourseFunctionList.setLayoutManager(new GridLayoutManager(this, 5));
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(5, 0, (int) ResUtils.parseDimen(R.dimen.dp_25), (int) ResUtils.parseDimen(R.dimen.dp_20), true, true, false);
        ivCourseFunctionList.addItemDecoration(gridSpacingItemDecoration);
        ivCourseFunctionList.setNestedScrollingEnabled(false);
        ivCourseFunctionList.setHasFixedSize(true);
        ivCourseFunctionList.setAdapter(getFunctionListAdapter());
    }

    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        // Created lazily, so setupFunctionList and start share one instance.
        if (functionListAdapter == null) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETFunction function = getFunctionListAdapter().getItem(position);
                    String id = function.id;
                    // Ids 1, 2, 4 and 11 open their pages with the current id info. Every other
                    // id, including 5, shows the under-construction toast. Ids are compared as
                    // strings, matching the ids given in loadFunctions.
                    if (id.equals("1")) {
                        StartManager.actionStartCourseInterestStudyChapter(getCurrentIdInfo());
                    } else if (id.equals("2")) {
                        StartManager.actionStartCoursePlanStudyResources(getCurrentIdInfo());
                    } else if (id.equals("4")) {
                        StartManager.actionStudyDiscuss(getCurrentIdInfo());
                    } else if (id.equals("11")) {
                        StartManager.actionExamineActivity(getCurrentIdInfo());
                    } else if (id.equals("5")) {
                        ToastUtils.show("功能正在建设中，敬请期待");
                    } else {
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }

                }
            });
        }
        return functionListAdapter;
    }

    private void setContentExpand(boolean isExpand) {
        // Flips the state passed in and swaps the label and arrow to match the new state.
        if (isExpand) {
            ivExpandLayout.collapse();
            ivLoadMoreButton.setText("展开");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_home_title_red, 0);
        } else {
            ivExpandLayout.expand();
            ivLoadMoreButton.setText("收起");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top_home_title_red, 0);
        }
    }

    private List<ETFunction> loadFunctions() {
        // An entry is added only when UserAuthorityUtils.checkExist runs its callback for the key.
        // Every entry uses the same key. The call order sets the grid order, so id 11 sits third,
        // ahead of id 4.
        List<ETFunction> list = new ArrayList<>();
        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("1", "章节", R.drawable.ic_course_study_detail_function_zj)));
        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("2", "资料", R.drawable.ic_course_study_detail_function_zl)));

        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("11", "考核", R.drawable.ic_course_study_detail_function_kh)));
        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("4", "讨论", R.drawable.ic_course_study_detail_function_tl)));

        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("5", "调研", R.drawable.ic_course_study_detail_function_dy)));
        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("6", "签到", R.drawable.ic_course_study_detail_function_qd)));

        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("7", "作业", R.drawable.ic_course_study_detail_function_zy)));
        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("8", "考试", R.drawable.ic_course_study_detail_function_ks)));
        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("9", "反馈", R.drawable.ic_course_study_detail_function_fk)));
        UserAuthorityUtils.checkExist("PERMANENT", () -> list.add(new ETFunction("10", "评论", R.drawable.ic_course_study_detail_function_pl)));

        return list;
    }

    //加载课程详情
    private void loadLogic(ETInterestCourse item) {
        // Fills the header text, button style and classId from the reply right away. The height
        // arithmetic and HTML load go into a Runnable posted on the top container, which measures
        // that container when it runs.
        setTitle(EmptyUtils.ifNullOrEmpty(item.courseName));
        ivCurrentStudyClass.setText(EmptyUtils.ifNullOrEmpty(item.className));
        setBottomButtonStyleByEnrollStatus(item.courseStatus);
        // Remembering the class here means the next full reload sends this class and also writes
        // it back into currentIdInfo.
        classId = item.classId;
        ivTopContainer.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: " + Thread.currentThread());
                int topHeight = SizeUtils.getMeasuredHeight(ivTopContainer);
                // The collapsed height is the screen height minus the top block, title bar, bottom
                // button and toggle row, plus the status bar height. For example, 2000 - 600 - 150
                // - 120 - 80 + 60 gives 1110 px.
                courseIntroductionMaxHeight = screenHeight - topHeight - titleHeight - bottomButtonHeight - expandHeight + StatusBarUtils.getStatusBarHeight(CourseInterestStudyHomeActivity.this);
                Log.d(TAG, "start: titleHeight = " + titleHeight);
                Log.d(TAG, "start: expandHeight = " + expandHeight);
                Log.d(TAG, "start: topHeight = " + topHeight);
                Log.d(TAG, "start: screenHeight = " + screenHeight);
                Log.d(TAG, "start: bottomButtonHeight = " + bottomButtonHeight);
                Log.d(TAG, "start: courseIntroductionMaxHeight = " + courseIntroductionMaxHeight);
                // The limit is set before the HTML loads, so onReAfter compares the content height
                // against the new value and not a stale one.
                setupIntroductionExpand(courseIntroductionMaxHeight);
                loadHTML(item.courseDesc);
            }
        });
    }


    /**
     * 获取班级课程详情
     */
    private void networkLoadCourseStudyDetail() {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.userId = UserManager.getInstance().getCurrentUserId();
        param.courseId = getCurrentIdInfo().courseId;
        // A remembered or switched classId takes priority and is also copied into currentIdInfo,
        // which keeps later launches and resume reloads on that class. Otherwise the class from
        // the launch extras is sent.
        if (EmptyUtils.isNullOrEmpty(classId)) {
            param.classId = getCurrentIdInfo().classId;
        } else {
            param.classId = classId;
            getCurrentIdInfo().classId = classId;
        }
        // A loading dialog is passed in for the request. On success the whole reply goes to
        // loadLogic, while onError and onFail leave the screen unchanged.
        Api.subscribeResponse(ApiService.getApiTraining().loadCourseStudyDetailByCourseId(HttpRequestUtils.body(param))
                , this, getLoadingDialog(), new OnNetWorkResponse<ETInterestCourse>() {
                    @Override
                    public void onSuccess(ETInterestCourse data) {
                        loadLogic(data);
                    }

                    @Override
                    public void onError(Throwable t, int returnCode, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * 获取班级课程详情（Resume）
     */
    private void networkLoadCourseStudyDetailResume() {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.userId = UserManager.getInstance().getCurrentUserId();
        param.courseId = getCurrentIdInfo().courseId;
        // Always sends currentIdInfo.classId, which networkLoadCourseStudyDetail keeps in step
        // with the switched class. A null reply leaves the button untouched.
        param.classId = getCurrentIdInfo().classId;
        Api.subscribeResponse(ApiService.getApiTraining().loadCourseStudyDetailByCourseId(HttpRequestUtils.body(param))
                , this, getLoadingDialog(), new OnNetWorkResponse<ETInterestCourse>() {
                    @Override
                    public void onSuccess(ETInterestCourse data) {
                        if (data != null) {
                            setBottomButtonStyleByEnrollStatus(data.courseStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int returnCode, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETCourseClass> etEvent) {
        // Only PX_SWITCHING_END is handled; other codes are ignored. Setting classId first makes
        // networkLoadCourseStudyDetail send the new class and store it in currentIdInfo before the
        // full page reloads.
        switch (etEvent.code) {
            // 切换班级完成
            case EventCodeConstant.PX_SWITCHING_END:
                classId = etEvent.data.classId;
                networkLoadCourseStudyDetail();
                break;
        }
    }

    /**
     * Backs OnIdListener and every internal read of the ids. It returns the injected field, which
     * is null if the intent carried no "current_id_info" extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
