/*
 * Shows one announcement passed in from the list screen: avatar, title, publisher, creation time,
 * an attachment hint and the HTML body. start() fills the views, marks the notice read on the
 * server, and posts NotifiReadEv with the row position. The list screen then updates that row
 * without reloading. If no notice was passed, the screen stays empty and nothing is sent.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;
import com.taltalio.module_message.entity.NotifiReadEv;

import org.greenrobot.eventbus.EventBus;

public class CoursePlanStudyAnnouncementDetailActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * When this is null, start() skips all display, the read request and the event.
     */
    ETNotice notificationDetail;
    /**
     * Index of this notice in the list adapter, sent back in NotifiReadEv.
     */
    int position;
    @BindView(R.id.iv_webview)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R.id.notification_owner)
    TextView notificationOwner;
    @BindView(R.id.notification_title)
    TextView notificationTitle;
    @BindView(R.id.notification_create_time)
    TextView notificationCreateTime;
    @BindView(R.id.iv_create_avatar)
    RoundedImageView ivCreateAvatar;
    @BindView(R.id.resourceTip)
    TextView resourceTip;
    @BindView(R.id.iv_split_line)
    View ivSplitLine;
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected void onInit() {
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void setupTitle() {
        setTitle("公告详情");
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void start() {
        if (EmptyUtils.isNotNull(notificationDetail)) {
            ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(notificationDetail.portraitId), ivCreateAvatar);
            notificationTitle.setText(EmptyUtils.ifNullOrEmpty(notificationDetail.noticeName));
            notificationOwner.setText("发布人：" + EmptyUtils.ifNullOrEmpty(notificationDetail.createUserName));
            notificationCreateTime.setText(EmptyUtils.ifNullOrEmpty(notificationDetail.createTime));
            // Attachments are not listed here. The hint and the split line appear only for a
            // positive count, so a count of 0 hides both.
            resourceTip.setText("该公告包含" + notificationDetail.noticeEnclosureNum + "个附件，如需下载请前往Web端");

            resourceTip.setVisibility(notificationDetail.noticeEnclosureNum > 0 ? View.VISIBLE : View.GONE);
            ivSplitLine.setVisibility(notificationDetail.noticeEnclosureNum > 0 ? View.VISIBLE : View.GONE);

            loadHTML(notificationDetail.noticeContent);
            // The event is posted right after the request is sent, without waiting for it. Because
            // every callback is empty, the list marks the row read even if the server call fails.
            networkSetNotificationAlread(notificationDetail.noticeId);
            EventBus.getDefault().post(new NotifiReadEv(position));
        }
    }

    private String wrapHtmlBody(String html) {
        return "<meta charset='UTF-8'><meta name='viewport' content='width=0px, initial-scale=1'/><body width=50px style='word-wrap:break-word;font-family:Arial'>" + html + "</body>";
    }


    private void loadHTML(String html) {
        // Null or empty content leaves the web view blank. Otherwise the content goes through
        // HTMLUtils.parseText, and the fixed base URL resolves any relative links in it.
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            ivWebView.loadDataWithBaseURL("https://portal.example/", HTMLUtils.parseText(html),"text/html",
                    "utf-8",null);
        }
    }


    /**
     * Sends the class id, notice id and current user id, so getCurrentIdInfo must return non-null
     * here.
     */
    private void networkSetNotificationAlread(String noticeId) {
        ETRQCommonCourse requestModel = new ETRQCommonCourse();
        requestModel.classId = getCurrentIdInfo().classId;
        requestModel.noticeId = noticeId;
        requestModel.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().setNotificationAlread(HttpRequestUtils.body(requestModel)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
            @Override
            public void onFail(int code, String message) {
            }
            @Override
            public void onError(Throwable e, int code, String errorMsg) {
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
