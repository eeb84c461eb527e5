/*
 * Shows a course's descriptive sections in a no-touch web view inside a collapsible layout, and
 * shows empty, fail or error covers in their place. onInit prepares the covers and the collapsed
 * height. onListener wires the expand button, the layout's re-measure callback and the web view's
 * load-finished callback. start() fetches the course detail, and a successful response is built
 * into one HTML page and loaded. When loading finishes, the web view height is read after a short
 * delay and passed to the expand layout, whose callback decides whether the expand button is
 * shown. The host activity must implement OnIdListener and be a CourseWtDetailActivity.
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
import com.taltalio.module_course.page.CourseWtDetailActivity;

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

public class CourseWtIntroductionFragment extends BaseLazyFragment {

    private static final String TAG = "CourseIntroductionFragment";

    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Collapsed start height of the expand layout, and also the threshold at which the expand
     * button appears. It is set in setupIntroductionExpand as the activity's error-handling height
     * minus dp_50.
     */
    private int minHeight;

    /**
     * Supplies the course id, source and class id for each request. It is set in onAttach, so it
     * must be attached before a request is made.
     */
    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnIdListener.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_introduction;
    }

    @Override
    protected void onInit() {
        // Both setup steps read getErrorHandlingHeight from the host activity, so the fragment
        // must already be attached to a CourseWtDetailActivity.
        setupErrorHandling();
        setupIntroductionExpand();
    }

    @Override
    protected void onListener() {
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isExpand() gives the current state, so passing it in collapses an expanded
                // layout and expands a collapsed one.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });

        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int oldHeight, int height) {
                //没有达到最小高度，隐藏查看全部按钮
                if (height >= minHeight) {
                    // Content at least minHeight tall gets the expand button. For example, with
                    // minHeight 450 a 900 px web view shows the button, while a 300 px one hides
                    // it because it already fits.
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    //更新起始高度
                    ivExpandLayout.updateViewStartHeight();
                } else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                // The layout was left INVISIBLE in setupIntroductionExpand and is only revealed
                // here, after its dimensions have been reset from the measured web view.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });
        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // AndroidLifecycleScopeProvider below needs the activity, so a callback that
                // arrives while detached is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Waits 200 ms after the load-finished callback, then emits the web view's height
                // once. The result is observed on the main thread, and the subscription is
                // disposed when the activity reaches ON_DESTROY.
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
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            // Disposal is left to AutoDispose, so the Disposable is not kept.
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {
                                Log.d(TAG, "onNext: measuredHeight2 " + integer);
                                // The measured height becomes the expand layout's new dimension
                                // source.
                                ivExpandLayout.reSetViewDimensions(integer);
                            }

                            // A failed height read makes no change to the expand layout.
                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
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
        // Each start() fires one detail request, and retry clicks on a cover call the same method.
        networkCourseDetailByCourseId();
    }

    //region 错误处理

    /**
     * 设置错误处理
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Covers are laid over ivContentContainer, and the retry click reruns the detail request.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivMenu, TextView tvMenu) {
                networkCourseDetailByCourseId();
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    /**
     * 重新设置错误处理控件的高度
     */
    private void resetErrorHandlingLayoutHeight() {
        // The cast requires the host to be a CourseWtDetailActivity, and each of the three covers
        // is resized to the height it reports.
        int errorHandlingHeight = ((CourseWtDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        // Each cover is registered under the key that loadFail later passes: empty for no content,
        // fail for onFail, and error for onError.
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
    }

    //endregion

    //region 获取课程详情

    private void networkCourseDetailByCourseId() {
        ETRQCommonCourse params = new ETRQCommonCourse();
        // Ids are read from the host on every call, so a retry uses the current ids.
        params.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        params.whereJoin = getOnIdListener().getCurrentIdInfo().source;

        // classId is sent only when source equals 2; otherwise it keeps the request object's
        // default.
        if (getOnIdListener().getCurrentIdInfo().source == 2) {
            params.classId = getOnIdListener().getCurrentIdInfo().classId;
        }

        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<ETWtCourse>() {
            @Override
            public void onSuccess(ETWtCourse course) {
                StringBuilder buffer = new StringBuilder();
                // The head style limits images to the view width, and the body style sets the
                // default text look for every section.
                buffer.append("<head><style>img{  max-width:100%;height:auto}</style></head>")
                        .append("<body style=\"font-size:13px;color:#666666;line-height:20px; margin-top:10px;\">");

                String paragraphStart = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">";
                String paragraphEnd = "</p>";
                String headingStart = "<P style=\"font-size:14px;color:#333333; margin-top:10px;\">";
                String headingEnd = "</p>";
                // Length after the opening markup. Comparing the final length against it tells
                // whether any section was added.
                int headLength = buffer.length();
                // Each non-empty field adds a heading and a paragraph, in the fixed order
                // introduction, summary, harvest, apply crowd. The field text is inserted into the
                // markup as given.
                if (EmptyUtils.isNotNullAndEmpty(course.introduction)) {
                    String introduction = paragraphStart + course.introduction + paragraphEnd;
                    buffer.append(headingStart + "课程简介" + headingEnd).append(introduction);
                }

                if (EmptyUtils.isNotNullAndEmpty(course.summary)) {
                    String summary = paragraphStart + course.summary + paragraphEnd;
                    buffer.append(headingStart + "课程概述" + headingEnd).append(summary);
                }

                if (EmptyUtils.isNotNullAndEmpty(course.harvest)) {
                    String harvest = paragraphStart + course.harvest + paragraphEnd;
                    buffer.append(headingStart + "课程目标" + headingEnd).append(harvest);
                }

                if (EmptyUtils.isNotNullAndEmpty(course.applyCrowd)) {
                    String applyCrowd = paragraphStart + course.applyCrowd + paragraphEnd;
                    buffer.append(headingStart + "适应人群" + headingEnd).append(applyCrowd);
                }
                // For example, if all four fields are null or empty, the length still equals
                // headLength, so noContent is true and the empty cover is used instead of loading
                // HTML.
                boolean noContent = buffer.length() == headLength;
                buffer.append("</body></head>");


                String data = buffer.toString();
                if (noContent) {
                    errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
                } else {
                    errorHandling.loadSuccess();
                    loadHTML(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * 加载富文本
     *
     * @param html 富文本 HTML
     */
    private void loadHTML(String html) {
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            // Loads the page with an empty base URL and UTF-8 text. The load-finished callback set
            // in onListener then measures the page.
            ivWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
            // The extracted plain text is only logged.
            String text = HTMLUtils.parseText(html);
            Log.e("---", text);
        } else {
            // Null or empty HTML hides the expand layout instead of loading anything.
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    //endregion

    //region 简介设置

    /**
     * 设置简介显示的高度
     */
    private void setupIntroductionExpand() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);

        // For example, an error-handling height of 600 px with dp_50 at 150 px gives a minHeight
        // of 450; the int cast drops any fraction.
        minHeight = (int) (((CourseWtDetailActivity) getActivity()).getErrorHandlingHeight() - ResUtils.parseDimen(R.dimen.dp_50));

        // INVISIBLE keeps the layout in place while hiding it until onReAfter reveals it.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        ivExpandLayout.setStartHeight(minHeight);
        // Starts collapsed at minHeight, so the first button click expands it.
        ivExpandLayout.setExpand(false);
    }

    /**
     * 展开与收起简介
     *
     * @param isExpand T 收起 F 展开
     */
    private void setContentExpand(boolean isExpand) {
        // The flag is the current state, not the target. True collapses the layout and switches
        // the button to the expand label with the bottom-arrow drawable; false expands it and
        // shows the collapse label with the top-arrow drawable.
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

    //endregion

}
