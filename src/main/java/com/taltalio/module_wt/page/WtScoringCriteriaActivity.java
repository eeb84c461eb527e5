package com.taltalio.module_wt.page;

import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.richtext.RichUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.util.ArrayList;

/**
 * 函数用途：评分标准详情
 */
public class WtScoringCriteriaActivity extends CommonTitleActivity {

    private static final String TAG = "CourseStudyDocActivity";

    @BindView(R2.id.teach_plan_web)
    WebView ivWebView;

    @BindView(R2.id.scoring_criteria_back)
    ConstraintLayout scoringCriteriaBack;

    /**
     * Filled by route injection under "current_id_info"; setupTitle and onInit both dereference
     * it, so it must be set before either runs.
     */
    @Autowired(name = "current_id_info")
    ETWtCourse resourcesInfo;
    /**
     * Created only on the empty path in setupTitle; loadPageForFirst reads it and is reached only
     * through the retry callback registered there, so it is not read while null.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected void setupTitle() {
        setTitle("评分标准");
        // Null and empty text both take this branch, and the return skips initWebView, so the
        // WebView is never configured or loaded.
        if (EmptyUtils.isNullOrEmpty(resourcesInfo.gradingScale)) {
            setupErrorHandling();
            errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
            return;
        }
        initWebView(ivWebView, resourcesInfo.gradingScale);
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // The retry button calls loadPageForFirst, which swaps the container to the loading layout
        // with no info object; onEmptyHint returns the same hint as the loadFail call in
        // setupTitle.
        errorHandling.setContainerView(scoringCriteriaBack, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView retryButton, TextView detailText) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scoring_criteria;
    }

    @Override
    protected void onInit() {
        Log.d(TAG, "onInit: "+resourcesInfo.toString());
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {

    }

    //当内容为空时
    private void loadPageForFirst() {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
    }

    //页面返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the activity stays open while the page has
            // history; with no history, or for any other key, the base class handles it.
            if (ivWebView != null && ivWebView.canGoBack()) {
                ivWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (ivWebView != null) {
            // Destroyed before super.onDestroy, while the activity is still tearing down and the
            // field is still set.
            ivWebView.destroy();
        }
        super.onDestroy();
    }

    public void initWebView(WebView webView, String gradingScale) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        //隐藏纵向滚动条
        webView.setVerticalScrollBarEnabled(false);
        //隐藏横向滚动条
        webView.setHorizontalScrollBarEnabled(false);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // The style block goes before the grading text, so the text keeps its own markup and only
        // gains base rules for body font size, image margins and list indents.
        String gradingScaleStyle = "</Div><head><style>" +
                "body{font-size:16px}" +
                "</style>";
        gradingScaleStyle += "<style>img{  !important;margin-top:0.4em;margin-bottom:0.4em}</style>";
        gradingScaleStyle += "<style>ul{ padding-left: 1em;margin-top:0em}</style>";
        gradingScaleStyle += "<style>ol{ padding-left: 1.2em;margin-top:0em}</style>";
        gradingScaleStyle += "</head>" + gradingScale;
        ArrayList<String> imageUrls = RichUtils.returnImageUrlsFromHtml(gradingScaleStyle);
        if (imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                if (!imageUrls.get(i).contains("http")) {
                    gradingScaleStyle = gradingScaleStyle.replace(imageUrls.get(i), "file://" + imageUrls.get(i));
                }
            }
        }

        //图文混排
        webView.loadDataWithBaseURL(null, gradingScaleStyle, "text/html", "utf-8", null);
    }

    /**
     * Loads a URL into the bound WebView, replacing the grading content; it does nothing once the
     * field is null, as after unbind.
     */
    public void loadUrl(String url) {
        if (ivWebView != null) {
            ivWebView.loadUrl(url);
        }
    }


}
