/*
 * Shows one exam's details and a single action button whose label, colours and click result depend
 * on the exam state the server returns. On init it registers for EventBus events and requests the
 * details using the course and exam ids injected from the intent. The response fills the text
 * views and stores examState and isStarted, which the click handler reads later. A click needs the
 * checkbox ticked; in state 1 an exam with isStarted 0 is first reported to the server before
 * StartManager opens it, and any other isStarted value opens it directly. A KS_TEST_RESULT event
 * closes the screen.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPlanDetails;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtKsExamDetailActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_activity_exam_detail_time)
    TextView ivActivityExamDetailTime;
    @BindView(R2.id.iv_activity_exam_detail_texttime)
    TextView ivActivityExamDetailTexttime;
    @BindView(R2.id.iv_activity_exam_detail_fenshu)
    TextView ivActivityExamDetailFenshu;
    @BindView(R2.id.iv_activity_exam_detail_jgfs)
    TextView ivActivityExamDetailJgfs;
    @BindView(R2.id.iv_activity_exam_detail_kssm)
    TextView ivActivityExamDetailKssm;
    @BindView(R2.id.iv_register_two_checkbox)
    CheckBox ivRegisterTwoCheckbox;
    @BindView(R2.id.iv_login_agreement_text)
    TextView ivLoginAgreementText;
    @BindView(R2.id.iv_activity_exam_detail_button)
    ZJYGradientTextView ivActivityExamDetailButton;
    @BindView(R2.id.iv_activity_exam_detail_dahui)
    TextView ivActivityExamDetailDahui;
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

    /**
     * The three ids are filled from intent extras under these names before onInit runs; couredid
     * and examid feed the details request, and examid and answerPaperId are passed on when the
     * exam is opened.
     */
    @Autowired(name = "app_course_id", desc = "课程id")
    String couredid;
    @Autowired(name = "current_id_info", desc = "考试id")
    String examid;
    @Autowired(name = "answer_paper_id", desc = "答卷id")
    String answerPaperId;

    // 考试状态 -1 默认值 0考试未开始 1考试进行中 2考试结束
    int examState = -1;
    /**
     * Stays -1 until the details arrive. The click handler tests it only for 0, so -1 and every
     * other value take the direct-open path.
     */
    int isStarted = -1;

    /**
     * Delivered on the main thread while the activity is registered (from onInit until onDestroy);
     * only KS_TEST_RESULT reacts, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<String> event) {
        switch (event.code) {
            case EventCodeConstant.KS_TEST_RESULT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_detail;
    }

    @Override
    protected void onInit() {
        // Registration is paired with the unregister in onDestroy; EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
        // The request is asynchronous, so until it succeeds examState stays -1 and a click with
        // the box ticked matches no case and does nothing.
        networkLoadPlanList();
        ivActivityExamDetailButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        ivActivityExamDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is checked before the state, so an unticked box shows the toast
                // whatever the exam state is.
                if (ivRegisterTwoCheckbox.isChecked()) {
                    // Only state 1 acts; 0, 2, the initial -1 and any other value fall through
                    // with no effect.
                    switch (examState) {
                        case 0:
                            break;
                        case 1:
                            if (isStarted == 0) {
                                networkexamStart();
                            } else {
                                StartManager.actionStartExam(examid, true, answerPaperId);
                            }
                            break;

                        case 2:
                            break;

                    }
                } else {
                    ToastUtils.show("请勾选诚信条款");
                }
            }
        });
    }

    /**
     * Sends the exam id in the request's id field, where the details request uses examId. The exam
     * is opened only after the server reports success; a failure shows the server message and the
     * screen stays put.
     */
    private void networkexamStart() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = examid;
        Api.subscribeResponse(ApiService.getApiExam().examStart(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Opens the exam with the same three arguments as the direct path in the click
                // handler.
                StartManager.actionStartExam(examid, true, answerPaperId);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int responseCode, String errorCode) {
                // The error path shows errorCode, not the throwable's message.
                ToastUtils.show(errorCode);
            }
        });
    }

    /**
     * Requests the exam details for the injected exam and course ids; on success setDetailData
     * fills the screen, and on failure a toast is shown while the fields keep their defaults.
     */
    private void networkLoadPlanList() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.examId = examid;
        request.courseId = couredid;
        Api.subscribeResponse(ApiService.getApiExam().getdetails(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPlanDetails>() {
            @Override
            public void onSuccess(ETRPPlanDetails result) {
                setDetailData(result);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int responseCode, String errorCode) {
                ToastUtils.show(errorCode);
            }
        });
    }

    /**
     * Fills the text fields by joining response values with unit suffixes, for example
     * examDuration 90 shows "90分钟" and totalScore 100 shows "100分". isStarted is stored before
     * examState, and the click handler later reads both.
     */
    private void setDetailData(ETRPPlanDetails result) {
        isStarted = result.isStarted;
        ivActivityExamDetailTime.setText(result.startTime + "~" + result.endTime);
        ivActivityExamDetailTexttime.setText(result.examDuration + "分钟");
        ivActivityExamDetailFenshu.setText(result.totalScore + "分");
        ivActivityExamDetailJgfs.setText(result.passingScore + "分");
        ivActivityExamDetailKssm.setText(result.notice);
        examState = result.examState;
        // States 0 and 2 turn the gradient off and show a fixed label. State 1 turns it on and
        // picks the red pair for isStarted 0 or the green pair otherwise. Any other value leaves
        // the button as it was.
        switch (result.examState) {
            case 0:
                ivActivityExamDetailButton.setText("考试未开始");
                ivActivityExamDetailButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivActivityExamDetailButton.setIsGradient(false);
                // invalidate redraws the custom view so that the gradient flag just changed takes
                // effect.
                ivActivityExamDetailButton.invalidate();
                break;
            case 1:
                ivActivityExamDetailButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivActivityExamDetailButton.setIsGradient(true);
                if (result.isStarted == 0) {
                    ivActivityExamDetailButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                    ivActivityExamDetailButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                    ivActivityExamDetailButton.setText("开始考试");
                } else {
                    ivActivityExamDetailButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDFA2));
                    ivActivityExamDetailButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDBC2));
                    ivActivityExamDetailButton.setText("继续考试");
                }
                ivActivityExamDetailButton.invalidate();
                break;
            case 2:
                ivActivityExamDetailButton.setText("考试已结束");
                ivActivityExamDetailButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivActivityExamDetailButton.setIsGradient(false);
                ivActivityExamDetailButton.invalidate();
                break;

        }
        // Runs after the state switch, so a rejected paper overrides the label and gradient
        // colours in every state. It does not change examState or the gradient flag, so what a
        // click does still follows examState.
        if (result.isRejected == 1) {
            ivActivityExamDetailDahui.setVisibility(View.VISIBLE);
            ivActivityExamDetailButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
            ivActivityExamDetailButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
            ivActivityExamDetailButton.setText("进入考试");
        } else {
            ivActivityExamDetailDahui.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupTitle() {
        // Sets the shared title to white text with a white back icon.
        setTitle("考试详情");
        ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }
}
