/*
 * Shows one student's sign-in record for a class session. The record injected by ARouter supplies
 * the ids for a studentSignDetail request sent from start(), and the server's reply is then
 * rendered by setSignInDetailsData. Rendering uses both objects: the injected etSignInInfo picks
 * the status branch, while the reply supplies the times, names and signStatus shown. The back
 * button closes the screen, and a failed request only shows a toast.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

public class SignInDetailsActivity extends BaseActivity {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backIv;
    @BindView(R2.id.sign_in_details_time)
    TextView signInDetailsTime;
    @BindView(R2.id.sign_in_time)
    TextView signInTime;
    @BindView(R2.id.sign_out_time)
    TextView signOutTime;
    @BindView(R2.id.sign_in_course_name)
    TextView signInCourseName;
    @BindView(R2.id.sign_in_student_name)
    TextView signInStudentName;
    @BindView(R2.id.sign_in_details_result)
    TextView signInDetailsResult;
    @BindView(R2.id.sign_in_student_status)
    TextView signInStudentStatus;
    @BindView(R2.id.sign_in_details_message)
    TextView signInDetailsMessage;
    @BindView(R2.id.sign_in_time_ll)
    LinearLayout signInTimeLl;
    @BindView(R2.id.sign_out_time_ll)
    LinearLayout signOutTimeLl;
    @BindView(R2.id.sign_in_status_ll)
    LinearLayout signInStatusLl;
    /**
     * ARouter fills this from the key "wt_sign_in_info". It must be set before start() runs,
     * because networkLoadChapterList reads its fields with no null check.
     */
    @Autowired(name = "wt_sign_in_info")
    ETSignInInfo etSignInInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_details;
    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons, pads ivTitleContainer under it, and
        // gives the navigation bar a white colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    protected void onListener() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void start() {
        networkLoadChapterList();
    }

    private void networkLoadChapterList() {
        // Copies the ids and course data of the injected record into the request body. signDateId
        // takes the record's own id, and signType is sent as its string form.
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.signId = etSignInInfo.signId;
        etrqIm.classId = etSignInInfo.classId;
        etrqIm.signDateId = etSignInInfo.id;
        etrqIm.signType = etSignInInfo.signType + "";
        etrqIm.courseId = etSignInInfo.courseId;
        etrqIm.courseName = etSignInInfo.courseName;
        // On success the returned record is rendered. On failure or error only the message is
        // toasted, and the views keep their layout defaults.
        Api.subscribeResponse(ApiService.getApiIm().studentSignDetail(HttpRequestUtils.body(etrqIm))
                , this, null, new OnNetWorkResponse<ETSignInInfo>() {
                    @Override
                    public void onSuccess(ETSignInInfo data) {
                        setSignInDetailsData(data);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * The branch is chosen from the injected etSignInInfo, not from data, and the first matching
     * test wins: activityStatus "0" (not started), then signOutResult "1", then signResult "1",
     * else not signed in. Example: activityStatus "1", signOutResult "0" and signResult "1" show
     * "签到成功！" with data.signTime as the header time.
     */
    private void setSignInDetailsData(ETSignInInfo data) {
        // The status row is hidden only while the session has not started.
        if ("0".equals(etSignInInfo.activityStatus)) {
            signInStatusLl.setVisibility(View.GONE);
        } else {
            signInStatusLl.setVisibility(View.VISIBLE);
        }
        // Only the not-started and not-signed branches set the green header background. The two
        // success branches keep the layout's background.
        if ("0".equals(etSignInInfo.activityStatus)) {
            signInDetailsResult.setText("签到未开始！");
            ivTitleContainer.setBackground(getResources().getDrawable(R.drawable.ic_sign_in_details_green_bg));
            if (!EmptyUtils.isNullOrEmpty(data.signDate)) {
                // The header time is the date, then the weekday in parentheses, then the begin
                // time, with no separator after the parenthesis.
                signInDetailsTime.setText(data.signDate + "(" + data.weekDay + ")" + data.signBeginTime);
            }
        } else if ("1".equals(etSignInInfo.signOutResult)) {
            signInDetailsResult.setText("签退成功！");
            if (!EmptyUtils.isNullOrEmpty(data.signOutTime)) {
                signInDetailsTime.setText(data.signOutTime);
            }
        } else if ("1".equals(etSignInInfo.signResult)) {
            signInDetailsResult.setText("签到成功！");
            if (!EmptyUtils.isNullOrEmpty(data.signTime)) {
                signInDetailsTime.setText(data.signTime);
            }
        } else {
            signInDetailsResult.setText("未签到！");
            ivTitleContainer.setBackground(getResources().getDrawable(R.drawable.ic_sign_in_details_green_bg));
            if (!EmptyUtils.isNullOrEmpty(data.signDate)) {
                signInDetailsTime.setText(data.signDate + "(" + data.weekDay + ")" + data.signBeginTime);
            }
        }
        // These rows are only hidden here and never made visible, so a non-empty time leaves the
        // layout's visibility in place.
        if (EmptyUtils.isNullOrEmpty(data.signTime)) {
            signInTimeLl.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNullOrEmpty(data.signOutTime)) {
            signOutTimeLl.setVisibility(View.GONE);
        }
        signInTime.setText(data.signTime);
        signOutTime.setText(data.signOutTime);
        signInCourseName.setText(data.courseName);
        signInStudentName.setText(data.studentName);

        String status = "";
        // Maps signStatus codes 0 to 5 to labels: signed, make-up, not signed, late, left early
        // and on leave. Any other code leaves the label empty.
        if (data.signStatus == 0) {
            status = "已签到";
        } else if (data.signStatus == 1) {
            status = "补签";
        } else if (data.signStatus == 2) {
            status = "未签";
        } else if (data.signStatus == 3) {
            status = "迟到";
        } else if (data.signStatus == 4) {
            status = "早退";
        } else if (data.signStatus == 5) {
            status = "请假";
        }
        signInStudentStatus.setText(status);
        // The closing message follows the same status fields as the header. It reads not started,
        // or completed with the course named (signOutResult or signResult "1"), or not signed.
        if ("0".equals(etSignInInfo.activityStatus)) {
            signInDetailsMessage.setText(EmptyUtils.ifNullOrEmpty(data.studentName) + "，" + "签到未开始");
        } else {
            if ("1".equals(etSignInInfo.signOutResult) || "1".equals(etSignInInfo.signResult)) {
                signInDetailsMessage.setText(EmptyUtils.ifNullOrEmpty(data.studentName) + "，" +
                        "你已经完成了" + EmptyUtils.ifNullOrEmpty(data.courseName) + "的签到");
            } else {
                signInDetailsMessage.setText(EmptyUtils.ifNullOrEmpty(data.studentName) + "，未签到");
            }

        }


    }
}
