/*
 * Shows one notice's details and lets the user delete it, send it or open it for editing, with the
 * send and edit bar shown only when the publish state is not "1". Each onResume fires two
 * independent requests. One fills the views and the read/unread counts through setViewData and
 * judgeView. The other stores the editable ETSendNotice that the edit button needs. Before the
 * edit page opens, setNoticeUser rebuilds the shared ResultTarget class list from that notice's
 * recipients, and in screen mode the opened notice, scroll steps and deletions are also pushed
 * through SendMessageUtil.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseScreenControlActivity;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETNoticeDetails;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.bean.ResultTarget;
import com.taltalio.module_message.bean.SelectClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationWtDetailActivity extends BaseScreenControlActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_more_button)
    ImageView ivTitleMoreButton;
    @BindView(R2.id.notification_detail_title)
    TextView detailTitle;
    @BindView(R2.id.notification_detail_type)
    TextView detailType;
    @BindView(R2.id.notification_detail_content)
    TextView detailContent;
    @BindView(R2.id.notification_detail_time)
    TextView detailTime;
    @BindView(R2.id.notification_detail_recipients)
    TextView detailRecipients;
    @BindView(R2.id.notification_detail_unread)
    TextView detailUnread;
    @BindView(R2.id.notification_detail_send)
    TextView detailSend;
    @BindView(R2.id.notification_detail_edit)
    TextView detailEdit;
    @BindView(R2.id.notification_detail_bottom)
    LinearLayout detailBottom;
    @BindView(R2.id.notification_detail_line)
    View detailLine;
    @BindView(R2.id.notification_detail_scrollView)
    ScrollView notificationDetailScrollView;

    /**
     * typeName and noticeRecipients are shown as they stand by setViewData and judgeView, while
     * noticeId keys every request and every push message sent from this page.
     */
    String typeName, noticeRecipients, noticeId, publishState;
    /**
     * Read and unread counts kept as strings, set by each successful details response and handed
     * to the statistics page; they stay null until the first such response arrives.
     */
    private String readNum, unReadNum;
    /**
     * Publish time taken from the last edit-details response, written back onto etSendNotice after
     * its course and state have been overwritten.
     */
    String publishTime;
    /**
     * Editable copy of the notice, null until noticeDetailsEdit succeeds and replaced on every
     * later success; a failed request leaves the previous copy in place.
     */
    private ETSendNotice etSendNotice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_detail;
    }

    @Override
    protected void onInit() {
        // Dark status and navigation icons on a white navigation bar, and titleBar pads the title
        // container so it sits below the transparent status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();
        screenVisible();
        // In screen mode, the opened notice and the current course id are announced through
        // SendMessageUtil as soon as the page initialises.
        if (BaseApplication.getInstance().isScreen()) {
            //推送信息
            SendMessageUtil.sendDetailIM(1, noticeId, getCurrentIdInfo().courseId);
        }
    }

    @Override
    protected void onListener() {
        super.onListener();
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                delectNoticeDialog();
            }
        });
        detailUnread.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the strings from the last details response, so both are null if that
                // request has not succeeded yet.
                StartManager.actionStartNotificationStatistics(getCurrentIdInfo(), readNum, unReadNum);
            }
        });

        detailSend.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                appNoticeSend();
            }
        });

        detailEdit.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // etSendNotice is only set when noticeDetailsEdit succeeds, so this click does
                // nothing until that call has succeeded. When judgeTime returns true, editing is
                // refused with the hint dialog.
                if (etSendNotice == null) {
                    return;
                }
                if (ZJYDateUtils.judgeTime(etSendNotice.getPublishTime())) {
                    noticEditDialog();
                } else {
                    // setNoticeUser has to run before the edit page starts so that ResultTarget
                    // already holds this notice's recipients when it opens.
                    setNoticeUser();
                    StartManager.actionStartNotificationWtEdit(getCurrentIdInfo(), etSendNotice);
                }
            }
        });
    }

    @Override
    protected void icControlActivityClick() {

    }

    @Override
    protected void icControlUpClick() {
        // In screen mode the scroll is mirrored by a message, with "0" sent for up and "1" for
        // down, and the view itself moves 100 pixels.
        SendMessageUtil.sendRollIm(3, getCurrentIdInfo().courseId, noticeId, "0");
        notificationDetailScrollView.scrollBy(0, -100);
    }

    @Override
    protected void icControlDownClick() {
        SendMessageUtil.sendRollIm(3, getCurrentIdInfo().courseId, noticeId, "1");
        notificationDetailScrollView.scrollBy(0, 100);
    }

    @Override
    protected void start() {

    }


    /**
     * Runs on every return to the page, so the details and the edit copy are fetched again after
     * coming back from the edit or statistics page, and the float view is hidden each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FloatViewUtil.floatHide();
        networkNoticeDetails(noticeId);
        noticeDetailsEdit();
    }

    /**
     * Requests details with type "0". On success it fills the views first and then stores the
     * counts as strings, so 12 read becomes "12"; a failure or error only shows the server message
     * and leaves the old counts.
     */
    private void networkNoticeDetails(String noticeId) {
        ETRQNotificationWt etrqNotificationWt = new ETRQNotificationWt();
        etrqNotificationWt.noticeId = noticeId;
        etrqNotificationWt.type = "0";

        Api.subscribeResponse(ApiService.getApiTeaching().noticeDetails(HttpRequestUtils.body(etrqNotificationWt)), this, null, new OnNetWorkResponse<ETNoticeDetails>() {
            @Override
            public void onSuccess(ETNoticeDetails etNoticeDetails) {
                setViewData(etNoticeDetails);
                unReadNum = "" + etNoticeDetails.getUnReadNum();
                readNum = "" + etNoticeDetails.getReadNum();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void setViewData(ETNoticeDetails etNoticeDetails) {
        detailTitle.setText(etNoticeDetails.getNoticeTitle());
        detailType.setText(typeName);
        detailContent.setText(etNoticeDetails.getContent());
        detailTime.setText(etNoticeDetails.getPublishTime());
        detailRecipients.setText(noticeRecipients);
        // The counter shows the read count, a slash, then the unread count rather than a total, so
        // 3 read and 5 unread appear as 3/5.
        detailUnread.setText("已读:" + etNoticeDetails.getReadNum() + "/" + etNoticeDetails.getUnReadNum() + "人");
        judgeView(etNoticeDetails);
    }

    private void judgeView(ETNoticeDetails etNoticeDetails) {
        // Publish state "1" hides the send/edit bar and the divider and shows the read counter
        // with no time icon; any other state shows the bar, hides the counter and puts the time
        // icon at the start of the time text.
        if (etNoticeDetails.getPublishState().equals("1")) {
            detailLine.setVisibility(View.GONE);
            detailBottom.setVisibility(View.GONE);
            detailUnread.setVisibility(View.VISIBLE);
            detailTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else {
            detailRecipients.setText(noticeRecipients);
            detailLine.setVisibility(View.VISIBLE);
            detailBottom.setVisibility(View.VISIBLE);
            detailUnread.setVisibility(View.GONE);
            detailTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notice_details_time, 0, 0, 0);
        }
    }

    /**
     * 给ResultTarget赋值
     */
    private void setNoticeUser() {
        // Appends to the list held by the ResultTarget singleton, so any entries already there
        // stay and take part in the de-duplication below.
        List<SelectClass> selectClassList = ResultTarget.getInstance().getSelectClassList();

        // Whole-class recipients become selected entries keyed by their class id.
        for (int i = 0; i < etSendNotice.getUserClassList().size(); i++) {
            SelectClass selectClass = new SelectClass();
            selectClass.isSelect = true;
            selectClass.className = etSendNotice.getUserClassList().get(i).getClassName();
            selectClass.selectClassId = etSendNotice.getUserClassList().get(i).getId();
            selectClassList.add(selectClass);
        }

        // Each single user adds an unselected entry keyed by that user's class id, so two users
        // from one class give two entries until the pass below.
        for (int i = 0; i < etSendNotice.getUserList().size(); i++) {
            SelectClass selectClass = new SelectClass();
            selectClass.isSelect = false;
            selectClass.className = etSendNotice.getUserList().get(i).getClassName();
            selectClass.selectClassId = etSendNotice.getUserList().get(i).getClassId();
            selectClassList.add(selectClass);
        }
        // Keeps the first of each group of equal entries in their original order; which entries
        // count as equal is decided by SelectClass's equals and hashCode.
        Set<SelectClass> set = new HashSet<>();
        List<SelectClass> newList = new ArrayList<>();
        for (SelectClass element : selectClassList) {
            if (set.add(element)) {
                newList.add(element);
            }
        }
        // The same list object is cleared and refilled rather than replaced, so the singleton
        // keeps pointing at the de-duplicated list.
        selectClassList.clear();
        selectClassList.addAll(newList);

        // This nested scan visits every entry once for every single user, so its cost grows with
        // entries times users.
        for (int i = 0; i < selectClassList.size(); i++) {
            for (int j = 0; j < etSendNotice.getUserList().size(); j++) {
                // Matching uses equality. A user is attached to every entry whose
                // selectClassId equals that user's classId, including whole-class entries.
                if (etSendNotice.getUserList().get(j).getClassId().equals(selectClassList.get(i).selectClassId)) {
                    SelectClass.SelectStudent studentBean = new SelectClass.SelectStudent();
                    studentBean.studentId = etSendNotice.getUserList().get(j).getUserId();
                    studentBean.studentName = etSendNotice.getUserList().get(j).getUserName();
                    studentBean.studentPhone = etSendNotice.getUserList().get(j).getTelNum();
                    selectClassList.get(i).selectStudentIdList.add(studentBean);
                }
            }
        }

    }

    /**
     * 弹出删除弹窗
     */
    private void delectNoticeDialog() {
        // Confirm only starts the delete request and does not dismiss the dialog; a successful
        // delete closes the whole page.
        new DialogHint().setMsg("您确定要删除该通知吗？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                networkDelNotice();
            }
        }).show(getSupportFragmentManager(), "删除通知");

    }

    /**
     * 弹出时间提示弹窗
     */
    private void noticEditDialog() {
        // A one-button hint used when editing is refused, and both callbacks just dismiss it.
        new DialogHint().setMsg("当前时间距离发送时间小于5分钟\n不可修改").setEnableOneButton(true).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "修改通知");
    }

    /**
     * isDelete "1" marks the request as a delete. On success the page is finished first and the
     * screen-mode refresh for the course is sent afterwards.
     */
    public void networkDelNotice() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.noticeId = noticeId;
        etrqCommonCourse.isDelete = "1";

        Api.subscribeResponse(ApiService.getApiTeaching().noticeDelete(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("删除成功");
                finish();
                if (BaseApplication.getInstance().isScreen()) {
                    //推送信息
                    SendMessageUtil.sendRefreshIM(1, getCurrentIdInfo().courseId);
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    public void noticeDetailsEdit() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.noticeId = noticeId;
        // The result arrives asynchronously and independently of the details request, so the two
        // can complete in either order.
        Api.subscribeResponse(ApiService.getApiTeaching().noticeDetailsEdit(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETSendNotice>() {
            @Override
            public void onSuccess(ETSendNotice etSendNotice) {
                NotificationWtDetailActivity.this.etSendNotice = etSendNotice;
                // The edit form is given the current course and publish state "2" in place of the
                // values the server returned; the server's publish time is kept in publishTime.
                publishTime = etSendNotice.getPublishTime();
                NotificationWtDetailActivity.this.etSendNotice.setCourseId(getCurrentIdInfo().courseId);
                NotificationWtDetailActivity.this.etSendNotice.setPublishState("2");
                NotificationWtDetailActivity.this.etSendNotice.setPublishTime(publishTime);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * updateState is sent with only the notice id; the returned body is ignored and the page
     * closes after the success toast.
     */
    public void appNoticeSend() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.noticeId = noticeId;
        Api.subscribeResponse(ApiService.getApiTeaching().updateState(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETSendNotice>() {
            @Override
            public void onSuccess(ETSendNotice etSendNotice) {
                ToastUtils.show("发送成功");
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

}
