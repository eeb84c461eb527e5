/*
 * Shows the outcome of an exam attempt. On init it posts the injected result id to the
 * markExamPaperresult endpoint. On success it fills in the exam name, the full name, the submit
 * time and the duration, then picks an icon and a message according to isaccept. Failures only
 * show a toast. Tapping the result-list text posts a KS_TEST_RESULT event on EventBus and closes
 * the screen.
 */
package com.taltalio.module_wt.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaperResult;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import org.greenrobot.eventbus.EventBus;

public class WtKsTestResultActivity extends CommonTitleActivity {

    /**
     * Filled from the ks_result_id extra; onInit sends it as is, so it has to be set before onInit
     * runs.
     */
    @Autowired(name = "ks_result_id")
    String result_id;

    /**
     * Filled from is_accept_views_core; true selects the "scores cannot be viewed for this exam"
     * message, false selects "grading in progress, check later".
     */
    @Autowired(name = "is_accept_views_core")
    boolean isaccept;

    @BindView(R2.id.iv_title)
    TextView ivTitle;

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;

    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;

    @BindView(R2.id.wt_text_result_name)
    TextView wtTextResultName;

    @BindView(R2.id.wt_text_result_rulist)
    TextView wtTextResultRulist;

    @BindView(R2.id.wt_text_result_iv_icon)
    ImageView wtTextResultIvIcon;

    @BindView(R2.id.wt_text_result_strat)
    TextView wtTextResultStrat;

    @BindView(R2.id.wt_text_result_fullname)
    TextView wtTextResultFullname;

    @BindView(R2.id.wt_text_result_tiem)
    TextView wtTextResultTiem;

    @BindView(R2.id.wt_text_result_duation)
    TextView wtTextResultDuation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_test_result;
    }

    @Override
    protected void onInit() {
        markExamPaperresult(result_id);
    }

    @Override
    protected void onListener() {

        // Posts KS_TEST_RESULT with an empty payload, then closes this screen.
        wtTextResultRulist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ETEvent etEvent = new ETEvent(EventCodeConstant.KS_TEST_RESULT, "");
                EventBus.getDefault().post(etEvent);
                finish();
            }
        });
    }

    @Override
    protected void setupTitle() {
        setTitle("考试结果");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns; the fields above stay null until
        // then.
        ButterKnife.bind(this);
    }

    @Override
    protected void start() {

    }

    /**
     * Sends the id in an ETRQCommonCourse request body. Each of the three callbacks either updates
     * this activity's views or shows a toast.
     */
    private void markExamPaperresult(String resultId) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = resultId;
        Api.subscribeResponse(ApiService.getApiExam().markExamPaperresult(HttpRequestUtils.body(etrqCommonCourse)),
            this, null, new OnNetWorkResponse<ETWtKsMarkExamPaperResult>() {
                @Override
                public void onSuccess(ETWtKsMarkExamPaperResult result) {
                    wtTextResultName.setText(result.examName);
                    wtTextResultFullname.setText(result.fullName);
                    wtTextResultTiem.setText(result.submitTime);
                    // duration is a string of seconds: null or empty shows 00:00, otherwise it is
                    // parsed and formatted by gettime, and a value that is not a whole number
                    // makes parseInt throw NumberFormatException.
                    if (EmptyUtils.isNullOrEmpty(result.duration)) {
                        wtTextResultDuation.setText("00:00");
                    } else {
                        wtTextResultDuation.setText(gettime(Integer.parseInt(result.duration)));
                    }

                    if (isaccept) {
                        wtTextResultIvIcon.setImageResource(R.drawable.ic_wt_ks_text_result_top_icons);
                        wtTextResultStrat.setText("本次考试不可查看成绩");
                    } else {
                        wtTextResultIvIcon.setImageResource(R.drawable.ic_examination_jg_back_dd);
                        wtTextResultStrat.setText("批卷中，请稍后查看");
                    }

                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // Business failures and transport errors both just show the message, and the
                    // views keep their layout defaults.
                    ToastUtils.show(errorMsg);
                }

                @Override
                public void onError(Throwable t, int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
    }

    /**
     * Formats a count of seconds as mm:ss below one hour and as h:mm:ss from one hour up. Minutes
     * and seconds are padded to two digits, but hours are not. For example, 7 gives 00:07, 65
     * gives 01:05 and 3725 gives 1:02:05.
     */
    public String gettime(int number) {
        int s;//秒
        int m;//分
        String sh = "";
        String ms = "";
        String shh = "";
        String mss = "";
        // Under a minute only seconds vary and the minutes stay fixed at 00, so 42 gives 00:42.
        if (number < 60) {
            if (number < 10) {
                sh = "00:0" + number;
            } else {
                sh = "00:" + number;
            }
            return sh;
        } else if (number >= 60 && number < 60 * 60) {
            m = number / 60;//分
            s = number % 60;//秒
            if (s < 10 && m < 10) {
                shh = "0" + m + ":";
                mss = "0" + s;
                sh = shh + mss;
            } else if (s < 10) {
                shh = m + ":";
                mss = "0" + s;
                sh = shh + mss;
            } else if (m < 10) {
                shh = "0" + m + ":";
                mss = "" + s;
                sh = shh + mss;
            } else {
                shh = "" + m + ":";
                mss = "" + s;
                sh = shh + mss;
            }
        } else if (number >= 60 * 60) {
            // Minutes are what remains after the whole hours, divided by 60. Seconds are the
            // remainder of the full count, which matches the remainder after the hours because
            // 3600 is a multiple of 60. So 3725 gives h=1, m=2, s=5.
            int h = number / 3600;
            m = (number - 3600 * h) / 60;
            s = number % 60;
            // Hours are written without padding, so 36000 seconds gives 10:00:00.
            if (m < 10 && s < 10) {

                shh = h + ":" + "0" + m + ":";
                mss = "0" + s;
                sh = shh + mss;
            } else if (m < 10) {
                shh = h + ":" + "0" + m + ":";
                mss = "" + s;
                sh = shh + mss;
            } else if (s < 10) {
                shh = h + ":" + m + ":";
                mss = "0" + s;
                sh = shh + mss;
            } else {
                shh = h + ":" + m + ":";
                mss = "" + s;
                sh = shh + mss;
            }
        }
        return sh;
    }
}
