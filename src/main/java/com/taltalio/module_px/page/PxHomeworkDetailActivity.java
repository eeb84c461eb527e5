/*
 * Shows one homework's details. It requests the homework by class id and homework id, then fills
 * the name, deadline, score, comment and two WebViews (the theme and the homework content) from
 * the returned entity. The request runs from start() and again on every resume after the first, so
 * the screen refreshes when the user comes back to it. When the theme page finishes loading and is
 * taller than 63dp, it is clipped to 63dp, and a toggle switches between that height and full
 * height through the shared isUnfold flag. offState decides whether the do-homework button and the
 * overdue marker show, and a RefreshDoHomeWorkEv event sets it to "2".
 */
package com.taltalio.module_px.page;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.event.RefreshDoHomeWorkEv;
import com.taltalio.commonsdk.richtext.RichUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PxHomeworkDetailActivity extends CommonTitleActivity {
    @BindView(R2.id.homework_details_unfold)
    TextView homeworkDetailsUnfold;
    @BindView(R2.id.do_homework_bt)
    TextView doHomeworkBt;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.homework_details_name)
    TextView homeworkDetailsName;
    @BindView(R2.id.homework_details_stop_time)
    TextView homeworkDetailsStopTime;
    @BindView(R2.id.homework_details_stop)
    ImageView homeworkDetailsStop;
    @BindView(R2.id.homework_details_grade_content)
    TextView homeworkDetailsGrade;
    @BindView(R2.id.homework_details_grade_student)
    TextView homeworkDetailsGradeStudent;
    @BindView(R2.id.homework_details_web)
    WebView homeworkDetailsWeb;
    @BindView(R2.id.homework_details_answer_web)
    WebView homeworkDetailsAnswerWeb;
    @BindView(R2.id.homework_details_remark_content)
    TextView homeworkDetailsRemark;
    @BindView(R2.id.homework_details_remark)
    TextView homeworkDetailsRemarkTv;
    @BindView(R2.id.no_homework)
    View noHomework;


    /**
     * Request and state values, all empty by default. An empty offState matches none of "1", "3"
     * or "4", so the button and the stop marker stay hidden until offState is set.
     */
    String homeworkId = "";
    String classId = "";
    String offState = "";
    String planId = "";
    String homeWorkName = "";


    /**
     * Latest successful response; the do-homework click reads its theme.
     */
    private ETWtHomework etWtHomeworkInfo;

    /**
     * 展开折叠
     */
    private boolean isUnfold;
    /**
     * Theme page content height converted to px, measured in the last onPageFinished of
     * homeworkDetailsWeb.
     */
    private int mWebViewTotalHeight;
    @BindView(R2.id.homework_details_line_three)
    View homeworkDetailsRemarkLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_details_px;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so the bus keeps no reference
        // to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. "2" is neither "1" nor "3"/"4", so the next render hides both the
     * button and the marker; that render comes with the next refresh, such as the one onResume
     * triggers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshDoHomeWorkEv event) {
        offState = "2";
    }

    private boolean isFrist = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because start() issues the initial load; each later resume
        // reloads the details.
        if (isFrist) {
            isFrist = false;
        } else {
            networkAppHomeworkDetail();
        }
    }

    @Override
    protected void onListener() {
        homeworkDetailsUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the 63dp clip and WRAP_CONTENT and swaps the label and arrow icon
                // to match the new state.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homeworkDetailsWeb.getLayoutParams();
                if (isUnfold) {
                    // Same 63dp height that onPageFinished clips to, so collapsing returns to the
                    // initial clipped state.
                    lp.height = DpTurnPX.dip2px(PxHomeworkDetailActivity.this, 63.0f);
                    homeworkDetailsWeb.setLayoutParams(lp);
                    isUnfold = false;
                    homeworkDetailsUnfold.setText("展开");
                    homeworkDetailsUnfold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_homework_bottom_back, 0);
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    homeworkDetailsWeb.setLayoutParams(lp);
                    isUnfold = true;
                    homeworkDetailsUnfold.setText("收起");
                    homeworkDetailsUnfold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
                }

            }
        });

        doHomeworkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the theme from the last loaded detail together with the ids to the
                // do-homework screen.
                StartManager.actionStartDoHomeWork(etWtHomeworkInfo.theme, homeworkId, classId, planId);
            }
        });
    }

    @Override
    protected void start() {
        networkAppHomeworkDetail();
    }

    /**
     * 作业详情
     */
    private void networkAppHomeworkDetail() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.homeworkId = homeworkId;
        // Builds the request body from classId and homeworkId; on success it stores the entity
        // before rendering so the button click sees the same data.
        Api.subscribeResponse(ApiService.getApiTraining().homeworkDetail(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETWtHomework>() {
            @Override
            public void onSuccess(ETWtHomework entity) {
                etWtHomeworkInfo = entity;
                setDetailsData(entity);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                // Shows the error message as a toast and leaves the current contents unchanged.
                ToastUtils.show(message);
            }

            // A failed response changes nothing on screen.
            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    private void setDetailsData(ETWtHomework wtHomeworkInfo) {
        // Falls back to "作业" when homeWorkName is null or empty.
        homeworkDetailsName.setText(EmptyUtils.ifNullOrEmpty(homeWorkName, "作业"));
        // Only an isMust of "1" adds the extra right-hand drawable; any other value, including
        // null, shows the name icon alone.
        if ("1".equals(wtHomeworkInfo.isMust)) {
            homeworkDetailsName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.homework_details_name, 0, R.drawable.homework_details_must, 0);
        } else {
            homeworkDetailsName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.homework_details_name, 0, 0, 0);
        }
        homeworkDetailsStopTime.setText("截止时间：" + wtHomeworkInfo.endTime);
        homeworkDetailsGrade.setText("满分100分");
        homeworkDetailsGradeStudent.setText(wtHomeworkInfo.homeworkScore + "分");
        // The score text is set first, then hidden when the score is null or empty, so the "分"
        // suffix never shows on its own.
        if (EmptyUtils.isNullOrEmpty(wtHomeworkInfo.homeworkScore)) {
            homeworkDetailsGradeStudent.setVisibility(View.GONE);
        } else {
            homeworkDetailsGradeStudent.setVisibility(View.VISIBLE);
        }
        initWebView(homeworkDetailsWeb, wtHomeworkInfo.theme);
        homeworkDetailsRemark.setText(wtHomeworkInfo.homeworkComment);
        // The comment text, its label and its divider line are shown or hidden together.
        if (EmptyUtils.isNullOrEmpty(wtHomeworkInfo.homeworkComment)) {
            homeworkDetailsRemark.setVisibility(View.GONE);
            homeworkDetailsRemarkTv.setVisibility(View.GONE);
            homeworkDetailsRemarkLine.setVisibility(View.GONE);
        } else {
            homeworkDetailsRemark.setVisibility(View.VISIBLE);
            homeworkDetailsRemarkTv.setVisibility(View.VISIBLE);
            homeworkDetailsRemarkLine.setVisibility(View.VISIBLE);
        }
        // An empty content swaps the answer WebView for the noHomework placeholder. The content is
        // still loaded into the hidden view below.
        if (EmptyUtils.isNullOrEmpty(wtHomeworkInfo.homeworkContent)) {
            homeworkDetailsAnswerWeb.setVisibility(View.GONE);
            noHomework.setVisibility(View.VISIBLE);
        } else {
            homeworkDetailsAnswerWeb.setVisibility(View.VISIBLE);
            noHomework.setVisibility(View.GONE);
        }
        initWebView(homeworkDetailsAnswerWeb, wtHomeworkInfo.homeworkContent);

        // The do-homework button shows only when offState is exactly "1".
        if (!"1".equals(offState)) {
            doHomeworkBt.setVisibility(View.GONE);
        } else {
            doHomeworkBt.setVisibility(View.VISIBLE);
        }

        // "3" or "4" shows the stop marker and turns the deadline red.
        if ("3".equals(offState) || "4".equals(offState)) {
            homeworkDetailsStop.setVisibility(View.VISIBLE);
            homeworkDetailsStopTime.setTextColor(getResources().getColor(R.color.colorFC3F33));
        } else {
            homeworkDetailsStop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupTitle() {
        setTitle("作业详情");
        ivTitleContainer.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        ivTitle.setText("作业详情");
    }

    public void initWebView(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置字体大小
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //支持自动适配
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Both WebViews share one client, so its callbacks must check which view fired them.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());

        // Style header prepended to every fragment: 16px body text, vertical margins on images,
        // and reduced indents for ul and ol lists.
        String b = "</Div><head><style>" + "body{font-size:16px}" + "</style><style>" + "img{  !important;margin-top:0.4em;margin-bottom:0.4em}" + "</style><style>" + "ul{ padding-left: 1em;margin-top:0em}" + "</style><style>" + "ol{ padding-left: 1.2em;margin-top:0em}" + "</style>" + "</head>";

        StringBuilder sb = new StringBuilder();
        sb.append(b + url);
        url = sb.toString();

        ArrayList<String> imageUrls = RichUtils.returnImageUrlsFromHtml(url);
        //本地的文件，需要给前面添加上 file://
        if (imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                if (!imageUrls.get(i).contains("http")) {
                    url = url.replace(imageUrls.get(i), "file://" + imageUrls.get(i));
                }
            }
        }
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the theme view is measured and clipped; the answer view always keeps its layout
            // height.
            if (view == homeworkDetailsWeb) {
                // getContentHeight is in CSS pixels, so it is converted with dip2px before
                // comparing. For example, 120 becomes dip2px(120), which exceeds dip2px(63), so
                // the view is clipped and the toggle appears.
                mWebViewTotalHeight = DpTurnPX.dip2px(PxHomeworkDetailActivity.this, homeworkDetailsWeb.getContentHeight());
                Log.e("---", "mWebViewTotalHeight                  " + mWebViewTotalHeight);
                if (mWebViewTotalHeight > DpTurnPX.dip2px(PxHomeworkDetailActivity.this, 63.0f)) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homeworkDetailsWeb.getLayoutParams();
                    lp.height = DpTurnPX.dip2px(PxHomeworkDetailActivity.this, 63.0f);
                    homeworkDetailsWeb.setLayoutParams(lp);
                    isUnfold = false;
                    homeworkDetailsUnfold.setVisibility(View.VISIBLE);
                } else if (mWebViewTotalHeight != 0) {
                    isUnfold = true;
                    homeworkDetailsUnfold.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Both overloads defer to the default behaviour; link clicks are not intercepted.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时拒绝加载
            handler.cancel();
        }
    };
}
