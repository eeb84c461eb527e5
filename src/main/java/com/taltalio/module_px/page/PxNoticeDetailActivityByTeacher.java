/*
 * Shows one notice's details to a teacher. start calls networkLoadPageData, which sends noticeId
 * without a loading dialog. On success loadData fills in the title, publisher, creation time,
 * avatar and HTML body. onInit and onListener do nothing, so the screen makes a single request and
 * has no retry.
 */
package com.taltalio.module_px.page;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

public class PxNoticeDetailActivityByTeacher extends CommonTitleActivity {
    @BindView(R2.id.notification_title)
    TextView notificationTitle;

    @BindView(R2.id.notice_head)
    RoundedImageView noticeHead;

    @BindView(R2.id.notification_owner)
    TextView notificationOwner;

    @BindView(R2.id.notification_create_time)
    TextView notificationCreateTime;

    @BindView(R2.id.iv_tip_container)
    RoundShadowCardView ivTipContainer;

    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;

    @BindView(R2.id.nestScroll)
    NestedScrollView nestScroll;

    /**
     * Set by the ARouter injector from the px_notice_id extra and sent as the request id; it is
     * null when the extra is absent.
     */
    String noticeId;

    @Override
    protected void setupTitle() {
        setTitle("公告详情");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_notice_detail_by_teacher;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
        networkLoadPageData();
    }

    private void loadData(ETNotice eTNotice) {
        // The EmptyUtils helpers supply the text shown when a field is null or blank.
        notificationTitle.setText(EmptyUtils.ifNullOrBlank(eTNotice.noticeName));
        notificationOwner.setText("发布人：" + EmptyUtils.ifNullOrEmpty(eTNotice.createUserName));
        notificationCreateTime.setText(EmptyUtils.ifNullOrEmpty(eTNotice.createTime));
        // The avatar is loaded from portraitId through ImageManager, which is asked to use the
        // default header image.
        ImageManager.getInstance().displayImageDefaultHeader(this, eTNotice.portraitId, noticeHead);
        loadHTML(eTNotice.noticeContent);
    }

    private void loadHTML(String htmlStr) {
        // Null or empty content leaves the web view unloaded.
        if (EmptyUtils.isNotNullAndEmpty(htmlStr)) {
            String text = HTMLUtils.parseText(htmlStr);
            // The parsed text is loaded as UTF-8 HTML with a null base URL and no history URL.
            ivWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    private void networkLoadPageData() {
        ETRQCommonCourse location = new ETRQCommonCourse();
        location.id = noticeId;
        Api.subscribeResponse(ApiService.getApiTraining().noticeDetailByTeacher(HttpRequestUtils.body(location)), this, null, new OnNetWorkResponse<ETNotice>() {
            @Override
            public void onSuccess(ETNotice data) {
                loadData(data);
            }

            // Failures and errors show their hint; the screen keeps its layout defaults.
            @Override
            public void onFail(int errCode, String hint) {
                ToastUtils.show(hint);
            }

            @Override
            public void onError(Throwable t, int errCode, String hint) {
                ToastUtils.show(hint);
            }
        });
    }
}
