/*
 * Shows the marked result of one answer paper and offers the next actions from it. onInit styles
 * the system bars, then requests the answer card detail for the answer paper id held in
 * currentIdInfo. The success callback fills the stars, pass image, name, class and score views
 * from answerPaperListVO. onListener wires the buttons to the following actions: leave the screen,
 * open the answer card, post a submit event, or open the review detail in one of two modes.
 * currentIdInfo is shared by all of these paths and must already be set when onInit runs. One
 * click handler writes to currentIdInfo, and later clicks see that change.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPAnswerCard;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import org.greenrobot.eventbus.EventBus;

public class WtKsMarkingExaminationResultActivity extends BaseActivity implements OnIdListener {

    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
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
    @BindView(R2.id.ic_wt_text_result_result_result)
    TextView icWtTextResultResultResult;
    @BindView(R2.id.ic_wt_text_result_result_imageview)
    ImageView icWtTextResultResultImageview;
    @BindView(R2.id.ic_wt_text_result_result_fullname_title)
    TextView icWtTextResultResultFullnameTitle;
    @BindView(R2.id.ic_wt_text_result_result_fullname)
    TextView icWtTextResultResultFullname;
    @BindView(R2.id.ic_wt_text_result_result_class_name)
    TextView icWtTextResultResultClassName;
    @BindView(R2.id.ic_wt_text_result_result_time)
    TextView icWtTextResultResultTime;
    @BindView(R2.id.ic_wt_text_result_result_returnback)
    TextView icWtTextResultResultReturnback;
    @BindView(R2.id.ic_wt_text_result_result_result_iv)
    ImageView icWtTextResultResultResultIv;
    @BindView(R2.id.ic_wt_text_result_result_answer_card)
    TextView icWtTextResultResultAnswerCard;
    @BindView(R2.id.ic_wt_text_result_result_answer_tj)
    TextView icWtTextResultResultAnswerTj;
    @BindView(R2.id.ic_wt_text_result_result_answer_tj_pyxyf)
    TextView icWtTextResultResultAnswerTjPyxyf;
    @BindView(R2.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;
    @BindView(R2.id.ic_wt_text_rusult_rl)
    RelativeLayout icWtTextRusultRl;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;


    /**
     * Set from the intent by the ARouter injector and exposed through getCurrentIdInfo.
     * StartManager receives this same instance for every screen opened from here.
     */
    ETCurrentIdInfo currentIdInfo;
    boolean IS_START_EXAM;
    /**
     * Forwarded unchanged to the answer card screen; nothing else in this class reads it.
     */
    boolean isReview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_markingexamination_result_result;
    }

    @Override
    protected void onInit() {
        // The status bar is made transparent with dark icons. titleBarMarginTop pushes
        // icWtTextRusultRl below the status bar so the header is not drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBarMarginTop(icWtTextRusultRl)
                .init();
        // Throws a NullPointerException if the intent carried no "current_id_info" extra.
        markExamPaperresult(getCurrentIdInfo().answerPaperId);
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivTitleBackButtonBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        icWtTextResultResultAnswerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer card for the same id info. isReview is passed through as it
                // arrived from the intent.
                StartManager.actionStartWtKsAnswerCard(getCurrentIdInfo(),null,isReview);
            }
        });

        icWtTextResultResultAnswerTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The KS_SUBMIT_ONLY event goes to whichever EventBus subscribers are registered,
                // and this screen then closes itself.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.KS_SUBMIT_ONLY));
                finish();
            }
        });
        icWtTextResultResultAnswerTjPyxyf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentIdInfo().questionId="";
                // Mode 2 is used here and mode 0 is used by the title button. Both open the same
                // review detail screen.
                StartManager.actionStartWtKsReviewPaperDetail(getCurrentIdInfo(),2);
            }
        });

        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartManager.actionStartWtKsReviewPaperDetail(getCurrentIdInfo(),0);
            }
        });
    }


    /**
     * currentd is the answer paper id. It is sent as the id of a common course request body to
     * answerCardDetail.
     */
    private void markExamPaperresult(String currentd) {
        ETRQCommonCourse commonCourse = new ETRQCommonCourse();
        commonCourse.id = currentd;

        // Exactly one callback handles the outcome. onSuccess fills the views, while onFail and
        // onError only show the server's message as a toast and leave the views as laid out.
        Api.subscribeResponse(ApiService.getApiExam().answerCardDetail(HttpRequestUtils.body(commonCourse)), this, null, new OnNetWorkResponse<ETRPAnswerCard>() {
            @Override
            public void onSuccess(ETRPAnswerCard answerCard) {

                // A value of 0 dims all four stars and hides the extra image. Any other value
                // lights the stars and shows the image.
                if (answerCard.answerPaperListVO.isPassed == 0) {//未通过
                    icWtTextResultResultSart1.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_one_an);
                    icWtTextResultResultSart2.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_two_an);
                    icWtTextResultResultSart3.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_thr_an);
                    icWtTextResultResultSart4.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_four_an);

                    icWtTextResultResultImageview.setVisibility(View.GONE);
                } else {//通过

                    icWtTextResultResultSart1.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_one);
                    icWtTextResultResultSart2.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_two);
                    icWtTextResultResultSart3.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_thr);
                    icWtTextResultResultSart4.setImageResource(R.drawable.ic_wt_ks_dtjg_xing_four);
                    icWtTextResultResultImageview.setVisibility(View.VISIBLE);
                }
                // The name and class values go into the FullnameTitle and ClassName views. The
                // fixed label strings go into the Fullname and Time views.
                icWtTextResultResultFullnameTitle.setText(answerCard.answerPaperListVO.fullName);
                icWtTextResultResultFullname.setText("考生姓名");
                icWtTextResultResultClassName.setText(answerCard.answerPaperListVO.className);
                icWtTextResultResultTime.setText("所属班级");
                // The score text is whatever parseScore returns for the raw score.
                icWtTextResultResultFenshu.setText(ZJYCommonUtils.parseScore(answerCard.answerPaperListVO.score));
                // Only a value of exactly 1 selects the passed icon; every other value shows the
                // not-passed icon.
                if (answerCard.answerPaperListVO.isPassed == 1) {//通过
                    icWtTextResultResultResultIv.setImageResource(R.drawable.ic_wt_ks_tg);
                } else {//未通过
                    icWtTextResultResultResultIv.setImageResource(R.drawable.ic_wt_ks_wtg);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * Satisfies OnIdListener by returning the injected field itself, or null if no extra was
     * supplied.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
