/*
 * Shows the answer card for a subjective exam paper. It has an examinee header with avatar, name,
 * class and score, a five-column grid of questions under numbered section headers, a
 * reviewed/total counter and, in review mode, a submit button. A sticky EventBus event supplies
 * the card, the id info and the review flag, and handling it starts the load: the passed card is
 * shown directly, or the card is fetched by answer paper id when it is null. Submitting walks the
 * same adapter rows to build one mark per sub-question, and the scroll position cross-fades the
 * white and black title bar variants.
 */
package com.taltalio.module_wt.page;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQKs;
import com.taltalio.commonsdk.api.request.ETRQSubmitReviewPaper;
import com.taltalio.commonsdk.api.response.ETRPAnswerCard;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSectionSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.entity.EventAnswerCard;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtKsAnswerCardListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 主观试卷-答题卡
 */
public class WtKsAnswerCardActivity extends BaseActivity implements OnIdListener {

    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_black)
    ImageView ivTitleBackBlack;
    @BindView(R2.id.iv_title_back_white)
    ImageView ivTitleBackWhite;
    @BindView(R2.id.iv_title_white)
    TextView ivTitleWhite;
    @BindView(R2.id.iv_title_black)
    TextView ivTitleBlack;
    @BindView(R2.id.iv_title_placeholder)
    View ivTitlePlaceHolder;
    @BindView(R2.id.iv_title_container_mask)
    View ivTitleContainerMask;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.iv_name)
    TextView ivName;
    @BindView(R2.id.iv_class)
    TextView ivClass;
    @BindView(R2.id.iv_score)
    TextView ivScore;
    @BindView(R2.id.iv_count)
    TextView ivCount;
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;

    /**
     * 列表的总和适配类
     */
    private WtKsAnswerCardListAdapter listAdapter;
    /**
     * 是否批阅
     */
    boolean isReview;
    /**
     * 答题卡数据
     */
    ETRPAnswerCard mAnswerCard;
    /**
     * 接收传递过来的数据实体类
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * Returns the id info taken from the event; it stays null until the event arrives, and
     * submission, fetching and item clicks all read fields from it.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Only KS_ANSWER_CARD events are handled, and any other code is ignored. Because the
     * subscription is sticky, an event posted before this activity registers is still delivered
     * when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(ETEvent<EventAnswerCard> event) {
        switch (event.code) {
            case EventCodeConstant.KS_ANSWER_CARD:
                mAnswerCard = event.data.answerCard;
                currentIdInfo = event.data.currentIdInfo;
                isReview = event.data.isReview;
                // Loading starts only after all three fields are stored, because actionLoad
                // decides between local data and a network fetch by whether mAnswerCard is null.
                actionLoadWithFirst();
                // Removing the sticky event stops it from being delivered again to a later
                // registration.
                EventBus.getDefault().removeStickyEvent(event);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_ks_answer_card;
    }

    /**
     * Left empty; setup work runs in onInit instead.
     */
    @Override
    protected void start() {
    }

    @Override
    protected void onInit() {
        // A sticky event is delivered to MAIN subscribers during register when called on the main
        // thread, so isReview is already set by the time it is read a few lines below.
        EventBus.getDefault().register(this);

        setupTitle();
        setupList();

        // The submit button is shown only for review mode.
        ivBottomButton.setVisibility(isReview ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onInit so the bus no longer holds this
        // activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        // Each scroll recomputes every alpha from scrollY alone, so the result does not depend on
        // scroll direction or speed. The black title parts and the mask fade in while the white
        // parts fade out twice as fast.
        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Log.d("onListener", "onScrollChange: scrollY=" + scrollY + "__oldScrollX=" + oldScrollX);
                ivTitleBackBlack.setAlpha(getAlphaForScroll(scrollY));
                ivTitleBlack.setAlpha(getAlphaForScroll(scrollY));
                ivTitleBackWhite.setAlpha(getAlphaForScrollWhite(scrollY));
                ivTitleWhite.setAlpha(getAlphaForScrollWhite(scrollY));
                ivTitleContainerMask.setAlpha(getAlphaForScroll(scrollY));
            }
        });

        // Both back buttons finish the page, because only one of them is visible at a time
        // depending on the title theme.
        ivTitleBackBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivTitleBackWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Submission is checked again against isReview, the same flag that controls the
                // button's visibility.
                if (isReview) {
                    verifyAnswerPaper();
                }
            }
        });
    }

    /**
     * 提交批阅数据检查
     */
    private void verifyAnswerPaper() {
        // A sub-question counts as unreviewed when it has no answer record or a null score, while
        // a score of 0 counts as reviewed. The break only leaves the inner loop, but once the flag
        // is true it stays true. Questions with a null sub-question list are skipped.
        boolean isIncomplete = false;
        for (ETQuestion data : getListAdapter().getData()) {
            if (data.examAnswerSubquestionVOS != null) {
                for (ETQuestion subData : data.examAnswerSubquestionVOS) {
                    if (subData.answerQuestionVO == null || subData.answerQuestionVO.score == null) {
                        isIncomplete = true;
                        break;
                    }
                }
            }
        }
        // The two dialogs differ only in their texts and tags: confirming either one calls
        // requestSubmit, and cancelling does nothing.
        if (isIncomplete) {
            //批阅未完成弹窗
            new DialogHint()
                    .setTitle("还有尚未批阅的试题")
                    .setMsg("继续提交，则未批阅的试题为0分")
                    .setCancelTx("返回")
                    .setConfirmTx("继续提交")
                    .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                        @Override
                        public void onConfirm(DialogHint dialogHint) {
                            requestSubmit();
                        }

                        @Override
                        public void onCancel(DialogHint dialogHint) {

                        }
                    }).show(getSupportFragmentManager(), "未批阅弹框");
        } else {
            //批阅完成弹窗
            new DialogHint()
                    .setTitle("是否确认提交批阅结果")
                    .setMsg("提交成功后，考生不可修改")
                    .setCancelTx("返回")
                    .setConfirmTx("继续提交")
                    .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                        @Override
                        public void onConfirm(DialogHint dialogHint) {
                            requestSubmit();
                        }

                        @Override
                        public void onCancel(DialogHint dialogHint) {

                        }
                    }).show(getSupportFragmentManager(), "批阅确认弹框");
        }
    }

    /**
     * 请求提交
     */
    private void requestSubmit() {
        // Builds one mark per sub-question across every question in adapter order. A missing
        // answer record or a null score is sent as score 0 with isCorrect 0, and isCorrect is 1
        // only for a score above 0. For example, score 2.5 gives (1, 2.5), score 0 gives (0, 0),
        // and no record gives (0, 0).
        ETRQSubmitReviewPaper requestBody = new ETRQSubmitReviewPaper();
        requestBody.answerPaperId = getCurrentIdInfo().answerPaperId;
        requestBody.examId = getCurrentIdInfo().examId;
        List<ETRQSubmitReviewPaper.Ques> markForms = new ArrayList<>();
        for (ETQuestion data : getListAdapter().getData()) {
            if (data.examAnswerSubquestionVOS != null) {
                for (ETQuestion subData : data.examAnswerSubquestionVOS) {
                    ETRQSubmitReviewPaper.Ques ques = new ETRQSubmitReviewPaper.Ques();
                    if (subData.answerQuestionVO == null) {
                        ques.isCorrect = 0;
                        ques.score = 0F;
                    } else {
                        ques.isCorrect = (subData.answerQuestionVO.score != null && subData.answerQuestionVO.score > 0F) ? 1 : 0;
                        ques.score = subData.answerQuestionVO.score != null ? subData.answerQuestionVO.score : 0F;
                    }
                    ques.subquestionId = subData.id;
                    markForms.add(ques);
                }
            }
        }

        requestBody.markForms = markForms;

        // The loading dialog is shown during the request. On success the result page opens with
        // false as its second flag and this page finishes. On failure or error only a toast is
        // shown, so the user stays here and can submit again.
        Api.subscribeResponse(ApiService.getApiExam().submitReviewPaper(HttpRequestUtils.body(requestBody)), this,
                getLoadingDialog(), new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        StartManager.actionStartWtKsMarkingExaminationResult(getCurrentIdInfo(),false,isReview);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable t, int responseCode, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    //region 页面加载

    /**
     * 错误页面容器
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * 请求网络获取答题卡
     */
    private void requestAnswerCardData() {
        // Fetches the card by answerPaperId from the shared id info. No loading dialog is passed
        // because actionLoadWithFirst already shows the loading layout in the page container.
        ETRQKs requestBody = new ETRQKs();
        requestBody.id = getCurrentIdInfo().answerPaperId;

        Api.subscribeResponse(ApiService.getApiExam().answerCardDetail(HttpRequestUtils.body(requestBody)), this,
                null, new OnNetWorkResponse<ETRPAnswerCard>() {
                    @Override
                    public void onSuccess(ETRPAnswerCard data) {
                        // On success the title switches to the white theme before the content is
                        // shown. Note that the fetched card is not stored in mAnswerCard.
                        setTitleThemeWhite();
                        getErrorHandling().loadSuccess();
                        loadData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A server-side failure shows the fail layout, while a transport or HTTP
                        // error shows the error layout. Both carry the code and message for
                        // display.
                        getErrorHandling().loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable t, int responseCode, String msg) {
                        getErrorHandling().loadFail(new ETErrorHandlingInfo(responseCode, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }

    /**
     * 加载并显示页面数据
     */
    @SuppressLint("SetTextI18n")
    private void loadData(ETRPAnswerCard data) {

        ETRPAnswerCard.ETAnswerPaperInfo answerPaperData = data.answerPaperListVO;
        ImageManager.getInstance().displayImageDefaultHeader(this, answerPaperData.headImg, ivAvatar);
        // Name and class go through EmptyUtils.ifNullOrEmpty before display, and the score is
        // formatted by ZJYCommonUtils.parseScore.
        ivName.setText(EmptyUtils.ifNullOrEmpty(answerPaperData.fullName));
        ivClass.setText(EmptyUtils.ifNullOrEmpty(answerPaperData.className));
        ivScore.setText(ZJYCommonUtils.parseScore(answerPaperData.score));

        // finalList holds the adapter rows, with headers and questions interleaved. completeList
        // collects questions that have at least one scored sub-question, and allList collects
        // every question. The last two only feed the counter.
        List<ETQuestion> finalList = new ArrayList<>();
        List<ETQuestion> completeList = new ArrayList<>();
        List<ETQuestion> allList = new ArrayList<>();
        if (data.examAnswerSectionVOS != null) {
            for (int i = 0; i < data.examAnswerSectionVOS.size(); i++) {
                // Numbering is 1-based. A header and its questions share headerNumber, and
                // localCurrentPosition restarts at 1 in each section. For example, the third
                // question of the second section gets headerNumber 2 and localCurrentPosition 3.
                int headerNumber = i + 1;
                ETQuestion etHeader = data.examAnswerSectionVOS.get(i);
                etHeader.isHeader = true;
                etHeader.headerNumber = headerNumber;
                finalList.add(etHeader);
                if (etHeader.examAnswerQuestionVOS != null) {
                    for (int j = 0; j < etHeader.examAnswerQuestionVOS.size(); j++) {
                        int currentPosition = j + 1;
                        ETQuestion et = etHeader.examAnswerQuestionVOS.get(j);
                        et.isHeader = false;
                        et.headerNumber = headerNumber;
                        et.localCurrentPosition = currentPosition;
                        // reviewStatus comes from the first sub-question that has a score: above 0
                        // gives 1, otherwise 2. The break counts the question only once. For
                        // example, sub scores [null, 0, 3] give status 2 and one complete entry. A
                        // question with no scored sub-question keeps its existing reviewStatus and
                        // is not counted as complete.
                        if (et.examAnswerSubquestionVOS != null) {
                            for (ETQuestion subData : et.examAnswerSubquestionVOS) {
                                if (subData.answerQuestionVO != null && subData.answerQuestionVO.score != null) {
                                    if (subData.answerQuestionVO.score > 0F) {
                                        et.reviewStatus = 1;
                                    } else {
                                        et.reviewStatus = 2;
                                    }
                                    completeList.add(et);
                                    break;
                                }
                            }
                        }
                        allList.add(et);
                        finalList.add(et);
                    }
                }
            }
        }
        // Shows reviewed over total questions, for example "3/10"; section headers are not
        // counted.
        ivCount.setText(completeList.size() + "/" + allList.size());

        // setList replaces the whole adapter data, so a reload does not duplicate rows.
        getListAdapter().setList(finalList);
    }

    /**
     * Resets the page to the black title and the loading layout before loading. It is also the
     * retry path when the error layout is clicked.
     */
    private void actionLoadWithFirst() {
        setTitleThemeBlack();
        getErrorHandling().loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        actionLoad();
    }

    /**
     * A card passed in the event is rendered with no network call. Because fetched cards are never
     * stored in mAnswerCard, a retry with a null card fetches again.
     */
    private void actionLoad() {
        if (mAnswerCard != null) {
            setTitleThemeWhite();
            getErrorHandling().loadSuccess();
            loadData(mAnswerCard);
        } else {
            requestAnswerCardData();
        }
    }

    /**
     * Created lazily on first use and bound to ivPageContainer, so it works even when called from
     * the event before onInit has finished. A click on its fail or error layout reruns
     * actionLoadWithFirst.
     */
    protected ErrorHandling<ETErrorHandlingInfo> getErrorHandling() {
        if (errorHandling == null) {
            errorHandling = new ErrorHandling<ETErrorHandlingInfo>();
            errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
                @Override
                protected String onEmptyHint() {
                    return "";
                }

                @Override
                protected void onEmptyLayout(ImageView ivIcon, TextView tvHint, ETErrorHandlingInfo object) {
                }

                @Override
                protected void onClickCommon(ImageView ivIcon, TextView tvHint) {
                    actionLoadWithFirst();
                }
            });
        }
        return errorHandling;
    }
    //endregion


    //region title滚动隐藏逻辑
    private void setupTitle() {
        // Makes the status bar transparent with dark icons and pads ivTitleContainer under it. The
        // placeholder and mask are then sized to the same title height so content and mask line up
        // with the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        StatusBarUtils.setTitleHeight(ivTitlePlaceHolder, this, false);
        StatusBarUtils.setTitleHeight(ivTitleContainerMask, this, false);

        // The fade distance is the sum of three dimension resources, converted to int once here.
        maxScrollHeight = (int) (ResUtils.parseDimen(R.dimen.dp_30) + ResUtils.parseDimen(R.dimen.dp_68) + ResUtils.parseDimen(R.dimen.dp_13));
    }

    /**
     * Stays 0 until setupTitle runs. With 0, getAlphaForScroll returns 1 for any positive scroll.
     */
    private int maxScrollHeight = 0;

    /**
     * Maps scrollY linearly onto alpha 0 to 1 over [0, maxScrollHeight], clamped at both ends. For
     * example, with a height of 300, scrollY 75 gives 0.25.
     */
    private float getAlphaForScroll(int currentY) {
        int offsetY = maxScrollHeight;
        if (currentY <= 0) {
            return 0f;
        } else if (currentY >= offsetY) {
            return 1f;
        } else {
            return (float) (currentY * (1.0 / offsetY));
        }
    }

    /**
     * Maps scrollY onto alpha 1 to 0 over half the distance, clamped at both ends. For example,
     * with a height of 300, scrollY 75 gives 1 - 75/150 = 0.5, and scrollY 150 or more gives 0.
     */
    private float getAlphaForScrollWhite(int currentY) {
        int offsetY = maxScrollHeight / 2;
        if (currentY <= 0) {
            return 1f;
        } else if (currentY >= offsetY) {
            return 0f;
        } else {
            return (float) (1.0 - (currentY * (1.0 / offsetY)));
        }
    }

    /**
     * The white theme with a grey background is used once content is shown, matching a scrollY of
     * 0 in the scroll fades.
     */
    private void setTitleThemeWhite() {
        ivTitleBackWhite.setAlpha(1.0f);
        ivTitleBackBlack.setAlpha(0.0f);
        ivTitleWhite.setAlpha(1.0f);
        ivTitleBlack.setAlpha(0.0f);
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorF8F8F8));
    }

    /**
     * The black theme with a white background is used while loading or when an error layout is
     * shown.
     */
    private void setTitleThemeBlack() {
        ivTitleBackWhite.setAlpha(0.0f);
        ivTitleBackBlack.setAlpha(1.0f);
        ivTitleWhite.setAlpha(0.0f);
        ivTitleBlack.setAlpha(1.0f);
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
    }
    //endregion


    //region 列表
    private void setupList() {
        // The grid has five columns, and the decoration uses the same span count with two spacing
        // dimensions. Nested scrolling is off so the NestedScrollView scrolls the whole page and
        // its listener sees every scroll.
        ivList.setLayoutManager(new GridLayoutManager(this, 5));
        GridSectionSpacingItemDecoration decoration = new GridSectionSpacingItemDecoration(5,
                (int) getResources().getDimension(R.dimen.dp_21),
                (int) getResources().getDimension(R.dimen.dp_15),
                true);
        ivList.addItemDecoration(decoration);
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getListAdapter());
    }


    /**
     * Created lazily with separate header and body item layouts and an empty list. Tapping a
     * question writes its id into the shared id info, opens the detail page and finishes this one.
     */
    private WtKsAnswerCardListAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = new WtKsAnswerCardListAdapter(R.layout.item_answer_card_header, R.layout.item_answer_card_body,
                    new ArrayList<ETQuestion>());
            listAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The clicked item can also be a section header. Header taps are ignored.
                    ETQuestion question = getListAdapter().getItem(position);
                    if (question == null || question.isHeader) return;
                    // The passed card is forwarded when present so the detail page can reuse it.
                    // Otherwise the overload without a card is used.
                    if (mAnswerCard != null) {
                        getCurrentIdInfo().questionId = question.id;
                        StartManager.actionStartWtKsReviewPaperDetail(getCurrentIdInfo(), isReview, mAnswerCard);
                    } else {
                        getCurrentIdInfo().questionId = question.id;
                        StartManager.actionStartWtKsReviewPaperDetail(getCurrentIdInfo(), isReview);
                    }
                    finish();
                }
            });
        }
        return listAdapter;
    }
    //endregion
}
