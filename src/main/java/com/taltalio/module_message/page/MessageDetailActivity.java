/*
 * Shows one message in full. start() reads the "messageId" extra and posts it to the
 * message-detail API. On success, setData fills the avatar, title, sender and time, and renders
 * the HTML body in a non-touch web view. On failure or error, the returned message text is shown
 * as a toast. onInit sets up the attachment list with a single lazily built adapter, whose click
 * handler opens a picture viewer with a shared-element transition for attachments of annexType 4.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPMessageDetail;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.MessageDetailAdapter;

public class MessageDetailActivity extends CommonTitleActivity {

    @BindView(R2.id.list)
    RecyclerView list;

    @BindView(R2.id.notification_title)
    TextView notificationTitle;
    @BindView(R2.id.notification_owner)
    TextView notificationOwner;
    @BindView(R2.id.notification_create_time)
    TextView notificationCreateTime;
    @BindView(R2.id.iv_create_avatar)
    RoundedImageView ivCreateAvatar;
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_tip_container)
    LinearLayout ivTipContainer;
    @BindView(R2.id.nestScroll)
    NestedScrollView nestScroll;

    /**
     * Created once by getResourceListAdapter and reused, so the list and the click handler read
     * the same data list.
     */
    private MessageDetailAdapter messageDetailAdapter;

    @Override
    protected void setupTitle() {
        setTitle("消息详情");
        // Hides the divider line that the base title bar provides.
        ivTitleSplitLine.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onInit() {
        setResourceList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // If the extra is missing, no request is made and every header view keeps its layout
        // default.
        if (getIntent().getStringExtra("messageId") != null) {
            networkGetMessageDetail(getIntent().getStringExtra("messageId"));
        }
    }

    private void setData(ETRPMessageDetail messageDetail) {
        // Assumes a non-null response, since each field is read without a check.
        ImageManager.getInstance().displayImageDefaultHeader(this, messageDetail.senderHeadSculpture, ivCreateAvatar);
        notificationTitle.setText(EmptyUtils.ifNullOrBlank(messageDetail.messageTitle));
        // The label prefix is always prepended, even when the sender name is absent.
        notificationOwner.setText("发布人：" + EmptyUtils.ifNullOrEmpty(messageDetail.messageSenderName));
        notificationCreateTime.setText(EmptyUtils.ifNullOrEmpty(messageDetail.createTime));
        loadHTML(messageDetail.messageContent);
    }

    private void loadHTML(String html) {
        // Null or empty content skips loading, leaving whatever the web view already shows.
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            // Wraps the fragment in a full page with a UTF-8 meta tag, and uses
            // word-break:break-all so long unbroken text wraps inside the view's width.
            String core = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                    "<body><p style=\"word-break:break-all;\">" + html + "</p></body></html>";

            // The wrapped markup passes through HTMLUtils.parseText before loading, with a null
            // base URL and no history URL.
            ivWebView.loadDataWithBaseURL(null, HTMLUtils.parseText(core), "text/html", "utf-8", null);
        }
    }

    private void setResourceList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        // Spacing values come from the dp_5 and dp_10 dimension resources, cast to int pixels by
        // truncation.
        list.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1,
                (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        // Stops the list from taking part in nested scrolling with a scrolling parent.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(getResourceListAdapter());
    }

    private MessageDetailAdapter getResourceListAdapter() {
        // Lazy creation makes repeated calls, including those from the click handler below, return
        // the same adapter with one listener attached.
        if (messageDetailAdapter == null) {
            messageDetailAdapter = new MessageDetailAdapter(R.layout.item_message_detail_resource);
            // Only clicks on the preview view inside each item are reported to the child-click
            // listener.
            messageDetailAdapter.addChildClickViewIds(R.id.iv_message_resource_pre);
            messageDetailAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_message_resource_pre) {
                        // position indexes the adapter's current data. Only annexType 4 opens a
                        // viewer; every other type is ignored.
                        switch (getResourceListAdapter().getData().get(position).annexType) {
                            case 4:
                                // The tapped preview view becomes the shared element under the
                                // transition name "share_photo".
                                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(MessageDetailActivity.this,
                                        view, "share_photo");
                                // Passes the attachment's fileId and null for the last argument.
                                StartManager.actionStartResourcesPlayerPicture(MessageDetailActivity.this, optionsCompat,
                                        getResourceListAdapter().getData().get(position).fileId, null);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
        return messageDetailAdapter;
    }

    private void networkGetMessageDetail(String messageId) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.messageId = messageId;
        // The request object is serialized into the request body, and the response is delivered to
        // one of the three callbacks below.
        Api.subscribeResponse(ApiService.getApiGongYong().getMessageDetail(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPMessageDetail>() {
            @Override
            public void onSuccess(ETRPMessageDetail response) {
                setData(response);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed request only shows the message; the header stays unfilled and nothing
                // is retried.
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                // Errors are handled the same way as failures, and the Throwable and code are not
                // used.
                ToastUtils.show(errMsg);
            }
        });
    }
}
