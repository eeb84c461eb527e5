/*
 * Shows a paged list of classes for the current course, lets the user switch to another one, and
 * lets them enroll in a further class from a sliding bottom panel. start shows a loading layout,
 * then networkLoadCourseList fetches page pageNum, and setCourseListData replaces or extends the
 * list and tags the row matching the current class. Tapping the switch button on an untagged row
 * posts that row through EventBus and finishes the activity. The title's "more" button loads the
 * enrollable classes into the panel, which showEnrollmentClassList slides open or shut. Its bottom
 * button enrolls in the selected class and then reloads page 1.
 */
package com.taltalio.module_px.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseDetailEnrollmentClassListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCourseClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxSwitchingClassesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnIdListener by handing out the injected currentIdInfo through getCurrentIdInfo.
 */
public class PxSwitchingClassesActivity extends CommonTitleActivity implements OnIdListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_switching_classes;
    }

    @BindView(R2.id.iv_list)
    RecyclerView ivList;

    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;

    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;

    @BindView(R2.id.iv_bottm_tv)
    TextView ivBottmTv;

    @BindView(R2.id.iv_select_class_container_2)
    LinearLayout ivSelectClassContainer2;

    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;

    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;

    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;

    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;

    /**
     * Filled by the router injector from the "current_id_info" intent extra. Every request builder
     * below dereferences it for courseId or classId, so it must be set before start runs.
     */
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_select_class_title_container)
    RelativeLayout ivSelectClassTitleContainer;

    /**
     * The 1-based page sent with the course list request. loadPage resets it to 1 and
     * loadPageForLoadMore increments it before requesting. A failed load more decrements it, so
     * the next attempt asks for the same page again.
     */
    private int pageNum = 1;

    private int statusBarHeight;//状态栏高度

    /**
     * The pixel distance the panel is translated by when it opens. It stays 0 until
     * measureSelectClassListContainerHeight runs, and an animation started before then moves
     * nothing.
     */
    private int selectClassListContainerHeight = 0;

    private PxSwitchingClassesAdapter courseWtListAdapter;

    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;

    /**
     * Flips only in onAnimationEnd, so during the 200 ms animation it still holds the state from
     * before the toggle.
     */
    private boolean isShowEnrollmentClass = false;//是否显示报名班级列表

    private boolean isAnimatingEnrollmentClass = false;

    private int titleContentHeight = 0;//标题总长度

    /**
     * Placeholder until initParameters replaces it with the measured height of ivBottomButton.
     */
    private int bottomButtonHeight = 1;//底部按钮高度

    private int screenHeight = 0;//屏幕高度

    /**
     * Lower bound for the panel height, set to 413dp in pixels by initParameters. For example, at
     * a density of 3 it is 1239 px.
     */
    private int minSelectClassListContainerHeight = 0;

    private int titleContentContainerHeight = 0;

    /**
     * errorHandling.loadFail(null, 1)---》没数据
     * errorHandling.loadFail(null, 3)---》加载中..
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Both adapters and the error handling are created here. The sizes read in initParameters are
     * first used only when enrollment data arrives, which is after onInit has finished.
     */
    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        setupCourseList();
        setupErrorHandling();
        setupSelectClassList();
        initParameters();
    }

    private void initParameters() {
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413);
        // Measured from the view itself, so the value depends on the button's layout at this point
        // rather than on a fixed dimension.
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void onListener() {
        // Keeps the container's child scroll offset in step with the NestedScrollView on each
        // scroll change.
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ivSelectClassContainer.setChildScrollY(scrollY);
            }
        });

        // The container's own close request goes through the same toggle, so isShowEnrollmentClass
        // stays consistent with the panel's position.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override
            public void close() {
                /**
                 * 关闭报名班级列表
                 */
                showEnrollmentClassList();
            }
        });

        // Both gestures go through networkLoadCourseList and differ only in isRefresh.
        // Pull-to-refresh restarts at page 1, and load more asks for the next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadPage();
            }
        });

        // The baffle is made visible only when the panel opens (see showEnrollmentClassList), so a
        // tap on it closes the panel.
        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnrollmentClassList();
            }
        });

        ivSelectClassCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnrollmentClassList();
            }
        });

        // Shows the bottom button before opening, because closing the panel hides it again. Data
        // already in the adapter is reused without a new request. Otherwise
        // networkLoadEnrollmentClass(true) loads the classes and opens the panel if any exist.
        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivBottomButton.setVisibility(View.VISIBLE);
                //判断是否有数据，如有则直接显示
                if (getEnrollmentClassListAdapter().getData().size() > 0) {
                    showEnrollmentClassList();
                } else {
                    networkLoadEnrollmentClass(true);
                }
            }
        });

        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a class is picked in the grid. Picking excludes full classes
                // through the item click listener in getEnrollmentClassListAdapter.
                if (EmptyUtils.isNotNull(getEnrollmentClassListAdapter().getSelectClass())) {
                    String classId = getEnrollmentClassListAdapter().getSelectClass().classId;
                    networkEnrollCourseClass(classId);
                }
            }
        });

    }

    /**
     * 报名班级课程
     */
    private void networkEnrollCourseClass(String classId) {
        // Sends the chosen classId together with the current user id and the course id taken from
        // currentIdInfo.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.classId = classId;
        rq.userId = UserManager.getInstance().getCurrentUserId();
        rq.courseId = getCurrentIdInfo().courseId;
        // Passes the activity's loading dialog to subscribeResponse for this request, unlike the
        // two list requests, which pass null.
        Api.subscribeResponse(ApiService.getApiTraining().enrollCourseClass(HttpRequestUtils.body(rq)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            // Each outcome calls the toggle exactly once. Only success then reloads page 1, so the
            // switch list reflects the new enrollment.
            @Override
            public void onSuccess(Integer data) {
                /**
                 * 关闭动画
                 */
                showEnrollmentClassList();
                /**
                 * 重新加载
                 */
                loadPage();
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
                showEnrollmentClassList();
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                ToastUtils.show(msg);
                showEnrollmentClassList();

            }
        });
    }

    /**
     * 展示或关闭报名班级列表
     */
    private void showEnrollmentClassList() {
        // Toggles the panel rather than setting a state, so callers must only invoke it when the
        // panel is in the state they want to flip. The flag flips only when the animation ends, so
        // a second call within the 200 ms is ignored.
        if (isAnimatingEnrollmentClass) {
            return;
        }
        isAnimatingEnrollmentClass = true;
        ValueAnimator valueAnimator;
        if (isShowEnrollmentClass) {
            // Closing animates from -height back to 0, and opening animates from 0 to -height. For
            // example, with a height of 1239, opening moves translationY from 0 to -1239 over 200
            // ms.
            valueAnimator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        }
        // Set before the animation starts and based on the pre-toggle state: the baffle appears
        // when opening and is removed at once when closing.
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取ValueAnimator提供的当前动画值
                float currentAnimationValue = (float) animation.getAnimatedValue();
                // Applies the interpolated offset to the container on every animation frame.
                ivSelectClassContainer.setTranslationY(currentAnimationValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after a close, because the flag has not flipped yet at this point. The
                // content is scrolled back to the top so the next open starts there, and the
                // bottom button is hidden.
                if (isShowEnrollmentClass) {
                    ivSelectClassContainer.scrollTo(0, 0);
                    ivBottomButton.setVisibility(View.GONE);
                }
                isShowEnrollmentClass = !isShowEnrollmentClass;
                // Releasing the lock here, rather than in start, is what makes calls made during
                // the animation return early.
                isAnimatingEnrollmentClass = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    /**
     * Creates the adapter lazily, so setupSelectClassList and the click handlers all share one
     * instance, whichever of them touches it first.
     */
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETClass data = getEnrollmentClassListAdapter().getItem(position);
                    // A full class shows a toast and leaves the current selection unchanged. Any
                    // other item, including a null one, becomes the selected position read by the
                    // bottom button.
                    if (EmptyUtils.isNotNull(data) && data.isFullPeople) {
                        ToastUtils.show("该班级已满员，请选择其他班级");
                    } else {
                        getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                    }
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    /**
     * 请求 报名班级
     */
    private void networkLoadEnrollmentClass(boolean isOpen) {
        // Only the course id is sent, and no loading dialog is passed.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTraining().loadEnrollmentClassByCourseId(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> data) {
                // A null body is treated as an empty list, so setSelectClassListData takes its "no
                // classes" branch.
                if (data == null) {
                    data = new ArrayList<>();
                }
                setSelectClassListData(data, isOpen);
            }

            @Override
            public void onFail(int code, String error) {
                // Failures are toasted only when the caller asked for the panel to open. No state
                // is changed, so the next tap on the more button requests again.
                if (isOpen) {
                    ToastUtils.show(error);
                }
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                if (isOpen) {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    private void setupSelectClassList() {
        // Lays the classes out in a 3-column grid whose spacing comes from the dp_5 and dp_10
        // dimension resources, without spacing above the first row.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        decoration.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(decoration);
        // With nested scrolling off, the grid scrolls only as part of the surrounding
        // NestedScrollView, whose offset is forwarded to the container in onListener.
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Puts the page container into its loading layout before requesting. A retry from the
        // error layout comes back through here as well.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        // Resets pageNum before requesting, so a refresh after several loads fetches page 1 again.
        pageNum = 1;
        networkLoadCourseList(true);
    }

    /**
     * 设置 报名班级 列表
     */
    private void setSelectClassListData(List<ETClass> data, boolean isOpen) {
        // The data is set before measuring, so the measured height includes the new items.
        getEnrollmentClassListAdapter().setList(data);
        // Measures even for an empty result, so selectClassListContainerHeight is refreshed on
        // every load.
        measureSelectClassListContainerHeight();
        if (isOpen) {
            if (data.size() > 0) {
                showEnrollmentClassList();
            } else {
                ivBottomButton.setVisibility(View.GONE);
                ToastUtils.show("当前课程暂无可选班级");
            }
        }
    }

    /**
     * 计算出选择班级列表容器的高度
     */
    private void measureSelectClassListContainerHeight() {
        // The container's natural height with its current content, which decides which of the
        // three cases below sizes the panel.
        int heightTotal = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        // Example: with screenHeight 2000, bottomButtonHeight 150 and statusBarHeight 80, a
        // measured 1900 is at least 1850. The height is then fixed at 2000 - 150 + 80 = 1930, with
        // a plain white background and a title padded for the status bar.
        if (heightTotal >= screenHeight - bottomButtonHeight) {// 选择班级的容器高度 大于等于 (屏幕高度 - 按钮高度)，把选择班级容器设置为 屏幕高度 - 按钮高度 + 状态栏高度
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = screenHeight - bottomButtonHeight + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
        } else if (heightTotal <= minSelectClassListContainerHeight) {//选择班级的容器高度 小于等于 默认最小高度时，设置为 默认最小高度
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = heightTotal;
        }
    }

    private void loadPageForLoadMore() {
        // Incremented before the request. networkLoadCourseList's failure callbacks undo this when
        // the load is not a refresh.
        pageNum++;
        networkLoadCourseList(false);
    }

    /**
     * 设置 异常状态页面
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // The retry action on the error layout reruns loadPageForFirst, which shows the loading
        // layout and requests page 1.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            /**
             * 点击刷新页面
             */
            @Override
            protected void onClickCommon(ImageView ivErrorImg, TextView ivErrorButton) {
                loadPageForFirst();
            }

            /**
             * 空数据提示
             */
            @Override
            protected String onEmptyHint() {
                return "您还没有学习的课程";
            }
        });
    }

    /**
     * 设置 课程list列表
     */
    private void setCourseListData(boolean isRefresh, List<ETCourseClass> data) {

        // An empty page on refresh clears the old rows, turns off load more and shows the "暂无课程"
        // empty layout. On load more, it only marks that there is no more data.
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getCourseWtListAdapter().setList(data);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // Tags each row whose classId equals the current class id, and the switch button
            // ignores tagged rows. For example, if the current class is "c2", only rows with
            // classId "c2" get istag set.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).classId.equals(getCurrentIdInfo().classId)) {
                    data.get(i).istag = true;
                }
            }
            // A refresh replaces the rows, turns load more back on (an empty refresh turns it off)
            // and hides the error layout. A load more appends the rows.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getCourseWtListAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getCourseWtListAdapter().addData(data);
            }
        }

    }

    /**
     * 设置 课程列表 界面
     */
    private void setupCourseList() {
        // Uses a vertical list whose item spacing comes from DGJReduceItemDecoration.
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setHasFixedSize(true);
        ivList.setAdapter(getCourseWtListAdapter());
    }

    private PxSwitchingClassesAdapter getCourseWtListAdapter() {
        if (courseWtListAdapter == null) {
            courseWtListAdapter = new PxSwitchingClassesAdapter(R.layout.item_px_switching_classes);
            // Registering the child id is what lets onItemChildClick fire for switching_button.
            courseWtListAdapter.addChildClickViewIds(R.id.switching_button);
            courseWtListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,int position) {
                    int id = view.getId();
                    if (id == R.id.switching_button) {
                        // Rows tagged as the current class do nothing. Any other row is posted
                        // with code PX_SWITCHING_END to EventBus subscribers, and the activity
                        // then finishes.
                        if (!getCourseWtListAdapter().getItem(position).istag) {
                            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PX_SWITCHING_END, getCourseWtListAdapter().getItem(position)));
                            finish();
                        }
                    }
                }
            });
            courseWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETCourseClass courseClass = getCourseWtListAdapter().getItem(position);

                }
            });
        }

        return courseWtListAdapter;
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false ends the footer's load-more state as unsuccessful.
     */
    private void finishLoadMore(boolean b) {
        ivRefresh.finishLoadMore(b);
    }


    /**
     * Ends the footer and marks that no further pages exist, so load more is not triggered again
     * until a refresh.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 请求后台 获取课程列表
     */
    private void networkLoadCourseList(final boolean isRefresh) {

        // Sends the course and class ids from currentIdInfo, the current user as studentId, and
        // the page number at the moment of the call.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = getCurrentIdInfo().courseId;
        rq.studentId = UserManager.getInstance().getCurrentUserId();
        rq.classId = getCurrentIdInfo().classId;
        rq.pageNum = pageNum;
        Api.subscribeResponse(ApiService.getApiTraining().getCourseClass(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<List<ETCourseClass>>() {
            @Override
            public void onSuccess(List<ETCourseClass> data) {
                // A null body is treated as an empty page, which on a refresh shows the empty
                // layout.
                if (!EmptyUtils.isNotNull(data)) {
                    data = new ArrayList<>();
                }
                setCourseListData(isRefresh, data);
            }

            @Override
            public void onFail(int code, String error) {
                // Load-more failures roll back pageNum and end the footer unsuccessfully. Refresh
                // failures reset pageNum to 1 and show the fail layout with the server's code and
                // message.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, error), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            // Same handling as onFail, except that a refresh shows the error layout built from the
            // transport code and message.
            @Override
            public void onError(Throwable t, int code, String msg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });

    }

    @Override
    protected void setupTitle() {
        // Titles the screen and turns the title's more button into a plain "+更多班级" text button by
        // clearing its compound drawables.
        setTitle("切换班级");
        finishLoadMore(true);
        setTitleMoreButtonVisibility(true);
        ivTitleMoreButton.setText("+更多班级");
        ivTitleMoreButton.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
