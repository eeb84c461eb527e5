/*
 * Shows one question of a reviewed exam paper: its HTML stem, a position indicator, its score, a
 * correct/wrong label for objective types, and a list of subquestions where a score can be entered
 * per item. onInit binds the views and attaches a lazily created adapter to the list. start then
 * reads the ETQuestion passed to the constructor and fills each view from it. The hosting activity
 * supplies the indicator numbers through OnReviewPaperDetailListener, and updateIndicator lets it
 * recompute them later. A score entered in the dialog is written into that subquestion's answer
 * object and its row is redrawn.
 */
package com.taltalio.module_wt.page;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.base.BaseFragment;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.WtKsScoreDialog;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtKsReviewPaperQuestionListAdapter;
import com.taltalio.module_wt.listener.OnReviewPaperDetailListener;

import java.util.ArrayList;
import java.util.List;

public class WtKsReviewPaperQuestionFragment extends BaseFragment {

    @BindView(R2.id.iv_count)
    TextView ivCount;

    /**
     * Bound to the view with id iv_answer, yet it displays the question stem loaded in
     * setQuestionStem.
     */
    @BindView(R2.id.iv_answer)
    WebViewHTMLNoTouch ivQuestionStem;

    @BindView(R2.id.iv_question_list)
    RecyclerView ivQuestionList;
    @BindView(R2.id.iv_score)
    TextView ivScore;
    @BindView(R2.id.iv_label)
    RoundTextView ivLabel;
    /**
     * The question this page shows, set once by the constructor; start, the indicator and the
     * position getters all read it, so it must not be null.
     */
    private ETQuestion mQuestion;
    private WtKsReviewPaperQuestionListAdapter listAdapter;
    /**
     * A caller-assigned label that this class only stores and hands back.
     */
    private String mQuestionTag;
    /**
     * Set in onAttach; when non-null it replaces the question's own group positions in the
     * indicator.
     */
    private OnReviewPaperDetailListener onReviewPaperDetailListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the hosting activity to implement OnReviewPaperDetailListener; any
        // other host throws ClassCastException here.
        onReviewPaperDetailListener = (OnReviewPaperDetailListener) activity;
    }

    public WtKsReviewPaperQuestionFragment(ETQuestion etQuestion, String tag) {
        mQuestion = etQuestion;
        mQuestionTag = tag;
    }

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_wt_ks_review_paper_single_choice);
        ButterKnife.bind(this, getContentView());

        // Colour 0 is fully transparent, and zeroing the background alpha as well lets the layout
        // behind show through the web view.
        ivQuestionStem.setBackgroundColor(0);
        ivQuestionStem.getBackground().setAlpha(0);


        // The adapter is attached now, so start only has to hand it data.
        setupQuestionList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        setQuestionStem(getQuestion());

        // Only single-choice, true/false, multiple-choice and fill-in-the-blank questions get a
        // correct/wrong label; every other type, 综合题 included, hides it.
        if (getQuestion().questionType.equals("单选题") || getQuestion().questionType.equals("判断题") || getQuestion().questionType.equals("多选题")
            || getQuestion().questionType.equals("填空题")) {

            if (getQuestion().examAnswerSubquestionVOS != null && getQuestion().examAnswerSubquestionVOS.size() > 0) {

                if (getQuestion().examAnswerSubquestionVOS.get(0).answerQuestionVO != null) {

                    // The verdict comes from the first subquestion alone: isCorrect of 1 shows a
                    // green 正确 (correct), any other value a red 错误 (wrong).
                    if (getQuestion().examAnswerSubquestionVOS.get(0).answerQuestionVO.isCorrect == 1) {
                        ivLabel.setTextColor(ResUtils.parseColor(R.color.color4FDEB3));
                        ivLabel.setRtBackgroundColor(ResUtils.parseColor(R.color.color4FDEB3_20));
                        ivLabel.setText("正确");
                    } else {
                        ivLabel.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                        ivLabel.setRtBackgroundColor(ResUtils.parseColor(R.color.colorFC3F33_20));
                        ivLabel.setText("错误");
                    }

                } else {
                    // A first subquestion with no answer object counts as wrong.
                    ivLabel.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                    ivLabel.setRtBackgroundColor(ResUtils.parseColor(R.color.colorFC3F33_20));
                    ivLabel.setText("错误");
                }

                ivLabel.setVisibility(View.VISIBLE);
            } else {
                // With no subquestions there is nothing to judge, so the label is hidden.
                ivLabel.setVisibility(View.GONE);
            }
        } else {
            ivLabel.setVisibility(View.GONE);
        }


        // 综合题 shows its total score with an icon; other types show a plain score label, and
        // passing zeros removes any start drawable.
        if (getQuestion().questionType.equals("综合题")){
            ivScore.setText("总分值：" + ZJYCommonUtils.parseScore(getQuestion().totalScore) + "分");
            ivScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wt_ks_review_paper_zh_icon, 0, 0, 0);
        } else {
            ivScore.setText("分值：" + ZJYCommonUtils.parseScore(getQuestion().totalScore) + "分");
            ivScore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        setIndicator();
        // A null subquestion list becomes an empty list in setChildQuestion, which empties the
        // adapter.
        setChildQuestion(getQuestion().examAnswerSubquestionVOS);
    }

    /**
     * Builds the text current/total and shows the current number 1.5 times larger in red. The
     * question's own group fields are the fallback, and a non-null listener overrides them. One is
     * added to the current position, so a current position of 2 and a total of 10 give 3/10; the
     * span runs from index 0 up to the slash at index 1, styling only the 3.
     */
    private void setIndicator() {
        String pg = getQuestion().localGroupCurrentPosition + 1 + "/" + getQuestion().localGroupPosition;
        if (null != onReviewPaperDetailListener) {
            pg = onReviewPaperDetailListener.getCurrentPosition(getQuestion()) + 1 + "/" + onReviewPaperDetailListener.getTotalPosition(getQuestion());
        }
        SpannableString ss = new SpannableString(pg + "");
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, pg.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResUtils.parseColor(R.color.colorFC3F33)), 0, pg.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ivCount.setText(ss);
    }

    /**
     * Needs ivCount to be bound, so it should only be called after onInit.
     */
    public void updateIndicator() {
        setIndicator();
    }


    private void setChildQuestion(List<ETQuestion> examAnswerSubquestionVOS) {
        if (examAnswerSubquestionVOS == null) {
            examAnswerSubquestionVOS = new ArrayList<>();
        }
        getListAdapter().setList(examAnswerSubquestionVOS);
    }


    /**
     * The stem source depends on the type: 综合题 uses its own questionStem, others use the first
     * subquestion's stem, and a null or empty list leaves an empty string.
     */
    private void setQuestionStem(ETQuestion etQuestion) {
        String stem = "";

        if (etQuestion.questionType.equals("综合题")) {
            stem = etQuestion.questionStem;
        } else if (etQuestion.examAnswerSubquestionVOS != null && etQuestion.examAnswerSubquestionVOS.size() > 0) {
            stem = etQuestion.examAnswerSubquestionVOS.get(0).subquestionStem;
        }

        ZJYCommonUtils.loadHtml(ivQuestionStem, stem);
    }

    /**
     * Turning nested scrolling off keeps the list from scrolling on its own inside its parent.
     * Disabling change animations stops the notifyItemChanged after scoring from cross-fading the
     * row. The cast relies on the RecyclerView still having its default animator.
     */
    private void setupQuestionList() {
        ivQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivQuestionList.setNestedScrollingEnabled(false);
        ivQuestionList.addItemDecoration(new DGJReduceItemDecoration());
        ((SimpleItemAnimator) ivQuestionList.getItemAnimator()).setSupportsChangeAnimations(false);
        ivQuestionList.setAdapter(getListAdapter());
    }


    /**
     * Creates the adapter on first use and reuses it afterwards; setupQuestionList and
     * setChildQuestion both reach it through here.
     */
    public WtKsReviewPaperQuestionListAdapter getListAdapter() {

        if (listAdapter == null) {

            listAdapter = new WtKsReviewPaperQuestionListAdapter(R.layout.item_wt_ks_review_paper_question);

            // Only taps on the iv_pf child view are routed to the listener below.
            listAdapter.addChildClickViewIds(R.id.iv_pf);
            listAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETQuestion itemData = getListAdapter().getItem(position);
                    // Stops when there is no item at the tapped position.
                    if (itemData == null) return;

                    if (view.getId() == R.id.iv_pf) {
                        // Opens a score dialog capped at this subquestion's score.
                        WtKsScoreDialog wtKsScoreDialog = new WtKsScoreDialog();
                        wtKsScoreDialog.setMaxScore(itemData.score).setOnClickButtonListener(new WtKsScoreDialog.OnClickButtonListener() {
                            @Override
                            public boolean onSaveEvent(WtKsScoreDialog dialog, Float score) {
                                // A missing score shows the toast "please enter a score" and
                                // returns true, unlike the false returned after a score is saved.
                                if (score == null) {
                                    Toast.makeText(getActivity(), "请输入分数", Toast.LENGTH_SHORT).show();
                                    return true;
                                }

                                // Scores above the dialog's maximum are refused with "exceeds
                                // maximum score"; a score equal to the maximum is accepted.
                                if (score > dialog.getMaxScore()) {
                                    Toast.makeText(getActivity(), "超出最大分数", Toast.LENGTH_SHORT).show();
                                    return true;
                                }

                                // A subquestion with no answer yet gets an empty ETQuestion so
                                // that the score has somewhere to be stored.
                                if (itemData.answerQuestionVO == null) {
                                    itemData.answerQuestionVO = new ETQuestion();
                                }

                                itemData.answerQuestionVO.score = score;
                                // Redraws only this row so that it shows the new score.
                                getListAdapter().notifyItemChanged(position);
                                return false;
                            }
                        }).show(getChildFragmentManager(), "评分弹框");
                    }
                }
            });
        }

        return listAdapter;
    }

    public ETQuestion getQuestion() {
        return mQuestion;
    }

    /**
     * Reads localCurrentPosition, which is separate from the group positions used by the
     * indicator.
     */
    public int getTitleCurrentPosition() {
        return getQuestion().localCurrentPosition;
    }

    public int getTitleTotalPosition() {
        return getQuestion().localTotalPosition;
    }

    public String getQuestionTag() {
        return mQuestionTag;
    }

    public void setQuestionTag(String questionTag) {
        mQuestionTag = questionTag;
    }
}
