/*
 * Shows one course notice that the list screen passed in through the intent. In start() it fills
 * the title, publish time, content and an optional type label from that entity, then sends a
 * detail request for its notice id. The current id info that arrives with it is handed back out
 * through the OnIdListener contract. start() reads the view fields, so the companion binding class
 * must have assigned them first. The two entity fields are set by the companion ARouter injector
 * from intent extras.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETNoticeDetails;
import com.taltalio.commonsdk.entity.ETWtCourseNotice;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

public class WtCourseNoticeDetailActivity extends CommonTitleActivity implements OnIdListener {
    /**
     * Both entity fields are package-visible so that the injector class in the same package can
     * assign them directly.
     */
    @Autowired(name = "current_id_info") ETCurrentIdInfo currentIdInfo;
    @Autowired(name = "wt_course_notice_info") ETWtCourseNotice noticeInfo;
    @BindView(R2.id.iv_notice_title)    TextView   ivNoticeTitle;
    @BindView(R2.id.iv_notice_time)     TextView   ivNoticeTime;
    @BindView(R2.id.iv_notice_type)     TextView   ivNoticeType;
    @BindView(R2.id.iv_notice_content)  TextView   ivNoticeContent;
    @BindView(R2.id.iv_page_container)  RelativeLayout  ivPageContainer;

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void setupTitle() {
        setTitle("通知详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_course_notice_detail;
    }

    @Override
    protected void start() {
        // Without a notice in the intent nothing is filled and no request is sent, so the layout
        // keeps its own default contents.
        if(getNoticeInfo() != null){
            ivNoticeTitle.setText(EmptyUtils.ifNullOrEmpty(getNoticeInfo().noticeTitle));
            ivNoticeTime.setText(EmptyUtils.ifNullOrEmpty(getNoticeInfo().publishTime));

            ivNoticeContent.setText(EmptyUtils.ifNullOrEmpty(getNoticeInfo().content));

            // The type label is hidden with GONE, so it takes no space, when no type name was
            // passed. The list fragment copies its tab's type name into locationTypeName before it
            // opens this screen, and that name may be "" if no group matched.
            if(EmptyUtils.isNotNullAndEmpty(getNoticeInfo().locationTypeName)){
                ivNoticeType.setText(getNoticeInfo().locationTypeName);
                ivNoticeType.setVisibility(View.VISIBLE);
            }else {
                ivNoticeType.setVisibility(View.GONE);
            }

            networkLoadWtCourseNoticeDetail(getNoticeInfo().noticeId);
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    public ETWtCourseNotice getNoticeInfo() {
        return noticeInfo;
    }

    // 获取通知详情
    private void networkLoadWtCourseNoticeDetail(String noticeId){
        // The request carries the notice id and a fixed type value. HttpRequestUtils turns it into
        // a body, and it is sent through the teaching API with this activity as the subscriber.
        ETRQNotificationWt request = new ETRQNotificationWt();
        request.noticeId = noticeId;
        request.type = "1";
        Api.subscribeResponse(ApiService.getApiTeaching().noticeDetails(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETNoticeDetails>() {
            @Override
            public void onSuccess(ETNoticeDetails bean) {

            }

            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onError(Throwable e, int code, String message) {

            }
        });
    }
}
