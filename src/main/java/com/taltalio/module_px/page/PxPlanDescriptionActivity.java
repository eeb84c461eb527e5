/*
 * Shows a training plan's introduction as HTML in a web view. onInit creates errorHandling, and
 * start needs it, because loadPageForFirst puts ivPageContainer into the LAYOUT_LOAD state and
 * then posts the plan id from currentIdInfo to the course-plan introduction endpoint. On success,
 * loadLogic joins up to four titled sections from the response into one HTML body. It either hands
 * that body to the web view or shows the empty layout. Fail and error results each get their own
 * layout, and a tap on any of those layouts runs loadPageForFirst again.
 */
package com.taltalio.module_px.page;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

public class PxPlanDescriptionActivity extends CommonTitleActivity implements OnIdListener{

    //  region 变量

    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;

    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * Filled from the "current_id_info" Intent extra. networkLoadPageData reads its planId, so a
     * null value throws a NullPointerException there.
     */
    @Autowired
    ETCurrentIdInfo currentIdInfo;

    /**
     * Switches ivPageContainer between the LAYOUT_* state layouts and the loaded content.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    //endregion

    @Override
    protected void setupTitle() {
        setTitle("计划介绍");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_plan_course_introduction;
    }

    @Override
    protected void onInit() {
        // Has to run before start(), since loadPageForFirst uses errorHandling straight away.
        setupErrorHandling();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        loadPageForFirst();
    }


    private void loadPageForFirst() {
        // Passes LAYOUT_LOAD with no error info before the request goes out, so a retry from the
        // fail or error layout also resets the view first.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadPageData();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // The common click callback reloads through loadPageForFirst, so a tap goes back to
        // LAYOUT_LOAD and sends a new request.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView image, TextView error) {
                loadPageForFirst();
            }
        });
    }

    private void networkLoadPageData() {
        ETRQCommonCourse requestCourse = new ETRQCommonCourse();
        // Only planId is set on the request.
        requestCourse.planId = getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanIntroduction(
                HttpRequestUtils.body(requestCourse)), this, null, new OnNetWorkResponse<ETPlanCourse>() {

            @Override
            public void onSuccess(ETPlanCourse responseCourse) {
                loadLogic(responseCourse);
            }

            // onFail and onError both wrap the code and message in ETErrorHandlingInfo. They
            // differ only in choosing LAYOUT_FAIL or LAYOUT_ERROR.
            @Override
            public void onFail(int errorCode, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }

        });
    }

    /**
     * Adds sections in a fixed order: training overview, applicable objects, introduction, gains.
     * Each non-empty field adds a 14px heading paragraph followed by a 13px body paragraph, and a
     * null or empty field adds nothing.
     */
    private void loadLogic(ETPlanCourse responseCourse) {

        StringBuilder sb = new StringBuilder();
        // Caps images at the view width with auto height, so wide pictures scale down instead of
        // overflowing.
        sb.append("<head><style>img{  max-width:100%;height:auto}</style></head>");
        sb.append(
                "<body style=\"font-size:13px;color:#666666;line-height:20px; margin-top:10px;\">");
        // Length of the prefix before any section. For example, if only trainingGains is
        // non-empty, sb grows past this length and the page shows; if all four fields are empty,
        // the lengths stay equal and the empty layout shows.
        int emptyLength = sb.length();

        if (EmptyUtils.isNotNullAndEmpty(responseCourse.trainingOverview)) {
            String content = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + responseCourse.trainingOverview + "</p>";
            sb.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">").append("培训概述").append("</p>");
            sb.append(content);
        }

        if (EmptyUtils.isNotNullAndEmpty(responseCourse.applicableObjects)) {
            String content = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + responseCourse.applicableObjects + "</p>";
            sb.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">").append("适用对象").append("</p>");
            sb.append(content);
        }

        if (EmptyUtils.isNotNullAndEmpty(responseCourse.trainingIntroduction)) {
            String content = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + responseCourse.trainingIntroduction + "</p>";
            sb.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">").append("培训介绍").append("</p>");
            sb.append(content);
        }

        if (EmptyUtils.isNotNullAndEmpty(responseCourse.trainingGains)) {
            String content = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + responseCourse.trainingGains + "</p>";
            sb.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">").append("培训收获").append("</p>");
            sb.append(content);
        }

        // Must be measured before "</body>" is appended; otherwise the closing tag alone would
        // always push the length past emptyLength.
        boolean hasSection = sb.length() > emptyLength;
        sb.append("</body>");
        String content = sb.toString();

        // With no sections, LAYOUT_EMPTY is shown with an ETErrorHandlingInfo built with no
        // arguments, and nothing is loaded into the web view.
        if (hasSection) {
            errorHandling.loadSuccess();
            loadHTML(content);
        } else {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        }
    }


    private void loadHTML(String content) {
        // From loadLogic this check always passes, because content holds at least the head and
        // body markup.
        if (!EmptyUtils.isEmpty(content)) {
            // The markup goes through HTMLUtils.parseText and is then loaded as UTF-8 text/html,
            // with an empty base URL and a null history URL.
            ivWebView.loadDataWithBaseURL("", HTMLUtils.parseText(content), "text/html", "utf-8", null);
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
