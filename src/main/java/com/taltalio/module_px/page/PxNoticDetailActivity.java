/*
 * Shows one notice fetched by noticeId. onInit sets up the resource list and its adapter before
 * any data exists, and start sends the noticeDetails request. A successful reply flows through
 * setData into the text views, the avatar, a WebView for the HTML body and the adapter's list. The
 * adapter is created lazily, and setResourceList and setData share it through
 * getResourceListAdapter.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETNoticeDetailsInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxMessageDetailAdapter;

public class PxNoticDetailActivity extends CommonTitleActivity {

    @BindView(R2.id.notification_title)
    TextView notificationTitle;
    @BindView(R2.id.notification_owner)
    TextView notificationOwner;
    @BindView(R2.id.notification_create_time)
    TextView notificationCreateTime;
    @BindView(R2.id.notic_source_url_tv)
    TextView noticSourceUrlTv;
    @BindView(R2.id.notic_source_tv)
    TextView noticSourceTv;
    @BindView(R2.id.notice_head)
    ImageView noticeHead;
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.list)
    RecyclerView list;
    @BindView(R2.id.nestScroll)
    NestedScrollView nestScroll;

    /**
     * Set by the injector from "px_notice_id" and sent in the request as-is, so it is null when
     * that extra was absent.
     */
    String noticeId;
    private PxMessageDetailAdapter pxMessageDetailAdapter;


    @Override
    protected void setupTitle() {
        setTitle("公告详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notic_detail;
    }

    @Override
    protected void onInit() {
        setResourceList();
    }

    @Override
    protected void start() {
        networkGetMessageDetail();
    }

    @Override
    protected void onListener() {

    }

    /**
     * Expects a non-null data. Each text field passes through EmptyUtils before display, and
     * data.list replaces whatever the adapter held.
     */
    private void setData(ETNoticeDetailsInfo data) {
        notificationTitle.setText(EmptyUtils.ifNullOrBlank(data.title));
        notificationOwner.setText("发布人：" + EmptyUtils.ifNullOrEmpty(data.createUserName));
        notificationCreateTime.setText(EmptyUtils.ifNullOrEmpty(data.createTime));
        noticSourceUrlTv.setText("来源:" + EmptyUtils.ifNullOrEmpty(data.source));
        noticSourceTv.setText("来源地址:" + EmptyUtils.ifNullOrEmpty(data.sourceUrl));
        loadHTML(data.noticeContent);
        ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(data.portraitUrl), noticeHead);
        getResourceListAdapter().setList(data.list);
    }

    private void loadHTML(String data) {
        // Content that fails this check is not loaded, so the WebView keeps whatever it showed
        // before.
        if (EmptyUtils.isNotNullAndEmpty(data)) {
            // Prepends an opening body tag with 15px side margins but adds no closing tag. The
            // result then passes through HTMLUtils.parseText.
            data = "<body style=\"margin-left:15px;margin-right:15px;\">" + data;
            // With a null base URL, relative links in the notice resolve against about:blank.
            ivWebView.loadDataWithBaseURL(null, HTMLUtils.parseText(data), "text/html", "utf-8", null);
        }

    }

    private void setResourceList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        // Spacing comes from the dp_5 and dp_10 dimension resources.
        list.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        // Nested scrolling is off, so the list scrolls with the enclosing NestedScrollView rather
        // than on its own.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(getResourceListAdapter());
    }

    private PxMessageDetailAdapter getResourceListAdapter() {
        // Created on first use, so the instance attached in setResourceList is the same one
        // setData fills later.
        if (pxMessageDetailAdapter == null) {
            pxMessageDetailAdapter = new PxMessageDetailAdapter(R.layout.item_message_detail_resource);
            // Only taps on the iv_message_resource_pre child reach the child-click listener.
            pxMessageDetailAdapter.addChildClickViewIds(R.id.iv_message_resource_pre);
            pxMessageDetailAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });
        }

        return pxMessageDetailAdapter;
    }

    /**
     * 接口请求
     */
    private void networkGetMessageDetail() {

        // Failures and errors show their message; the page stays empty apart from its title.
        Api.subscribeResponse(ApiService.getApiUniversity().noticeDetails(noticeId), this, null, new OnNetWorkResponse<ETNoticeDetailsInfo>() {
            @Override
            public void onSuccess(ETNoticeDetailsInfo response) {
                // The reply goes straight to setData, which dereferences it.
                setData(response);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
