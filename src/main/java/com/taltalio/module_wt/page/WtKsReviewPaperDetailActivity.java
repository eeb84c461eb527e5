/*
 * Shows one exam answer paper for a grader to review, one question page at a time, and submits the
 * marks. Paper data comes either from a sticky answer-card event or from the reviewPaperDetail
 * request. loadData parses each question and flattens the sections into one list with one fragment
 * per question. loadQuestionFragment pages through the active list, which is either all fragments
 * or only the wrong ones, and keeps the title and buttons in step. The last page's next button
 * leads to verifyAnswerPaper and then requestSubmit, which sends a score for every sub-question.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQKs;
import com.taltalio.commonsdk.api.request.ETRQSubmitReviewPaper;
import com.taltalio.commonsdk.api.response.ETRPAnswerCard;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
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
import com.taltalio.module_wt.listener.OnReviewPaperDetailListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the OnReviewPaperDetailListener for its question fragments: it answers their
 * position and total queries according to the current all/wrong mode.
 */
public class WtKsReviewPaperDetailActivity extends CommonTitleActivity implements OnReviewPaperDetailListener, OnIdListener {

    /**
     * Ids of the exam and answer paper being reviewed, taken from the answer-card event;
     * requestAnswerCardData writes the returned paper id back into it.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * When true, the last page's next button submits the review; when false, that button only gets
     * a grey background and pages no further.
     */
    boolean isReview;
    /**
     * The list currently paged through; it is either totalFragments or wrongFragments itself, not
     * a copy, so reset clearing it clears the shared list.
     */
    List<WtKsReviewPaperQuestionFragment> fragments = new ArrayList<>();
    List<WtKsReviewPaperQuestionFragment> totalFragments = new ArrayList<>();
    /**
     * Subset of totalFragments whose question had any sub-question marked wrong during parsing.
     */
    List<WtKsReviewPaperQuestionFragment> wrongFragments = new ArrayList<>();
    /**
     * Index into fragments, not into totalFragments, so it means a different question after the
     * all/wrong mode changes.
     */
    private int currentPosition = 0;
    private boolean isWrong = false;
    /**
     * Page to return to in wrong-only mode; -1 means never visited.
     */
    private int mHistoryWrong = -1;
    /**
     * Page to return to in all-questions mode; -1 means not set. loadData also sets it to the
     * index of the question whose id matches currentIdInfo.questionId, which makes that question
     * the first page shown.
     */
    private int mHistoryCorrect = -1;
    /**
     * True while the last page of fragments is shown; the next button uses it to switch from
     * paging to submitting.
     */
    private boolean isSubmit = false;
    /**
     * Copied from the event and sent as the request flag for both detail requests.
     */
    int flag = 1;


    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.iv_name)
    TextView ivName;
    @BindView(R2.id.iv_class)
    TextView ivClass;
    @BindView(R2.id.iv_total_score)
    TextView ivTotalScore;
    @BindView(R2.id.iv_tap_all)
    TextView ivTapAll;
    @BindView(R2.id.iv_tap_wrong)
    TextView ivTapWrong;
    @BindView(R2.id.iv_answer_card_button)
    TextView ivAnswerCardButton;
    @BindView(R2.id.iv_last_button)
    TextView ivLastButton;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R2.id.iv_question_container)
    FrameLayout ivQuestionContainer;
    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;
    @BindView(R2.id.iv_title_container_copy)
    View ivTitleContainerCopy;
    @BindView(R2.id.iv_tap_button)
    ConstraintLayout ivTapButton;
    @BindView(R2.id.iv_tap_hint)
    TextView ivTapHint;
    @BindView(R2.id.iv_status)
    ImageView ivStatus;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * The answer card shown. It stays null until loadData finishes, and loadData uses that null to
     * decide whether to build fragments.
     */
    private ETRPAnswerCard mAnswerCardData;

    /**
     * Sticky, so an answer card posted before this activity registers is still delivered once it
     * does. The event is removed afterwards so that it is not replayed to a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ETEvent<EventAnswerCard> event) {
        if (event.code == EventCodeConstant.KS_ANSWER_CARD_PAPER) {
            // Clears the flag that onPause set, so an onResume that runs after this event does not
            // start a second, header-only refresh.
            isNeedUpdateReviewPaperInfo = false;
            mAnswerCardData = event.data.answerCard;
            currentIdInfo = event.data.currentIdInfo;
            flag = event.data.flag;
            isReview = event.data.isReview;
            // With no card in the event, all fragments and page history are dropped and the paper
            // is fetched again. With a card, it is parsed in place, but mAnswerCardData is already
            // non-null at that point, so loadData adds no new fragments.
            if (mAnswerCardData == null) {
                reset();
                loadPageWithFirst();
            } else {
                loadData(mAnswerCardData);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Another screen can post KS_SUBMIT_ONLY to close this one after a submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitOnly(ETEvent<Object> event) {
        if(event.code == EventCodeConstant.KS_SUBMIT_ONLY){
            finish();
        }
    }

    /**
     * Set on every pause, so each return to the foreground refreshes the paper header unless an
     * answer-card event cleared the flag first. The first onResume after creation does nothing
     * because the flag starts false.
     */
    private boolean isNeedUpdateReviewPaperInfo = false;

    @Override
    protected void onResume() {
        super.onResume();
        if(isNeedUpdateReviewPaperInfo){
            requestAnswerCardDataResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isNeedUpdateReviewPaperInfo = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_ks_review_paper_detail;
    }

    /**
     * Registration happens here and unregistration in onDestroy, so events still reach the
     * activity while it is paused in the background.
     */
    @Override
    protected void onInit() {
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {

        ivLastButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Going back from the first page asks for position -1, which loadQuestionFragment
                // ignores.
                loadQuestionFragment(currentPosition - 1);
            }
        });

        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // isSubmit is true only on the last page. When not reviewing, the last page's next
                // button asks for an out-of-range position and nothing happens.
                if (isSubmit && isReview) {
                    //提交批阅结果
                    verifyAnswerPaper();
                } else {
                    loadQuestionFragment(currentPosition + 1);
                }
            }
        });

        ivTapButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The all/wrong switch only shows a "coming soon" toast, so the listed code
                // changes mode only through loadData and reset.
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });

        ivAnswerCardButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the card held now; it is null until the first loadData finishes.
                StartManager.actionStartWtKsAnswerCard(getCurrentIdInfo(), mAnswerCardData, isReview);
            }
        });

    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupTitle() {
        // Sizes the title spacer view to the status bar height.
        StatusBarUtils.setTitleHeight(ivTitleContainerCopy, this);
    }

    /**
     * Built lazily on first use and attached to the page container. Its retry click runs the whole
     * first load again.
     */
    protected ErrorHandling<ETErrorHandlingInfo> getErrorHandling() {
        if (errorHandling == null) {
            errorHandling = new ErrorHandling<>();
            errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
                @Override
                protected void onEmptyLayout(ImageView ivEmpty, TextView tvEmpty, ETErrorHandlingInfo errorHandlingInfo) {
                }

                @Override
                protected String onEmptyHint() {
                    return "";
                }

                @Override
                protected void onClickCommon(ImageView ivError, TextView tvError) {
                    loadPageWithFirst();
                }
            });
        }
        return errorHandling;
    }

    /**
     * Shows the error-handling view's loading state over a white page and then starts the full
     * detail request. The request's failure callbacks replace that state with the fail or error
     * layout.
     */
    private void loadPageWithFirst() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        getErrorHandling().loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        requestAnswerCardData();
    }

    /**
     * Fills the header with avatar, name, class, total score and pass badge. Any card except a
     * null one is accepted, because the refresh path calls this without rebuilding pages. When a
     * card is already held, only its paper header is replaced, so the questions already loaded
     * stay as they are.
     */
    private void loadReviewPaperInfo(ETRPAnswerCard answerCard) {

        ETRPAnswerCard.ETAnswerPaperInfo answerPaper = answerCard.answerPaperListVO;

        if (mAnswerCardData != null) {
            mAnswerCardData.answerPaperListVO = answerCard.answerPaperListVO;
        }

        ImageManager.getInstance().displayImageDefaultHeader(this, answerPaper.headImg, ivAvatar);
        ivName.setText(EmptyUtils.ifNullOrEmpty(answerPaper.fullName));
        ivClass.setText(EmptyUtils.ifNullOrEmpty(answerPaper.className));
        ivTotalScore.setText(ZJYCommonUtils.parseScore(answerPaper.score));

        // Only an isPassed value of exactly 1 shows the passed badge; every other value shows the
        // not-passed one.
        if (answerPaper.isPassed == 1) {
            ivStatus.setImageResource(R.drawable.ic_answer_status);
        } else {
            ivStatus.setImageResource(R.drawable.ic_answer_status_un);
        }

    }

    /**
     * Parses every question, flattens the sections into one list, builds fragments when none exist
     * yet, then opens a page through setLookWrong. mAnswerCardData is assigned only near the end,
     * so the null check inside the loop still sees the state from before this call.
     */
    private void loadData(ETRPAnswerCard answerCard) {

        loadReviewPaperInfo(answerCard);

        List<ETQuestion> totalList = new ArrayList<>();

        List<ETQuestion> wrongList = new ArrayList<>();

        if (answerCard.examAnswerSectionVOS != null) {
            for (int i = 0; i < answerCard.examAnswerSectionVOS.size(); i++) {
                ETQuestion examAnswerParagraphVO = answerCard.examAnswerSectionVOS.get(i);
                // A section with a null question list adds nothing.
                if (examAnswerParagraphVO.examAnswerQuestionVOS != null) {  //返回的是目录/题型
                    for (int j = 0; j < examAnswerParagraphVO.examAnswerQuestionVOS.size(); j++) {
                        ETQuestion questionListWithAnswerVO = examAnswerParagraphVO.examAnswerQuestionVOS.get(j); // 返回的是题型下的题目
                        // A question whose sub-question list is null is skipped entirely: it gets
                        // no fragment and is not submitted.
                        if (questionListWithAnswerVO.examAnswerSubquestionVOS != null) {
                            // The type string chooses the parser. Any other type string is still
                            // added to the list but is left unparsed, with no score total or wrong
                            // flag.
                            if (questionListWithAnswerVO.questionType.equals("单选题")) {
                                //单选题
                                parseSingleChoiceQuestion(questionListWithAnswerVO, wrongList);
                            } else if (questionListWithAnswerVO.questionType.equals("多选题")) {
                                //多选题
                                parseMultipleChoiceQuestion(questionListWithAnswerVO, wrongList);
                            } else if (questionListWithAnswerVO.questionType.equals("判断题")) {
                                //判断题
                                parseJudgeQuestion(questionListWithAnswerVO, wrongList);
                            } else if (questionListWithAnswerVO.questionType.equals("填空题")) {
                                //填空题
                                parseFillBlankQuestion(questionListWithAnswerVO, wrongList);
                            } else if (questionListWithAnswerVO.questionType.equals("简答题")) {
                                //简答题
                                parseShortAnswerQuestion(questionListWithAnswerVO, wrongList);
                            } else if (questionListWithAnswerVO.questionType.equals("综合题")) {
                                //综合题
                                parseComprehensiveQuestion(questionListWithAnswerVO, wrongList);
                            }
                            // j counts every question in the section, including skipped ones. For
                            // example, the second question of a four-question section gets 1 of 4.
                            // getCurrentPosition and getTotalPosition return these values in
                            // all-questions mode.
                            questionListWithAnswerVO.localGroupCurrentPosition = j;
                            questionListWithAnswerVO.localGroupPosition = examAnswerParagraphVO.examAnswerQuestionVOS.size();
                            totalList.add(questionListWithAnswerVO);
                        }
                    }
                }

            }
        }


        // Gives each question its index in the flat list and the list size, for example 2 and 5
        // for the third of five.
        for (int i = 0; i < totalList.size(); i++) {
            ETQuestion question = totalList.get(i);
            question.localCurrentPosition = i;
            question.localTotalPosition = totalList.size();
            // Fragments exist only for a load that started with no card held, that is, after reset
            // or on a first network load. A later loadData leaves the existing pages and the old
            // question objects in place.
            if (mAnswerCardData == null) {
                // Index, total and a random UUID make each fragment's constructor tag unique even
                // when papers are reloaded.
                String tag = i + "/" + totalList.size() + "=" + UUID.randomUUID();
                WtKsReviewPaperQuestionFragment fragment = new WtKsReviewPaperQuestionFragment(question, tag);
                totalFragments.add(fragment);
                // localIsWrong was set by a parser when any sub-question was wrong, so that
                // question also joins the wrong-only list.
                if (question.localIsWrong) {
                    wrongFragments.add(fragment);
                }
            }
            // The id match leaves mHistoryCorrect as the flat index of the matching question. The
            // setLookWrong call below then opens that page in all-questions mode.
            if (EmptyUtils.isNotNullAndEmpty(getCurrentIdInfo().questionId)) {
                if (getCurrentIdInfo().questionId.equals(question.id)) {
                    mHistoryCorrect = i;
                }
            }
        }
        setLookWrong(isWrong);

        // Assigned only after the pages are built, which is what lets the null check above detect
        // a first load.
        mAnswerCardData = answerCard;

        // Removes the loading or error layout once data is shown.
        getErrorHandling().loadSuccess();
    }

    /**
     * Only the selected tab gets the rounded background, and the hint label names the active mode;
     * both tabs keep the same text colour.
     */
    private void setLookWrongView(boolean isWrong) {
        if (isWrong) {
            ivTapAll.setTextColor(ResUtils.parseColor(R.color.color888888));
            ivTapAll.setBackgroundResource(0);
            ivTapWrong.setTextColor(ResUtils.parseColor(R.color.color888888));
            ivTapWrong.setBackgroundResource(R.drawable.ic_rr_e5e5e5_100);
            ivTapHint.setText("仅看错误");
        } else {
            ivTapWrong.setTextColor(ResUtils.parseColor(R.color.color888888));
            ivTapWrong.setBackgroundResource(0);
            ivTapAll.setTextColor(ResUtils.parseColor(R.color.color888888));
            ivTapAll.setBackgroundResource(R.drawable.ic_rr_e5e5e5_100);
            ivTapHint.setText("全部");
        }
    }

    private void setWrong(boolean isWrong) {
        this.isWrong = isWrong;
    }

    /**
     * Swaps the active list and restores the page last seen in the target mode, saving the current
     * page for the mode being left. The first switch into a mode saves 0 for the other mode
     * instead of currentPosition. Example: leaving all-questions mode on page 3 with
     * mHistoryCorrect already set stores 3 and reopens the wrong-only page saved earlier, or page
     * 0 if none.
     */
    private void setLookWrong(boolean isWrong) {
        setWrong(isWrong);
        if (isWrong) {
            fragments = wrongFragments;
        } else {
            fragments = totalFragments;
        }
        setLookWrongView(isWrong);
        int loadPos = 0;
        if (isWrong) {
            if (mHistoryCorrect == -1) {
                mHistoryCorrect = 0;
            } else {
                mHistoryCorrect = currentPosition;
            }
            if (mHistoryWrong == -1) {
                loadPos = 0;
            } else {
                loadPos = mHistoryWrong;
            }
        } else {
            if (mHistoryWrong == -1) {
                mHistoryWrong = 0;
            } else {
                mHistoryWrong = currentPosition;
            }
            if (mHistoryCorrect == -1) {
                loadPos = 0;
            } else {
                loadPos = mHistoryCorrect;
            }
        }

        // A restored position beyond the new list's size is ignored by loadQuestionFragment, and
        // the previous page stays on screen.
        loadQuestionFragment(loadPos);
    }

    /**
     * Page shown now; reset sets it to null so that the next load does not try to hide a fragment
     * that removeAll already removed.
     */
    private WtKsReviewPaperQuestionFragment mCurrentFragment;

    /**
     * Out-of-range positions return silently, which is what stops paging past either end. The tag
     * names the fragment's place in the full list, so a fragment added once is found again by tag
     * and shown instead of being added twice.
     */
    private void loadQuestionFragment(int position) {
        if (position < 0) {
            return;
        }
        if (position >= fragments.size()) {
            return;
        }

        // lastPosition is assigned but the code below does not read it.
        int lastPosition = currentPosition;
        currentPosition = position;
        WtKsReviewPaperQuestionFragment lastFragment = mCurrentFragment;
        WtKsReviewPaperQuestionFragment currentFragment1 = fragments.get(currentPosition);

        // Reopening the page already shown only refreshes its indicator, with no fragment
        // transaction.
        if (mCurrentFragment == currentFragment1) {
            currentFragment1.updateIndicator();
        } else {
            mCurrentFragment = currentFragment1;
            // Built from the fragment's zero-based index in the full list plus one; for example, 2
            // and total 5 give "第3/5题".
            String tag = "第" + (totalFragments.indexOf(mCurrentFragment) + 1) + "/" + totalFragments.size() + "题";
            // A fragment already added under this tag is shown again and the previous one hidden
            // in one call.
            WtKsReviewPaperQuestionFragment fragment = (WtKsReviewPaperQuestionFragment) FragmentUtils.findFragment(getSupportFragmentManager(), tag);
            if (fragment != null) {
                FragmentUtils.showHide(fragment, lastFragment);
                fragment.updateIndicator();
            } else {
                // A first visit hides the previous page and adds the new fragment into the
                // question container under the tag.
                if (lastFragment != null && mCurrentFragment != lastFragment) {
                    FragmentUtils.hide(lastFragment);
                }
                FragmentUtils.add(getSupportFragmentManager(), mCurrentFragment, R.id.iv_question_container, tag);
            }
        }

        // The title number comes from the fragment, not from currentPosition, so it follows
        // whatever position the fragment reports.
        setTitle("第" + (mCurrentFragment.getTitleCurrentPosition() + 1) + "/" + mCurrentFragment.getTitleTotalPosition() + "题");

        // The last page of the active list turns next into the submit button. In wrong-only mode
        // that is the last wrong question, not the last question of the paper.
        if (currentPosition == fragments.size() - 1) {
            ivNextButton.setText("提交批阅结果");
            isSubmit = true;
        } else {
            ivNextButton.setText("下一题");
            isSubmit = false;
        }

        // Greys the next button on the last page when not reviewing, because there it neither
        // pages nor submits.
        if (currentPosition == fragments.size() - 1 && !isReview) {
            ivNextButton.setBackgroundResource(R.drawable.ic_button_radius_25_solid_e0e0e0);
        } else {
            ivNextButton.setBackgroundResource(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54);
        }

        // The back button is greyed on the first page; loadQuestionFragment also refuses position
        // -1.
        if (currentPosition == 0) {
            ivLastButton.setBackgroundResource(R.drawable.ic_button_radius_25_solid_e0e0e0);
        } else {
            ivLastButton.setBackgroundResource(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54);
        }

    }


    /**
     * Full load. It asks for the paper by the held answer paper id, exam id and flag, with an
     * empty class id. Success rebuilds through loadData, and failure shows the retryable error
     * layout.
     */
    private void requestAnswerCardData() {
        ETRQKs requestKs = new ETRQKs();
        requestKs.id = getCurrentIdInfo().answerPaperId;
        requestKs.flag = flag;
        requestKs.examId = getCurrentIdInfo().examId;
        requestKs.classId = "";
        Api.subscribeResponse(ApiService.getApiExam().reviewPaperDetail(HttpRequestUtils.body(requestKs)), this, null,
                new OnNetWorkResponse<ETRPAnswerCard>() {
                    @Override
                    public void onSuccess(ETRPAnswerCard answerCard) {
                        // A null body means no paper is left to review, so the screen closes with
                        // a toast instead of showing an empty page.
                        if (answerCard == null) {
                            finish();
                            ToastUtils.show("没有可批阅的试卷了");
                            return;
                        }
                        // The server may return a different paper than the one asked for, so its
                        // id replaces the held one. requestSubmit later sends that id.
                        getCurrentIdInfo().answerPaperId = answerCard.answerPaperListVO.id;
                        loadData(answerCard);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        getErrorHandling().loadFail(new ETErrorHandlingInfo(code, error), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String error) {
                        getErrorHandling().loadFail(new ETErrorHandlingInfo(code, error), ErrorHandlingConstant.LAYOUT_ERROR);
                    }

                });
    }

    /**
     * Sends the same request as requestAnswerCardData after the screen returns from the
     * background. It refreshes only the header and the held card's header, so the pages and marks
     * entered since the first load stay as they are.
     */
    private void requestAnswerCardDataResume() {
        ETRQKs requestKs = new ETRQKs();
        requestKs.id = getCurrentIdInfo().answerPaperId;
        requestKs.flag = flag;
        requestKs.examId = getCurrentIdInfo().examId;
        requestKs.classId = "";
        Api.subscribeResponse(ApiService.getApiExam().reviewPaperDetail(HttpRequestUtils.body(requestKs)), this, null,
                new OnNetWorkResponse<ETRPAnswerCard>() {
                    @Override
                    public void onSuccess(ETRPAnswerCard answerCard) {
                        if (answerCard == null) {
                            finish();
                            ToastUtils.show("没有可批阅的试卷了");
                            return;
                        }
                        getCurrentIdInfo().answerPaperId = answerCard.answerPaperListVO.id;
                        loadReviewPaperInfo(answerCard);
                    }

                    // Failures here are silent so that the page already shown stays usable.
                    @Override
                    public void onFail(int code, String error) {
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String error) {
                    }

                });
    }

    /**
     * Sends a mark for every sub-question of every fragment in totalFragments, whichever mode is
     * active. Success opens the marking result screen, and failure shows the server's message as a
     * toast.
     */
    private void requestSubmit() {

        ETRQSubmitReviewPaper requestKs = new ETRQSubmitReviewPaper();
        requestKs.answerPaperId = getCurrentIdInfo().answerPaperId;
        requestKs.examId = getCurrentIdInfo().examId;

        List<ETRQSubmitReviewPaper.Ques> paramData = new ArrayList<>();

        for (WtKsReviewPaperQuestionFragment fragment : totalFragments) {
            ETQuestion question = fragment.getQuestion();
            if (question.examAnswerSubquestionVOS != null) {
                for (ETQuestion subQuestion : question.examAnswerSubquestionVOS) {
                    ETRQSubmitReviewPaper.Ques param = new ETRQSubmitReviewPaper.Ques();
                    ETQuestion answerQuestionVO = subQuestion.answerQuestionVO;
                    // A sub-question with no answer record is sent as incorrect with score 0.
                    if (answerQuestionVO == null) {
                        param.isCorrect = 0;
                        param.score = 0f;
                    } else {
                        // Correctness follows only the score: any score above zero counts as
                        // correct. For example, a score of 0.5 sends isCorrect 1 with score 0.5,
                        // and a null score sends 0 and 0.
                        param.isCorrect = answerQuestionVO.score != null && answerQuestionVO.score > 0 ? 1 : 0;
                        param.score = answerQuestionVO.score == null ? 0 : answerQuestionVO.score;
                    }
                    param.subquestionId = subQuestion.id;
                    paramData.add(param);
                }
            }
        }

        requestKs.markForms = paramData;

        Api.subscribeResponse(ApiService.getApiExam().submitReviewPaper(HttpRequestUtils.body(requestKs)), this, getLoadingDialog(),
                new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String pageData) {
                        StartManager.actionStartWtKsMarkingExaminationResult(getCurrentIdInfo(), false, isReview);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String error) {
                        ToastUtils.show(error);
                    }

                });

    }


    /**
     * 综合题的解析
     *
     * @param questionListWithAnswerVO 题目信息
     */
    private void parseComprehensiveQuestion(ETQuestion questionListWithAnswerVO, List<ETQuestion> list) {

        // Only totals the sub-question scores into localScore, treating null as 0, and copies the
        // parent type onto each sub-question. Sub-scores 2, null and 3 give 5. No sub-question is
        // marked wrong here, so such questions never join the wrong-only list.
        questionListWithAnswerVO.localScore = 0f;
        if (questionListWithAnswerVO.examAnswerSubquestionVOS != null) {
            for (ETQuestion subQuestion : questionListWithAnswerVO.examAnswerSubquestionVOS) {
                subQuestion.questionType = questionListWithAnswerVO.questionType;
                questionListWithAnswerVO.localScore = (questionListWithAnswerVO.localScore == null ? 0 : questionListWithAnswerVO.localScore) + (subQuestion.score == null ? 0 : subQuestion.score);
            }
        }

    }

    /**
     * 简答题的解析
     *
     * @param questionListWithAnswerVO 题目信息
     */
    private void parseShortAnswerQuestion(ETQuestion questionListWithAnswerVO, List<ETQuestion> list) {
        // Handled the same as a comprehensive question: score total and type copy only, with no
        // right or wrong judgement.
        questionListWithAnswerVO.localScore = 0f;
        if (questionListWithAnswerVO.examAnswerSubquestionVOS != null) {
            for (ETQuestion subQuestion : questionListWithAnswerVO.examAnswerSubquestionVOS) {
                subQuestion.questionType = questionListWithAnswerVO.questionType;
                questionListWithAnswerVO.localScore = (questionListWithAnswerVO.localScore == null ? 0 : questionListWithAnswerVO.localScore) + (subQuestion.score == null ? 0 : subQuestion.score);
            }
        }
    }

    /**
     * 填空题的解析
     *
     * @param questionListWithAnswerVO 题目信息
     */
    private void parseFillBlankQuestion(ETQuestion questionListWithAnswerVO, List<ETQuestion> wrongList) {
        // Compares each blank's answer with the accepted answers for blanks, builds one option per
        // blank carrying status 1 for a match and 0 otherwise, and also builds HTML lines for the
        // standard answer and the student's answer. Any wrong sub-question marks its parent wrong.
        questionListWithAnswerVO.localScore = 0f;
        if (questionListWithAnswerVO.examAnswerSubquestionVOS != null) {
            for (ETQuestion subQuestion : questionListWithAnswerVO.examAnswerSubquestionVOS) {
                subQuestion.questionType = questionListWithAnswerVO.questionType;
                questionListWithAnswerVO.localScore = (questionListWithAnswerVO.localScore == null ? 0 : questionListWithAnswerVO.localScore)
                        + (subQuestion.score == null ? 0 : subQuestion.score);
                // Stays empty when the sub-question has no answer record or a blank answer string,
                // so every blank reads as "" and unmatched.
                List<String> fillBlankAnswers = new ArrayList<>();
                ETQuestion answerQuestionVO = subQuestion.answerQuestionVO;
                if (answerQuestionVO != null) {
                    String answerQuestion = answerQuestionVO.answer;

                    // The student's answer is a JSON array of strings, one per blank.
                    if (EmptyUtils.isNotNullAndBlank(answerQuestion)) {
                        fillBlankAnswers = new Gson().fromJson(answerQuestion, new TypeToken<ArrayList<String>>() {
                        }.getType());
                    }
                    subQuestion.localFillBlankAnswers = fillBlankAnswers;
                }

                List<List<String>> standardAnswers = new ArrayList<>();
                String standardAnswer = subQuestion.standardAnswer;
                // The standard answer is a JSON array with one list of accepted answers per blank,
                // for example [["4","four"],["9"]].
                if (EmptyUtils.isNotNullAndBlank(standardAnswer)) {
                    standardAnswers = new Gson().fromJson(standardAnswer, new TypeToken<ArrayList<ArrayList<String>>>() {
                    }.getType());
                }
                subQuestion.localFillBlankCorrectAnswers = standardAnswers;

                //判断答案是否正确
                List<ETQuestion.Option> options = new ArrayList<>();

                // Right only when every blank matches; one unmatched blank, or no blanks at all,
                // marks the sub-question wrong.
                boolean isWrong = subQuestion.blanksCount <= 0;

                // The option count follows blanksCount, not the length of either JSON array; extra
                // blanks get empty content and status 0.
                for (int i = 0; i < subQuestion.blanksCount; i++) {
                    String tagLetter = ZJYCommonUtils.getTagLetter(i);
                    String content;
                    ETQuestion.Option fillBlankOption = new ETQuestion.Option();
                    fillBlankOption.tag = i;
                    fillBlankOption.tagLetter = tagLetter;
                    if (fillBlankAnswers.size() > 0 && i < fillBlankAnswers.size()) {
                        content = fillBlankAnswers.get(i);
                    } else {
                        content = "";
                    }
                    fillBlankOption.content = content;
                    fillBlankOption.status = 0;
                    fillBlankOption.questionType = subQuestion.subquestionType;
                    fillBlankOption.subtitle = "填空" + ZJYCommonUtils.numberToChinese(i + 1);
                    // A blank is compared only when both arrays reach its index; otherwise it
                    // stays unmatched.
                    if (fillBlankAnswers.size() > 0 && standardAnswers.size() > 0 && i < fillBlankAnswers.size() && i < standardAnswers.size()) {
                        // In unordered mode an answer matches if any blank's accepted list
                        // contains it. With the standard answer above, answers ["9","4"] match
                        // both blanks. In ordered mode the same answers fail both blanks, while
                        // ["four","9"] passes.
                        if (subQuestion.ignoreOrder != 0) {
                            //无序
                            for (int j = 0; j < standardAnswers.size(); j++) {
                                List<String> correctFillBlankAnswers = standardAnswers.get(j);
                                if (correctFillBlankAnswers.contains(fillBlankAnswers.get(i))) {
                                    fillBlankOption.status = 1;
                                    break;
                                }
                            }
                        } else {
                            //有序
                            List<String> correctFillBlankAnswers = standardAnswers.get(i);
                            if (correctFillBlankAnswers.contains(fillBlankAnswers.get(i))) {
                                fillBlankOption.status = 1;
                            }
                        }
                    }
                    if (fillBlankOption.status != 1) {
                        isWrong = true;
                    }
                    options.add(fillBlankOption);
                }

                subQuestion.localOptions = options;

                // Lists each blank's first accepted answer, so [["4","four"],["9"]] gives
                // "<p>4;9;</p>".
                StringBuilder temp = new StringBuilder();
                temp.append("<p>");
                for (List<String> correctFillBlankAnswers : subQuestion.localFillBlankCorrectAnswers) {
                    if (correctFillBlankAnswers.size() > 0) {
                        temp.append(correctFillBlankAnswers.get(0)).append(";");
                    }
                }
                temp.append("</p>");
                subQuestion.localStandardAnswer = temp.toString();

                // Renders the student's answers the same way, for example "<p>four;8;</p>". It
                // depends on localFillBlankAnswers having been set under the same non-null answer
                // record check above.
                if (subQuestion.answerQuestionVO != null) {
                    StringBuilder temp2 = new StringBuilder();
                    temp2.append("<p>");
                    for (String correctFillBlankAnswers : subQuestion.localFillBlankAnswers) {
                        temp2.append(correctFillBlankAnswers).append(";");
                    }
                    temp2.append("</p>");
                    subQuestion.answerQuestionVO.localAnswer = temp2.toString();
                }

                subQuestion.localIsWrong = isWrong;
                if (isWrong) {
                    questionListWithAnswerVO.localIsWrong = true;
                }

                if (isWrong) {
                    wrongList.add(subQuestion);
                }
            }
        }
    }

    /**
     * 判断题的解析
     *
     * @param questionListWithAnswerVO 题目信息
     */
    private void parseJudgeQuestion(ETQuestion questionListWithAnswerVO, List<ETQuestion> wrongList) {
        // Judge questions reuse the choice parser; the multiple-choice rules there apply only when
        // the parent type is the multiple-choice string.
        parseSingleChoiceQuestion(questionListWithAnswerVO, wrongList);
    }

    /**
     * 多选题的解析
     *
     * @param questionListWithAnswerVO 题目信息
     */
    private void parseMultipleChoiceQuestion(ETQuestion questionListWithAnswerVO, List<ETQuestion> wrongList) {
        // Delegates to the choice parser, which checks the parent's type string to add the rule
        // that a correct option left unselected counts as wrong.
        parseSingleChoiceQuestion(questionListWithAnswerVO, wrongList);
    }

    /**
     * 单选题的解析
     *
     * @param questionListWithAnswerVO 题目信息
     */
    private void parseSingleChoiceQuestion(ETQuestion questionListWithAnswerVO, List<ETQuestion> wrongList) {
        // Splits the student's answer and the standard answer into single characters and compares
        // each with the tag getTagLetter gives to each option index. Status 1 marks a correct
        // option and 2 marks a wrongly chosen option or, for multiple choice, a correct option
        // that was missed.
        questionListWithAnswerVO.localScore = 0f;
        if (questionListWithAnswerVO.examAnswerSubquestionVOS != null) {
            for (ETQuestion subQuestion : questionListWithAnswerVO.examAnswerSubquestionVOS) {
                subQuestion.questionType = questionListWithAnswerVO.questionType;
                questionListWithAnswerVO.localScore = (questionListWithAnswerVO.localScore == null ? 0 : questionListWithAnswerVO.localScore)
                        + (subQuestion.score == null ? 0 : subQuestion.score);

                String standardAnswer = subQuestion.standardAnswer;
                String answerQuestion = "";
                ETQuestion answerQuestionVO = subQuestion.answerQuestionVO;
                if (answerQuestionVO != null) {
                    answerQuestion = answerQuestionVO.answer;
                }

                // A null or blank answer leaves this empty. An unanswered single-choice or judge
                // question is then never marked wrong, while an unanswered multiple-choice
                // question is wrong whenever it has a correct option.
                List<String> answers = new ArrayList<>();
                if (EmptyUtils.isNotNullAndBlank(answerQuestion)) {
                    for (int i = 0; i < answerQuestion.length(); i++) {
                        answers.add(answerQuestion.substring(i, i + 1));
                    }
                }

                List<String> standardAnswerList = new ArrayList<>();
                if (EmptyUtils.isNotNullAndBlank(standardAnswer)) {
                    for (int i = 0; i < standardAnswer.length(); i++) {
                        standardAnswerList.add(standardAnswer.substring(i, i + 1));
                    }
                }


                //判断答案是否正确
                List<ETQuestion.Option> options = new ArrayList<>();
                // Options come from parsing the sub-question's options; an empty result gives no
                // options and leaves the sub-question marked right.
                List<String> optionStringList = ZJYCommonUtils.parseOptions(subQuestion.options);
                boolean isWrong = false;
                for (int i = 0; i < optionStringList.size(); i++) {
                    String tagLetter = ZJYCommonUtils.getTagLetter(i);
                    String content = optionStringList.get(i);
                    ETQuestion.Option singleChoiceOption = new ETQuestion.Option();
                    singleChoiceOption.tag = i;
                    singleChoiceOption.tagLetter = tagLetter;
                    singleChoiceOption.content = content;
                    singleChoiceOption.status = 0;
                    singleChoiceOption.questionType = subQuestion.subquestionType;

                    boolean isRight = false;
                    if (standardAnswerList.contains(tagLetter)) {
                        isRight = true;
                        singleChoiceOption.status = 1;
                    }

                    // Choosing an option outside the standard answer marks it 2 and the
                    // sub-question wrong. If getTagLetter gives A, B and C, standard "AC" with
                    // answer "AB" gives statuses 1, 2, 1 for single choice.
                    if (answers.contains(tagLetter)) {
                        if (!isRight) {
                            isWrong = true;
                            singleChoiceOption.status = 2;
                        }
                    }

                    // For the multiple-choice type, the missed C in that example also becomes 2,
                    // so the statuses are 1, 2, 2.
                    if (questionListWithAnswerVO.questionType.equals("多选题")) { //多选
                        if (isRight) {
                            if (!answers.contains(tagLetter)) {
                                isWrong = true;
                                singleChoiceOption.status = 2;

                            }
                        }
                    }

                    options.add(singleChoiceOption);
                }

                subQuestion.localOptions = options;
                subQuestion.localIsWrong = isWrong;
                if (isWrong) {
                    questionListWithAnswerVO.localIsWrong = true;
                }

                if (isWrong) {
                    wrongList.add(subQuestion);
                }
            }
        }
    }

    /**
     * Checks that every sub-question has an answer record with a score, then asks for confirmation
     * with one of two dialogs. Both dialogs submit on confirm and do nothing on cancel.
     */
    private void verifyAnswerPaper() {
        //判断是否有未批阅的
        boolean isReviewAll = true;
        for (WtKsReviewPaperQuestionFragment fragment : totalFragments) {
            ETQuestion question = fragment.getQuestion();
            if (question.examAnswerSubquestionVOS != null) {
                for (ETQuestion subQuestion : question.examAnswerSubquestionVOS) {
                    ETQuestion answerQuestionVO = subQuestion.answerQuestionVO;
                    // The break leaves only the inner loop, but once the flag is false it stays
                    // false, so the result is the same.
                    if (answerQuestionVO == null || answerQuestionVO.score == null) {
                        isReviewAll = false;
                        break;
                    }
                }
            }
        }

        // The dialog warns that submitting anyway scores the unreviewed items as 0, which matches
        // requestSubmit sending 0 for a null score.
        if (!isReviewAll) {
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
                    })
                    .show(getSupportFragmentManager(), "未批阅弹框");

        } else {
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
                    })
                    .show(getSupportFragmentManager(), "批阅确认弹框");
        }
    }

    /**
     * Returns to all-questions mode with no saved pages and drops every fragment, both from the
     * lists and from the fragment manager. Tags from a previous paper therefore cannot match pages
     * of the next one, and loadData sees an empty state.
     */
    private void reset() {
        setWrong(false);
        setLookWrongView(isWrong);
        mHistoryCorrect = -1;
        mHistoryWrong = -1;
        mCurrentFragment = null;
        fragments.clear();
        totalFragments.clear();
        wrongFragments.clear();
        FragmentUtils.removeAll(getSupportFragmentManager());
    }

    /**
     * In wrong-only mode the position is the page index in the filtered list; otherwise it is the
     * question's index inside its own section, set by loadData.
     */
    @Override
    public int getCurrentPosition(ETQuestion question) {
        if (isWrong) {
            return currentPosition;
        } else {
            return question.localGroupCurrentPosition;
        }
    }

    /**
     * In wrong-only mode the total is the number of wrong pages; otherwise it is the size of the
     * question's section, including questions that were skipped.
     */
    @Override
    public int getTotalPosition(ETQuestion question) {
        if (isWrong) {
            return fragments.size();
        } else {
            return question.localGroupPosition;
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
