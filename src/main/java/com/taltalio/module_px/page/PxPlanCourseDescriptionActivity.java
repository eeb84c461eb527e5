/*
 * Fetches one course's description by currentIdInfo.courseId and shows it as styled HTML in a web
 * view. Loading, fail, error and empty states are drawn in ivPageContainer. onInit creates
 * errorHandling before start calls loadPageForFirst, which shows the loading state and then sends
 * the request. On success, loadLogic builds the HTML from courseDesc and courseSummary. The retry
 * button reruns the same loading path.
 */
package com.taltalio.module_px.page;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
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

public class PxPlanCourseDescriptionActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Assigned from the intent extra by the autowired injector. Only its courseId is read here.
     */
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * Created in onInit. It must exist before start, because loadPageForFirst uses it at once.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected void setupTitle() {
        setTitle("课程介绍");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_plan_course_introduction;
    }

    @Override
    protected void onInit() {

        setupErrorHandling();
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    @Override
    protected void onListener() {

    }

    private void loadPageForFirst() {

        // Passing LAYOUT_LOAD with null info is how the loading state is shown before the request
        // begins.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        networkLoadPageData(); // 获取page数据
    }

    private void setupErrorHandling() {

        errorHandling = new ErrorHandling<>();

        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView imageView, TextView button) {

                // Retry repeats the whole first-load path, including the loading state.
                loadPageForFirst();
            }
        });
    }

    // 网络请求-模板数据
    private void networkLoadPageData() {

        ETRQCommonCourse requestModel = new ETRQCommonCourse();
        requestModel.id = getCurrentIdInfo().courseId;

        // A null dialog means progress is shown only through the container's loading state.
        Api.subscribeResponse(ApiService.getApiTraining().planCourseDescription(HttpRequestUtils.body(requestModel)), this, null, new OnNetWorkResponse<ETInterestCourse>() {
            @Override
            public void onSuccess(ETInterestCourse data) {
                // 界面逻辑
                loadLogic(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // 错误显示
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // 错误显示
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * 界面逻辑
     * @param info 数据
     */
    private void loadLogic(ETInterestCourse info) {


        StringBuilder builder = new StringBuilder();
        // Caps image width at the view width with auto height, so large images scale down and keep
        // their aspect ratio.
        builder.append("<head><style>img{  max-width:100%;height:auto}</style></head>");
        builder.append("<body style=\"font-size:13px;color:#666666;line-height:20px; margin-top:10px;\">");
        // A section and its heading are added only when its text is non-empty, and the text is
        // inserted as HTML. For example, with only courseDesc set, the page has one "课程介绍" heading
        // and one paragraph.
        if (EmptyUtils.isNotNullAndEmpty(info.courseDesc)) {
            String contentStr = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + info.courseDesc + "</p>";
            builder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">课程介绍</p>");
            builder.append(contentStr);
        }

        if (EmptyUtils.isNotNullAndEmpty(info.courseSummary)) {
            String contentStr = "<p style=\"font-size:13px;color:#666666;line-height:20px; margin-top:5px;\">" + info.courseSummary + "</p>";
            builder.append("<P style=\"font-size:14px;color:#333333; margin-top:10px;\">课程概述</p>");
            builder.append(contentStr);
        }
        builder.append("</body>");

        String html = builder.toString();
        // The wrapper tags keep html non-empty even when both sections are skipped, so the
        // sections' own text decides whether the page has content.
        if (EmptyUtils.isNotNullAndEmpty(info.courseDesc) || EmptyUtils.isNotNullAndEmpty(info.courseSummary)) {
            // Clears the loading or error overlay before the content is loaded.
            errorHandling.loadSuccess();
            // 显示html页面
            loadHTML(html);
        } else {
            // 数据为空
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        }
    }

    /**
     * 加载html页面
     */
    private void loadHTML(String html) {

        if (!EmptyUtils.isEmpty(html)) {
            // Loads with an empty base URL, after passing the markup through HTMLUtils.parseText.
            ivWebView.loadDataWithBaseURL("", HTMLUtils.parseText(html), "text/html", "utf-8", null);
        }
    }


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
