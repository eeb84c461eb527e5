/*
 * Shows a course's descriptive sections in a collapsible web view inside a detail activity. start
 * requests the course detail with ids taken from the host activity's OnIdListener. The response's
 * introduction, summary, harvest and applyCrowd texts are wrapped in styled HTML, or else the
 * shared ErrorHandling shows its empty, fail or error cover. When the web view reports that its
 * page has loaded, its height is read after a short delay and passed to the UMExpandLayout, whose
 * callback decides whether the expand/collapse button appears. minHeight is set once in
 * setupIntroductionExpand and serves as both the layout's collapsed height and the callback's
 * threshold.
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

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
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
import com.taltalio.module_course.page.CourseJpDetailActivity;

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

import java.util.concurrent.TimeUnit;

/**
 * wt课程 - 简介页
 */
public class CourseJPIntroductionFragment extends BaseLazyFragment {

    private static final String TAG = "CourseIntroductionFragment";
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
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    /**
     * Collapsed height of the expand layout, and also the content height at or above which the
     * expand button is shown: the host activity's error-handling height minus dp_50.
     */
    private int minHeight;
    /**
     * Host activity, cast in onAttach; it supplies the course id, source and class id for every
     * detail request, retries included.
     */
    private OnIdListener onIdListener;
    /**
     * Swaps ivContentContainer for the empty, error or fail cover, or restores the content when a
     * load succeeds.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnIdListener, or this cast throws ClassCastException
        // during attach.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_introduction;
    }

    @Override
    protected void onInit() {
        // Both setup steps cast the activity to CourseJpDetailActivity to read its error-handling
        // height, so the fragment only works inside that activity.
        setupErrorHandling();
        setupIntroductionExpand();
    }

    @Override
    protected void onListener() {
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is passed in, so setContentExpand toggles it: an expanded
                // layout collapses and a collapsed one expands.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });
        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int last, int now) {
                // With minHeight 850, a reported height of 900 shows the button and refreshes the
                // layout's start height, while 600 hides the button.
                if (now >= minHeight) {
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                } else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                // The layout starts INVISIBLE in setupIntroductionExpand and is revealed here
                // after each re-measure, whichever branch ran.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });
        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // Without an activity there is no lifecycle to bind the subscription to, so the
                // measurement is skipped.
                if (getActivity() == null) return;
                // Reads the web view height 200 ms after the load finishes; the inner Observable
                // emits once and never completes, and AutoDispose disposes the chain at the
                // activity's ON_DESTROY.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<Long, ObservableSource<Integer>>() {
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
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.
                                from(getActivity(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull Integer integer) {
                                Log.d(TAG, "onNext: measuredHeight2 " + integer);
                                // observeOn puts this call on the main thread, so the expand
                                // layout is resized from the UI thread.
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
    }

    @Override
    protected void start() {
        // Fires the detail request; the same method is also the retry action of the error covers.
        networkCourseDetailByCourseId();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Tapping a cover's common image/text re-runs the detail request with the same ids.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView curImageView, TextView curTextView) {
                networkCourseDetailByCourseId();
            }
        });

        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // Each cover is inflated with its root view resized to the host activity's error-handling
        // height, then registered under its layout constant.
        int errorHandlingHeight = ((CourseJpDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);

        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
    }

    private void networkCourseDetailByCourseId() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        // The request always carries courseId and source (as whereJoin); classId is added only
        // when source is 2.
        etrqCommonCourse.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        etrqCommonCourse.whereJoin = getOnIdListener().getCurrentIdInfo().source;
        if (getOnIdListener().getCurrentIdInfo().source == 2) {
            etrqCommonCourse.classId = getOnIdListener().getCurrentIdInfo().classId;
        }

        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETWtCourse>() {
            @Override
            public void onSuccess(ETWtCourse data) {
                // Builds the page from a style that caps image width at 100%, a body with the base
                // text style, and then one heading plus paragraph for each non-empty field in the
                // fixed order introduction, summary, harvest, applyCrowd. If only summary and
                // applyCrowd are set, the page has two sections: 课程概述, then 适应人群.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<head><style>img{  max-width:100%;height:auto}</style></head>");
                stringBuilder.append("<body style=\"font-size:13px;color:#666666;line-height:20px; margin-top:10px;\">");
                //简介
                if (EmptyUtils.isNotNullAndEmpty(data.introduction)) {
                    String introductionHTML = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + data.introduction + "</p>";
                    stringBuilder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">课程简介</p>").append(introductionHTML);
                }
                //概述
                if (EmptyUtils.isNotNullAndEmpty(data.summary)) {
                    String summaryHTML = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + data.summary + "</p>";
                    stringBuilder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">课程概述</p>").append(summaryHTML);
                }

                //目标
                if (EmptyUtils.isNotNullAndEmpty(data.harvest)) {
                    String harvestHTML = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + data.harvest + "</p>";
                    stringBuilder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">课程目标</p>").append(harvestHTML);
                }

                //适应人群
                if (EmptyUtils.isNotNullAndEmpty(data.applyCrowd)) {
                    String applyCrowdHTML = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + data.applyCrowd + "</p>";
                    stringBuilder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">适应人群</p>").append(applyCrowdHTML);
                }
                stringBuilder.append("</body></head>");

                String s = stringBuilder.toString();
                // The empty cover is shown only when all four fields are null or empty; a single
                // non-empty field is enough to load the content.
                if (EmptyUtils.isNullOrEmpty(data.introduction) && EmptyUtils.isNullOrEmpty(data.summary)
                        && EmptyUtils.isNullOrEmpty(data.harvest) && EmptyUtils.isNullOrEmpty(data.applyCrowd)) {
                    errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
                } else {
                    errorHandling.loadSuccess();
                    loadHTML(s);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A server-reported failure gets the fail cover and a thrown error gets the error
                // cover; the codes and messages are not used.
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int errType, String errMsg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    private void loadHTML(String content) {
        // Empty content hides the expand layout instead of loading a page.
        if (EmptyUtils.isNotNullAndEmpty(content)) {
            ivWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
            Log.e("---", HTMLUtils.parseText(content));
        } else {
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    private void setupIntroductionExpand() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // With an error-handling height of 1000 px and dp_50 resolving to 150 px, minHeight is 850
        // px.
        minHeight = (int) (((CourseJpDetailActivity) getActivity()).getErrorHandlingHeight() - ResUtils.parseDimen(R.dimen.dp_50));
        // Stays INVISIBLE until the first onReAfter callback decides on the button and shows it.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        ivExpandLayout.setStartHeight(minHeight);
        // Starts collapsed, so the first button tap expands.
        ivExpandLayout.setExpand(false);
    }

    private void setContentExpand(boolean isExpand) {
        // The button text and arrow show the next action: after collapsing, 展开 with the bottom
        // arrow; after expanding, 收起 with the top arrow.
        if (isExpand) {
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
