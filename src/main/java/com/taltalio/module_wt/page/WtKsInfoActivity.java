/*
 * Shows the details of one exam. In start(), the isStartExam flag picks one of two endpoints. Both
 * requests post the exam id and the current user id, and both fill the same text views. The
 * start-exam path formats scores through formatScore and shows the student name and number. The
 * other path appends the score unit to the raw values and hides all four student views. Failures
 * from either request show the message as a toast.
 */
package com.taltalio.module_wt.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ExamAnswerInfo;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;

public class WtKsInfoActivity extends CommonTitleActivity {

    @Autowired(name = "exam_id")
    String examId;

    /**
     * The default is true, so a launch without this extra loads the data through examInfo.
     */
    @Autowired(name = "IS_START_EXAM")
    boolean isStartExam = true;

    @BindView(R.id.ks_info_name)
    TextView ksInfoName;
    @BindView(R.id.ks_info_class)
    TextView ksInfoClass;
    @BindView(R.id.ks_info_start_time)
    TextView ksInfoStartTime;
    @BindView(R.id.ks_info_stop_time)
    TextView ksInfoStopTime;
    @BindView(R.id.ks_info_all_time)
    TextView ksInfoAllTime;
    @BindView(R.id.ks_info_total_points)
    TextView ksInfoTotalPoints;
    @BindView(R.id.ks_info_passing_points)
    TextView ksInfoPassingPoints;
    @BindView(R.id.ks_info_student_name)
    TextView ksInfoStudentName;
    @BindView(R.id.ks_info_student_name_title)
    TextView ksInfoStudentNameTitle;
    @BindView(R.id.ks_info_student_num)
    TextView ksInfoStudentNum;
    @BindView(R.id.ks_info_student_num_title)
    TextView ksInfoStudentNumTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_ks_info;
    }

    @Override
    protected void onInit() {
        setTitle("考试信息");
    }

    @Override
    protected void setupTitle() {

    }

    @Override
    protected void start() {
        if (isStartExam) {
            networkGetKsInfo();
        } else {
            networkGetKsExamQuery();
        }
    }

    @Override
    protected void onListener() {

    }

    private void networkGetKsInfo() {
        // The request body carries the exam id from the intent and the id of the currently
        // logged-in user.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.id = examId;
        course.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiExam().examInfo(HttpRequestUtils.body(course)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<ExamAnswerInfo>() {
            @Override
            public void onSuccess(ExamAnswerInfo info) {
                // A null response leaves every field blank and shows no message.
                if (info != null) {
                    ksInfoName.setText(EmptyUtils.ifNullOrEmpty(info.getExamName(), ""));
                    ksInfoClass.setText(EmptyUtils.ifNullOrEmpty(info.getAppCourseName(), ""));
                    ksInfoStartTime.setText(EmptyUtils.ifNullOrEmpty(info.getExamStartTime(), ""));
                    ksInfoStopTime.setText(EmptyUtils.ifNullOrEmpty(info.getEndTime(), ""));
                    ksInfoAllTime.setText(EmptyUtils.ifNullOrEmpty(info.getExamDuration() + "分钟", ""));
                    // Scores on this path go through formatScore, which parses the string as a
                    // number. The other path appends the unit to the raw value instead.
                    ksInfoTotalPoints.setText(formatScore(info.getTotalScore()));
                    ksInfoPassingPoints.setText(formatScore(info.getPassingScore()));
                    ksInfoStudentName.setText(EmptyUtils.ifNullOrEmpty(info.getFullName(), ""));
                    ksInfoStudentNum.setText(EmptyUtils.ifNullOrEmpty(info.getJobNum(), ""));
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {

                ToastUtils.show(message);
            }
        });
    }

    /**
     * Returns "" for a null or empty string. Otherwise it parses the score as a float, passes it
     * to ZJYCommonUtils.parseScore and appends the unit, so "85" becomes parseScore(85.0) + "分".
     * Text that is not numeric throws NumberFormatException from Float.parseFloat.
     */
    private String formatScore(String score) {
        return TextUtils.isEmpty(score) ? "" : ZJYCommonUtils.parseScore(Float.parseFloat(score)) + "分";
    }

    private void networkGetKsExamQuery() {
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.id = examId;
        course.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiExam().examTeacher(HttpRequestUtils.body(course)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<ExamAnswerInfo>() {
            @Override
            public void onSuccess(ExamAnswerInfo info) {
                if (info != null) {

                    ksInfoName.setText(EmptyUtils.ifNullOrEmpty(info.getExamName(), ""));
                    ksInfoClass.setText(EmptyUtils.ifNullOrEmpty(info.getAppCourseName(), ""));
                    // The start time comes from getStartTime here, whereas the other path reads
                    // getExamStartTime.
                    ksInfoStartTime.setText(EmptyUtils.ifNullOrEmpty(info.getStartTime(), ""));
                    ksInfoStopTime.setText(EmptyUtils.ifNullOrEmpty(info.getEndTime(), ""));
                    ksInfoAllTime.setText(EmptyUtils.ifNullOrEmpty(info.getExamDuration() + "分钟", ""));
                    ksInfoTotalPoints.setText(EmptyUtils.ifNullOrEmpty(info.getTotalScore() + "分", ""));
                    ksInfoPassingPoints.setText(EmptyUtils.ifNullOrEmpty(info.getPassingScore() + "分", ""));

                    // Hides both the values and their title labels, so no empty student rows
                    // remain on this path.
                    ksInfoStudentName.setVisibility(View.GONE);
                    ksInfoStudentNum.setVisibility(View.GONE);
                    ksInfoStudentNameTitle.setVisibility(View.GONE);
                    ksInfoStudentNumTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
