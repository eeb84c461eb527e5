/*
 * Shows one news item in full: its title, author, formatted date, an optional source line, a flow
 * of label items and the HTML body in a web view. The item given in zxInfo only has to supply an
 * id. start calls loadPageForFirst, which requests the full record and, on success, replaces
 * zxInfo with it and fills every view. An ErrorHandling helper bound to the page container shows
 * the loading, fail and error layouts, and tapping its layout runs loadPageForFirst again.
 * errorHandling is created in onInit and used by loadPageForFirst, so it must exist before start
 * runs.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.ZxDetailLabelListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.taltalio.commonsdk.util.EmptyUtils.ifNullOrEmpty;
import static com.taltalio.commonsdk.util.EmptyUtils.isNotNullAndBlank;
import static com.taltalio.commonsdk.util.EmptyUtils.isNotNullAndEmpty;
import static com.taltalio.commonsdk.util.EmptyUtils.isNullOrEmpty;
import static com.taltalio.commonsdk.util.ZJYDateUtils.fmtStrToDate;

public class ZxDetailActivity extends CommonTitleActivity {

    /**
     * Injected from the intent before loading begins. When it is null there is nothing to request,
     * and the fail layout is shown. After a successful request it holds the server's record
     * instead of the passed one.
     */
    ETZx zxInfo;

    @BindView(R2.id.iv_author) TextView ivAuthor;
    @BindView(R2.id.iv_date) TextView ivDate;
    @BindView(R2.id.iv_source) TextView ivSource;
    @BindView(R2.id.iv_label_list) RecyclerView ivLabelList;
    @BindView(R2.id.iv_web) WebViewHTMLNoTouch ivWeb;
    @BindView(R2.id.iv_zx_title) TextView ivZxTitle;
    @BindView(R2.id.iv_page_container) RelativeLayout ivPageContainer;

    @Override protected void setupTitle() {
        setTitle("资讯详情");
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_zx_detail;
    }

    /**
     * Error handling is set up first because loadPageForFirst depends on it. The label list gets
     * its layout manager and adapter here, before any data arrives.
     */
    @Override protected void onInit() {
        setupErrorHandling();
        setupLabelList();

        ivWeb.setVerticalScrollBarEnabled(false);
    }

    @Override protected void onListener() {

    }

    @Override protected void start() {
        loadPageForFirst();
    }

    /**
     * Shows the loading layout, then requests the detail by zxInfo.id. With no zxInfo it switches
     * straight to the fail layout. This is also the retry action of the error layout, so a retry
     * repeats the request with the same id.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        if (zxInfo != null) {
            networkLoadDetail(zxInfo.id);
        } else {
            errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
        }
    }

    /**
     * 网络请求：获取资讯详情
     */
    private void networkLoadDetail(String newsId) {
        // Three outcomes are handled. Success fills the page. A failed response maps to
        // LAYOUT_FAIL and a thrown error maps to LAYOUT_ERROR, and both layouts let the user
        // retry.
        Api.subscribeResponse(ApiService.getApiZiXun().loadZxDetail(newsId), this, null, new OnNetWorkResponse<ETZx>() {
            @Override
            public void onSuccess(ETZx zxDetail) {
                errorHandling.loadSuccess();

                zxInfo = zxDetail;
                ivZxTitle.setText(ifNullOrEmpty(zxInfo.newsTitle));
                ivAuthor.setText("作者：" + ifNullOrEmpty(zxInfo.authorName));
                // The raw releaseTime string is passed through ifNullOrEmpty, parsed to a Date,
                // and reformatted as year-month-day hour:minute.
                ivDate.setText(ZJYDateUtils.fmtDateToYMDHM(fmtStrToDate(ifNullOrEmpty(zxInfo.releaseTime))));
                // The source row is hidden completely when articleSource is null or empty.
                // Otherwise it is shown with a prefix label.
                ivSource.setText(isNullOrEmpty(zxInfo.articleSource) ? "" : "来源：" + zxInfo.articleSource);
                ivSource.setVisibility(isNullOrEmpty(zxInfo.articleSource) ? View.GONE : View.VISIBLE);

                // Each non-blank label string becomes an ETLabel whose i is a random 1 or 2. Blank
                // entries are dropped, so ["a", " ", "b"] yields two labels. A null newsLabel
                // gives an empty list, which hides the label row.
                List<ETZx.ETLabel> tempLabelList = new ArrayList<>();
                if (zxDetail.newsLabel != null) {
                    for (String label : zxDetail.newsLabel) {
                        ETZx.ETLabel tempLabel = new ETZx.ETLabel();
                        tempLabel.i = getRandom();
                        tempLabel.name = label;
                        if (isNotNullAndBlank(label)) {
                            tempLabelList.add(tempLabel);
                        }
                    }
                }
                setLabelListData(tempLabelList);
                // The body is loaded only when it is non-empty. An empty body leaves the web view
                // unchanged.
                loadHTML(ifNullOrEmpty(zxDetail.newsContent));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    // ===========================================================================================
    // region 错误显示

    /**
     * 配置错误显示
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * 错误显示配置
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }
        });
    }

    // endregion 错误显示
    // ===========================================================================================

    // ===========================================================================================
    // region 文章配置

    private void loadHTML(String htmlText) {
        // Prepends an opening body tag with 15px side margins, runs the text through
        // HTMLUtils.parseText, and loads it as UTF-8 HTML with a null base URL.
        if (isNotNullAndEmpty(htmlText)) {
            htmlText = "<body style=\"margin-left:15px;margin-right:15px;\">" + htmlText;
            ivWeb.loadDataWithBaseURL(null, HTMLUtils.parseText(htmlText), "text/html", "utf-8", null);
        }
    }

    /**
     * 获取一随机数字（1~2）
     */
    private int getRandom() {
        // nextInt(2) yields 0 or 1, so the result is always 1 or 2.
        return new Random().nextInt(2) + 1;
    }

    // endregion 文章配置
    // ===========================================================================================

    // ===========================================================================================
    // region 标签列表

    private ZxDetailLabelListAdapter labelListAdapter;

    /**
     * Hides the label list when the list is null or empty. A null list returns before touching the
     * adapter, while an empty list still replaces the adapter's contents.
     */
    private void setLabelListData(List<ETZx.ETLabel> labelList) {
        if (labelList == null) {
            ivLabelList.setVisibility(View.GONE);
            return;
        } else {
            if (labelList.size() == 0) {
                ivLabelList.setVisibility(View.GONE);
            } else {
                ivLabelList.setVisibility(View.VISIBLE);
            }
        }
        getLabelListAdapter().setList(labelList);
    }

    private void setupLabelList() {
        ivLabelList.setLayoutManager(new FlowLayoutManager());
        // With nested scrolling disabled, the label list does not scroll by itself inside the
        // page.
        ivLabelList.setNestedScrollingEnabled(false);
        ivLabelList.setAdapter(getLabelListAdapter());
    }

    public ZxDetailLabelListAdapter getLabelListAdapter() {
        // Creates the adapter on first use, so setupLabelList and setLabelListData share one
        // instance whichever of them runs first.
        return labelListAdapter == null ? (labelListAdapter = new ZxDetailLabelListAdapter()) : labelListAdapter;
    }

    // endregion 标签列表
    // ===========================================================================================
}
