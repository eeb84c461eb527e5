/*
 * Fetches a training plan's introduction by plan id and builds an HTML page from up to four titled
 * sections. The page is shown in a WebView inside an expandable layout that starts collapsed at
 * 415dp. When the page finishes loading, the WebView's height is read after a 200 ms delay and
 * passed to the expand layout. That layout's callback shows the load-more button only when the
 * content reaches the collapsed height, and the button switches between expanded and collapsed,
 * changing its label and arrow. An empty result, a failure and an error each show a cover laid
 * over ivContentContainer, and tapping a cover repeats the request.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.CoursePlanDetailActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CoursePlanIntroductionFragment extends BaseLazyFragment {

    private static final String TAG = "CoursePlanIntroductionFragment";

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private OnIdListener onPlanListener;
    /**
     * The collapsed height in pixels, converted from 415dp in setupIntroductionExpand. It is also
     * the threshold for showing the load-more button.
     */
    private int minHeight;

    private ETCurrentIdInfo getCurrentPlanInfo() {
        // Returns null while no activity has been attached.
        return onPlanListener == null ? null : onPlanListener.getCurrentIdInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnIdListener, or this cast throws ClassCastException.
        onPlanListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_introduction;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupIntroductionExpand();
    }

    @Override
    protected void onListener() {
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes in the current state. setContentExpand collapses the layout when it is
                // expanded and expands it otherwise.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });

        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int oldHeight, int newHeight) {
                // If the new height is at least minHeight there is more content to reveal, so the
                // button is shown. Otherwise the button is hidden. Example at a density of 3:
                // minHeight is 1245px, so content 900px tall hides the button and content 2000px
                // tall shows it. In both cases the layout is made visible, which ends the
                // INVISIBLE state set in setupIntroductionExpand.
                if (newHeight >= minHeight) {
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
                // Returns early once the fragment is detached, because the activity is needed
                // below to build the AutoDispose scope.
                if (getActivity() == null) {
                    return;
                }
                // Waits 200 ms, reads the WebView's height, and delivers it on the main thread.
                // The subscription is disposed when the activity reaches ON_DESTROY, so a late
                // emission cannot reach views that have been torn down.
                Observable.timer(200, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Long aLong) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                int measuredHeight = ivWebView.getHeight();
                                Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                emitter.onNext(measuredHeight);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity(), Lifecycle.Event.ON_DESTROY))).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer measuredHeight) {
                        Log.d(TAG, "onNext: measuredHeight2 " + measuredHeight);
                        // The measured height is in pixels, the same unit as minHeight.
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
        networkCourseDetailByCourseId();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Covers are attached to ivContentContainer, not the scroll view. The retry callback sends
        // the introduction request again.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorInfoImage, TextView errorInfoButton) {
                networkCourseDetailByCourseId();
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    /**
     * 缺省页布局高度调整
     */
    private void resetErrorHandlingLayoutHeight() {
        // The host activity must be a CoursePlanDetailActivity for this cast to succeed. All three
        // covers share the height it returns.
        int errorHandlingHeight = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();

        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);

        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
    }

    private void loadHTML(String html) {
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            // The markup is passed through HTMLUtils.parseText and loaded as UTF-8 text/html
            // against a fixed base URL.
            ivWebView.loadDataWithBaseURL("https://content.example/", HTMLUtils.parseText(html), "text/html", "utf-8", null);
        } else {
            // With no HTML the whole expandable area is removed from the layout, so no empty
            // WebView or button is left behind.
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    private void setupIntroductionExpand() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // dp2px converts using the device density, for example 415dp becomes 1245px at a density
        // of 3.
        minHeight = ConvertUtils.dp2px(415);
        // INVISIBLE keeps the layout taking part in layout passes, so the WebView can be measured,
        // while it stays hidden until onReAfter makes it visible.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        ivExpandLayout.setStartHeight(minHeight);
        // The layout starts collapsed, so the first tap on the button expands it.
        ivExpandLayout.setExpand(false);
    }

    private void setContentExpand(boolean isExpand) {
        // When expanded, collapse and set the expand label with a downward arrow. When collapsed,
        // expand and set the collapse label with an upward arrow.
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

    /**
     * 根据计划id加载培训计划介绍
     */
    private void networkCourseDetailByCourseId() {
        ETRQCommonCourse param = new ETRQCommonCourse();
        // Only the plan id is sent here, unlike the catalog request, which also sends class and
        // user ids.
        param.planId = getCurrentPlanInfo().planId;
        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanIntroduction(HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(ETPlanCourse etPlanCourse) {
                StringBuilder html = new StringBuilder();
                // The img rule caps embedded images at the WebView's width and keeps their aspect
                // ratio.
                html.append("<head><style>img{  max-width:100%;height:auto}</style></head>");

                html.append("<body style=\"font-size:13px;color:#666666;line-height:20px; margin-top:10px;\">");
                // Each section is added only when its field is non-empty, as a heading followed by
                // a paragraph, and always in the order overview, applicable objects, introduction,
                // gains. The field text is inserted as-is, so any markup it contains is rendered.
                if (EmptyUtils.isNotNullAndEmpty(etPlanCourse.trainingOverview)) {
                    String section = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + etPlanCourse.trainingOverview + "</p>";
                    html.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">培训概述</p>");
                    html.append(section);
                }
                if (EmptyUtils.isNotNullAndEmpty(etPlanCourse.applicableObjects)) {
                    String section = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + etPlanCourse.applicableObjects + "</p>";
                    html.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">适用对象</p>");
                    html.append(section);
                }
                if (EmptyUtils.isNotNullAndEmpty(etPlanCourse.trainingIntroduction)) {
                    String section = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + etPlanCourse.trainingIntroduction + "</p>";
                    html.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">培训介绍</p>");
                    html.append(section);
                }
                if (EmptyUtils.isNotNullAndEmpty(etPlanCourse.trainingGains)) {
                    String section = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + etPlanCourse.trainingGains + "</p>";
                    html.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">培训收获</p>");
                    html.append(section);
                }
                html.append("</body>");

                // When all four fields are empty, the empty cover is shown and nothing is loaded.
                // Otherwise the cover is cleared before the page is loaded, so a response with
                // only trainingGains set still shows a one-section page.
                if (EmptyUtils.isNullOrEmpty(etPlanCourse.trainingOverview) && EmptyUtils.isNullOrEmpty(etPlanCourse.applicableObjects) && EmptyUtils.isNullOrEmpty(etPlanCourse.trainingIntroduction) && EmptyUtils.isNullOrEmpty(etPlanCourse.trainingGains)) {
                    errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
                } else {
                    errorHandling.loadSuccess();
                    loadHTML(html.toString());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail shows the fail cover and onError below shows the error cover, keeping the
                // two outcomes apart.
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable throwable, int code, String errMsg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

}
