/*
 * Shows the graded outcome of one exam answer sheet and offers the next actions. On init it styles
 * the status bar, then sends the answer paper id from currentIdInfo to the exam API. On success it
 * fills in the pass or fail stars, the result message, score, name, submit time, formatted
 * duration and exam name. currentIdInfo is filled from the launching intent by the ARouter
 * injector and acts as shared state: onInit reads it, and the answer-card and review buttons pass
 * the same object onward. Network failures only raise a toast, and the views keep their layout
 * defaults.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaperResult;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnIdListener through getCurrentIdInfo, which hands out the live currentIdInfo object.
 */
public class WtKsTestResultResultActivity extends BaseActivity implements OnIdListener {

    /**
     * The annotations use R2 ids, while the binding class looks up the matching R ids.
     */
    @BindView(R2.id.ic_wt_text_result_result_sart1)
    ImageView icWtTextResultResultSart1;
    @BindView(R2.id.ic_wt_text_result_result_sart2)
    ImageView icWtTextResultResultSart2;
    @BindView(R2.id.ic_wt_text_result_result_sart3)
    ImageView icWtTextResultResultSart3;
    @BindView(R2.id.ic_wt_text_result_result_sart4)
    ImageView icWtTextResultResultSart4;
    @BindView(R2.id.ic_wt_text_result_result_examname)
    TextView icWtTextResultResultExamname;
    @BindView(R2.id.ic_wt_text_result_result_fenshu)
    TextView icWtTextResultResultFenshu;
    @BindView(R2.id.ic_wt_text_result_result_fullname)
    TextView icWtTextResultResultFullname;
    @BindView(R2.id.ic_wt_text_result_result_time)
    TextView icWtTextResultResultTime;
    @BindView(R2.id.ic_wt_text_result_result_duration)
    TextView icWtTextResultResultDuration;
    @BindView(R2.id.ic_wt_text_result_result_returnback)
    TextView icWtTextResultResultReturnback;
    @BindView(R2.id.ic_wt_text_result_result_answer_card)
    TextView icWtTextResultResultAnswerCard;
    @BindView(R2.id.ic_wt_text_result_result_answer_tj)
    TextView icWtTextResultResultAnswerTj;
    @BindView(R2.id.ic_wt_text_result_result_answer_tj_pyxyf)
    TextView icWtTextResultResultAnswerTjPyxyf;
    @BindView(R2.id.ic_wt_text_result_result_imageview)
    ImageView icWtTextResultResultImageview;
    @BindView(R2.id.ic_wt_text_result_result_fullname_title)
    TextView icWtTextResultResultFullnameTitle;
    @BindView(R2.id.ic_wt_text_result_result_class_name)
    TextView icWtTextResultResultClassName;
    @BindView(R2.id.ic_wt_text_result_result_lend)
    TextView icWtTextResultResultLend;
    @BindView(R2.id.ic_wt_text_result_result_lin)
    LinearLayout icWtTextResultResultLin;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.ic_wt_text_result_result_result)
    TextView icWtTextResultResultResult;
    @BindView(R2.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;
    @BindView(R2.id.ic_wt_text_rusult_rl)
    RelativeLayout icWtTextRusultRl;


    @Override
    protected void start() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_test_result_result;
    }

    @Override
    protected void onInit() {
        // The status bar is made transparent, so titleBarMarginTop pushes icWtTextRusultRl down by
        // the status bar height to keep it from sitting underneath.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar().titleBarMarginTop(icWtTextRusultRl).init();
        // currentIdInfo must be non-null here; it comes from the 'current_id_info' extra.
        markExamPaperresult(currentIdInfo.answerPaperId);
    }

    @Override
    protected void onListener() {
        ivTitleBackButtonBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                finish();
            }
        });
        icWtTextResultResultReturnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                finish();
            }
        });

        icWtTextResultResultAnswerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Opens the answer card with the same currentIdInfo object this screen holds.
                StartManager.actionStartWtKsAnswerCard(getCurrentIdInfo(), null, false);
            }
        });

        icWtTextResultResultAnswerTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {

                // Posts KS_SUBMIT_ONLY for whichever subscriber handles it, then closes this
                // screen; this screen does no submitting itself.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.KS_SUBMIT_ONLY));
                finish();
            }
        });
        icWtTextResultResultAnswerTjPyxyf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Clears questionId on the shared object before opening the review, so the cleared
                // value also holds for later answer-card clicks from this screen.
                getCurrentIdInfo().questionId = "";
                StartManager.actionStartWtKsReviewPaperDetail(getCurrentIdInfo(), 2);
            }
        });

    }

    //答题结果
    private void markExamPaperresult(String answerPaperId) {
        // The request carries only the answer paper id, in its id field.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = answerPaperId;
        // HttpRequestUtils.body wraps the request object as the call body; subscribeResponse ties
        // the call to this activity and routes the outcome to the three callbacks below.
        Api.subscribeResponse(ApiService.getApiExam().markExamPaperresult(HttpRequestUtils.body(etrqCommonCourse))
                , this, null, new OnNetWorkResponse<ETWtKsMarkExamPaperResult>() {
                    @Override
                    public void onSuccess(ETWtKsMarkExamPaperResult etWtKsMarkExamPaperResult) {
                        // An isPassed of 0 selects the '_an' star images and hides the extra
                        // image; any other value selects the plain star images and shows it.
                        if (etWtKsMarkExamPaperResult.isPassed == 0) {
                            icWtTextResultResultSart1.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_one_an);
                            icWtTextResultResultSart2.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_two_an);
                            icWtTextResultResultSart3.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_thr_an);
                            icWtTextResultResultSart4.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_four_an);
                            icWtTextResultResultImageview.setVisibility(View.GONE);

                        } else {
                            icWtTextResultResultSart1.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_one);
                            icWtTextResultResultSart2.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_two);
                            icWtTextResultResultSart3.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_thr);
                            icWtTextResultResultSart4.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_four);
                            icWtTextResultResultImageview.setVisibility(View.VISIBLE);
                        }
                        // The message checks for exactly 1, so only that value shows the passed
                        // text; 0 and every other value show the failed text.
                        if (etWtKsMarkExamPaperResult.isPassed == 1) {
                            icWtTextResultResultResult.setText("恭喜你通过考试");
                        } else {
                            icWtTextResultResultResult.setText("很遗憾未通过考试");
                        }
                        // score arrives as text and is parsed to a float before
                        // ZJYCommonUtils.parseScore formats it.
                        icWtTextResultResultFenshu.setText(ZJYCommonUtils.parseScore(Float.valueOf(etWtKsMarkExamPaperResult.score)));
                        icWtTextResultResultFullname.setText(etWtKsMarkExamPaperResult.fullName);
                        icWtTextResultResultTime.setText(etWtKsMarkExamPaperResult.submitTime);
                        // A null or blank duration shows 00:00; otherwise it is read as whole
                        // seconds, so "125" becomes 02:05.
                        if (EmptyUtils.isNotNullAndBlank(etWtKsMarkExamPaperResult.duration)) {
                            icWtTextResultResultDuration.setText("" + gettime(Integer.parseInt(etWtKsMarkExamPaperResult.duration)));
                        } else {
                            icWtTextResultResultDuration.setText("00:00");
                        }
                        icWtTextResultResultExamname.setText(etWtKsMarkExamPaperResult.examName);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // Both failure paths only toast the server's message; nothing is retried.
                        ToastUtils.show(errorMessage);
                    }

                    @Override
                    public void onError(Throwable t, int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                });
    }


    //考试时长
    public String gettime(int seconds) {
        // Formats seconds as mm:ss under an hour and as h:mm:ss from one hour on. Minutes and
        // seconds are padded to two digits, but hours are not. For example, 5 gives 00:05, 45
        // gives 00:45, 600 gives 10:00 and 3725 gives 1:02:05. A negative value matches no branch
        // and returns this initial value.
        String time = "";
        if (seconds < 60) {
            //秒
            if (seconds < 10) {
                time = "00:0" + seconds;
            } else {
                time = "00:" + seconds;
            }

        } else if (seconds >= 60 && seconds < 3600) {
            //分
            int apartsecond = seconds % 60;
            // For 125 seconds: 125 / 60 gives 2 minutes and 125 % 60 gives 5 seconds, so the
            // result is 02:05.
            int apartfenzhong = seconds / 60;

            if (apartsecond < 10 && apartfenzhong < 10) {
                time = "0" + apartfenzhong + ":0" + apartsecond;
            } else if (apartsecond < 10) {
                time = apartfenzhong + ":0" + apartsecond;
            } else if (apartfenzhong < 10) {
                time = "0" + apartfenzhong + ":" + apartsecond;
            } else {
                time = apartfenzhong + ":" + apartsecond;
            }

        } else if (seconds >= 3600) {
            //时
            int hour = seconds / 3600;
            // Subtracting the whole hours first keeps minutes in 0..59; for 3725, hour is 1 and
            // (3725 - 3600) / 60 gives 2.
            int apartfenzhong = (seconds - hour * 3600) / 60;
            // Taking seconds modulo 60 can ignore the hours because 3600 is a multiple of 60; 3725
            // % 60 gives 5.
            int apartsecond = seconds % 60;
            if (apartfenzhong < 10 && apartsecond < 10) {
                time = hour + ":0" + apartfenzhong + ":0" + apartsecond;
            } else if (apartfenzhong < 10) {
                time = hour + ":0" + apartfenzhong + ":" + apartsecond;
            } else if (apartsecond < 10) {
                time = hour + ":" + apartfenzhong + ":0" + apartsecond;
            } else {
                time = hour + ":" + apartfenzhong + ":" + apartsecond;
            }
        }

        return time;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Returns the live object rather than a copy, so callers that change it change this
        // screen's state.
        return currentIdInfo;
    }

    /**
     * Package-private so the ARouter injector in this package can assign it.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Set from the 'IS_START_EXAM' extra by the injector; stays false when the extra is absent.
     */
    boolean IS_START_EXAM;

}
