/*
 * Shows a course's introduction and teacher list in a lazily loaded fragment. start requests the
 * course by the id from the host activity, and the summary and description are wrapped into styled
 * HTML and loaded into the web view. Once the page loads, its height is read after a short delay
 * and passed to the expand layout, whose re-measure callback decides whether the expand toggle
 * shows and then fills the teacher list. The counter i is shared by the HTML step and the teacher
 * step; each bumps it when its part is empty, and the empty cover appears only when both are
 * empty. Request failures and errors show covers whose click retries the request.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.TeacherListAdapter2;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description: 兴趣班课程详情 - 课程介绍
 */
public class CourseInterestIntroductionFragment extends BaseLazyFragment {

    private static final String TAG = "CourseIntroductionFragment";

    /**
     * Created on first use by getTeacherListAdapter, so setup and later data loads share one
     * instance.
     */
    private TeacherListAdapter2 teacherListAdapter;
    /**
     * Swaps the content container for the empty, error or fail cover, or restores the content on
     * success.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Collapsed height of the introduction in pixels, set to 200dp in setupIntroductionExpand; a
     * measured page at least this tall gets the expand toggle.
     */
    private int minHeight;
    /**
     * Last course returned by the request; loadTeacherData reads its teacher list, so it must be
     * set before the expand callback fires.
     */
    private ETInterestCourse currentInterestCourse;
    /**
     * Count of empty sections for the current response: reset to 0 per response, +1 when there is
     * no summary or description, +1 when there are no teachers.
     */
    private int i = 0;

    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_teacher_list)
    RecyclerView ivTeacherList;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_teacher_list_placeholder)
    View ivTeacherListPlaceholder;
    @BindView(R2.id.iv_teacher_list_title)
    TextView ivTeacherListTitle;
    /**
     * Host activity cast at attach time; it supplies the course id for every request.
     */
    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        onIdListener = (OnIdListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_introduction;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupIntroductionExpand();
        setupTeacherList();
    }

    @Override
    protected void onListener() {
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current state so that an expanded layout collapses and a collapsed
                // one expands.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });
        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            // Runs after the expand layout re-measures with the page height. For example, at
            // density 3, minHeight is 600px: a 900px page shows the toggle, a 400px page hides it.
            @Override
            public void onReAfter(int width, int height) {
                if (height >=minHeight){
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    // Only tall content needs the collapsed start height applied; short content
                    // stays at its natural height.
                    ivExpandLayout.updateViewStartHeight();
                }else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                ivExpandLayout.setVisibility(View.VISIBLE);
                // The teacher list and the final success or empty state are decided only after the
                // introduction is measured, so the i count from the HTML step is already in place.
                loadTeacherData();
            }
        });
        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // The fragment may be detached by the time the page finishes, and the lifecycle
                // scope below needs an activity.
                if (getActivity() == null) {
                    return;
                }
                //开启延时 0.2s 在新线程去获取webview高度 并返回到主线程去重置高度
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<Long, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Long aLong) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                        // Read 200 ms after the load finishes, off the main
                                        // thread, so the page has had time to lay out before its
                                        // height is taken.
                                        int measuredHeight = ivWebView.getHeight();
                                        Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                        // Emits one height and never completes; the chain ends
                                        // when the activity is destroyed.
                                        emitter.onNext(measuredHeight);
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                                .from(getActivity(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer measuredHeight) {
                                Log.d(TAG, "onNext: measuredHeight2 " + measuredHeight);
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
    }

    @Override
    protected void start() {
        networkInterestCourseDetailByCategoryId();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Covers replace the content container, and a click on any cover's icon or text repeats
        // the request.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView tvText) {
                networkInterestCourseDetailByCategoryId();
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // The host must be CourseInterestDetailActivity; its reported height is given to every
        // cover so all three fill the same area.
        int resetHeight = ((CourseInterestDetailActivity) getActivity()).getErrorHandlingHeight();
        View layoutEmpty = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, resetHeight);
        View layoutError = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, resetHeight);
        View layoutFail = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, resetHeight);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, layoutEmpty);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, layoutError);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, layoutFail);
    }

    /**
     * 加载老师数据
     */
    private void loadTeacherData() {
        // A list that is null or empty counts as no teachers.
        if (EmptyUtils.isNotNull(currentInterestCourse.courseTeacherVoList) && currentInterestCourse.courseTeacherVoList.size() > 0) {
            ivTeacherListPlaceholder.setVisibility(View.VISIBLE);
            ivTeacherListTitle.setVisibility(View.VISIBLE);
            setTeacherListData(currentInterestCourse.courseTeacherVoList);
        } else {
            ivTeacherListPlaceholder.setVisibility(View.GONE);
            ivTeacherListTitle.setVisibility(View.GONE);
            // Marks the teacher section as empty in the shared count.
            i++;
        }
        // Both sections empty (i == 2) shows the empty cover. For example, no summary or
        // description (i becomes 1) and no teachers (i becomes 2) gives the empty cover, while
        // content with no teachers stops at 1 and loads successfully.
        if (i == 2) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else {
            errorHandling.loadSuccess();

        }
    }

    private void networkInterestCourseDetailByCategoryId() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // Reads the id from the host each time, so a retry uses the host's current id.
        request.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        request.userId = UserManager.getInstance().getCurrentUserId();
        // onSuccess hands the data on for HTML building; onFail shows the fail cover and onError
        // the error cover, each carrying the code and message.
        Api.subscribeResponse(ApiService.getApiTraining().loadCourseIntroductionByCourseId(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETInterestCourse>() {

            @Override
            public void onSuccess(ETInterestCourse data) {
                loadCourseIntroductionLogic(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable throwable, int code, String errorMessage) {
                errorHandling.loadFail(new ETErrorHandlingInfo(code, errorMessage), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * 设置老师列表数据
     *
     * @param list Data
     */
    private void setTeacherListData(List<ETTeacher> list) {
        // Replaces the adapter's whole list with the course's teachers.
        getTeacherListAdapter().setList(list);
    }

    /**
     * 处理课程信息
     *
     * @param interestCourse interestCourse
     */
    private void loadCourseIntroductionLogic(ETInterestCourse interestCourse) {
        // A success with no body is treated like a failure so the retry cover appears.
        if (interestCourse == null) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            return;
        }
        // Stored before any HTML load, since the later expand callback reads the teachers from it.
        currentInterestCourse = interestCourse;
        StringBuilder stringBuilder = new StringBuilder();
        // Limits images to the page width so the measured height matches what is shown.
        stringBuilder.append("<head><style>img{  max-width:100%;height:auto}</style></head>");
        stringBuilder.append("<body style=\"font-size:13px;color:#666666;line-height:20px; margin-top:10px;\">");
        // Each section gets a heading and a paragraph only when its text is neither null nor
        // empty; the text goes into the markup as given.
        if (EmptyUtils.isNotNullAndEmpty(interestCourse.courseSummary)) {
            String infoTip = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + interestCourse.courseSummary + "</p>";
            stringBuilder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">课程概述</p>");
            stringBuilder.append(infoTip);
        }
        if (EmptyUtils.isNotNullAndEmpty(interestCourse.courseDesc)) {
            String content = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + interestCourse.courseDesc + "</p>";
            stringBuilder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">课程介绍</p>");
            stringBuilder.append(content);
        }

        stringBuilder.append("</body>");
        String html = stringBuilder.toString();
        // Reset here so that counts from an earlier response do not add up across retries.
        i = 0;
        // With content, the rest of the flow goes through the page load, the height read and
        // onReAfter.
        if (EmptyUtils.isNotNullAndEmpty(interestCourse.courseSummary) || EmptyUtils.isNotNullAndEmpty(interestCourse.courseDesc)) {
            loadHTML(html);
        } else {
            i++;
            // No page is loaded, so onReAfter never runs: the empty introduction and its toggle are
            // hidden and the teacher part is finished here.
            ivExpandLayout.setVisibility(View.GONE);
            ivLoadMoreButtonContainer.setVisibility(View.GONE);
            loadTeacherData();
        }
    }

    /**
     * 加载WebView
     *
     * @param updateInformation updateInformation
     */
    private void loadHTML(String updateInformation) {
        // The text is passed through HTMLUtils.parseText before it is loaded.
        if (EmptyUtils.isNotNullAndEmpty(updateInformation)) {
            ivWebView.loadDataWithBaseURL("", HTMLUtils.parseText(updateInformation), "text/html", "utf-8", null);
            Log.e("---", HTMLUtils.parseText(updateInformation));
        } else {
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    private void setupIntroductionExpand() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // 200dp converted to pixels on the current device, the threshold compared in onReAfter.
        minHeight = ConvertUtils.dp2px(200);
        // INVISIBLE keeps the layout measurable but hidden until onReAfter shows it or the
        // no-content path hides it.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        // Starts collapsed at minHeight, so the first toggle tap expands.
        ivExpandLayout.setStartHeight(minHeight);
        ivExpandLayout.setExpand(false);
    }

    private void setupTeacherList() {
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spacing of 40dp between teacher rows.
        ivTeacherList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_40), 1, 0, false));
        // Lets the outer scroll view handle scrolling, since the list sits inside it.
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    private TeacherListAdapter2 getTeacherListAdapter() {
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter2(R.layout.item_teacher_2);
        }
        return teacherListAdapter;
    }

    private void setContentExpand(boolean expand) {
        // Also updates the button label and its arrow to offer the opposite action next time.
        if (expand) {
            ivExpandLayout.collapse();
            ivLoadMoreButton.setText("展开");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_bottom, 0);
        } else {
            ivExpandLayout.expand();
            ivLoadMoreButton.setText("收起");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
        }
    }
}
