/*
 * Shows a question's HTML stem above a list of its subquestions, with no score label, verdict,
 * indicator or scoring dialog. onInit binds the views and attaches a lazily created adapter, and
 * start reads the ETQuestion passed to the constructor to fill the stem and the list.
 */
package com.taltalio.module_wt.page;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.commonsdk.base.BaseFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtKsReviewPaperQuestionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtKsReviewPaperSingleChoiceFragment extends BaseFragment {

    /**
     * Bound to the view with id iv_answer; it displays the stem loaded in setQuestionStem.
     */
    @BindView(R2.id.iv_answer)
    WebViewHTMLNoTouch ivQuestionStem;

    @BindView(R2.id.iv_question_list)
    RecyclerView ivQuestionList;
    /**
     * Set once by the constructor and read in start, so a null question fails there.
     */
    private ETQuestion mQuestion;
    private WtKsReviewPaperQuestionListAdapter listAdapter;

    public WtKsReviewPaperSingleChoiceFragment(ETQuestion etQuestion) {
        mQuestion = etQuestion;
    }

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_wt_ks_review_paper_single_choice);
        ButterKnife.bind(this, getContentView());

        // Colour 0 is fully transparent, and also zeroing the background alpha lets the layout
        // behind show through the web view.
        ivQuestionStem.setBackgroundColor(0);
        ivQuestionStem.getBackground().setAlpha(0);

        // The adapter is attached before start so that start only hands it data.
        setupQuestionList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        setQuestionStem(getQuestion());
        // A null subquestion list becomes an empty list in setChildQuestion, which empties the
        // adapter.
        setChildQuestion(getQuestion().examAnswerSubquestionVOS);
    }


    private void parseQuestion(ETQuestion eQuestion) {
        if (eQuestion.examAnswerSubquestionVOS != null) {
            for (ETQuestion data : eQuestion.examAnswerSubquestionVOS) {
                String key = data.standardAnswer;
                String value;
                if (data.answerQuestionVO != null) {
                    value = data.answerQuestionVO.answer;
                } else {
                    value = "";
                }

                List<String> keyList = new ArrayList<>();
                if (EmptyUtils.isNotNullAndBlank(value)) {
                    for (int i = 0; i < value.length(); i++) {
                        keyList.add(value.substring(i, i + 1));
                    }
                }

                List<String> valueList = new ArrayList<>();
                if (EmptyUtils.isNotNullAndBlank(key)) {
                    for (int i = 0; i < key.length(); i++) {
                        valueList.add(key.substring(i, i + 1));
                    }
                }

                List<ETQuestion.Option> options = new ArrayList<>();
                List<String> arrs = ZJYCommonUtils.parseOptions(data.options);
                for (int i = 0; i < arrs.size(); i++) {
                    String k = ZJYCommonUtils.getTagLetter(i);
                    String v = arrs.get(i);

                    ETQuestion.Option option = new ETQuestion.Option();
                    option.tag = i;
                    option.tagLetter = k;
                    option.content = v;
                    option.status = 0;

                    if (valueList.contains(k)) {
                        option.status = 1;
                    }

                    // correct option that was not chosen
                    if (!keyList.contains(k) && valueList.contains(k)) {
                        option.status = 2;
                    }

                    options.add(option);
                }

                data.localOptions = options;
            }
        }
    }

    private void setChildQuestion(List<ETQuestion> examAnswerSubquestionVOS) {
        if (examAnswerSubquestionVOS == null) {
            examAnswerSubquestionVOS = new ArrayList<>();
        }
        getListAdapter().setList(examAnswerSubquestionVOS);
    }


    /**
     * Uses the first subquestion's stem; a null or empty list leaves an empty string, so the web
     * view loads blank content.
     */
    private void setQuestionStem(ETQuestion etQuestion) {
        String stem = "";
        if (etQuestion.examAnswerSubquestionVOS != null && etQuestion.examAnswerSubquestionVOS.size() > 0) {
            stem = etQuestion.examAnswerSubquestionVOS.get(0).subquestionStem;
        }
        ZJYCommonUtils.loadHtml(ivQuestionStem, stem);
    }

    /**
     * Nested scrolling is turned off so the list does not scroll on its own inside its parent.
     */
    private void setupQuestionList() {
        ivQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivQuestionList.setNestedScrollingEnabled(false);
        ivQuestionList.addItemDecoration(new DGJReduceItemDecoration());
        ivQuestionList.setAdapter(getListAdapter());
    }


    /**
     * Built on first use and reused afterwards; no child click handlers are registered here.
     */
    public WtKsReviewPaperQuestionListAdapter getListAdapter() {

        if (listAdapter == null) {

            listAdapter = new WtKsReviewPaperQuestionListAdapter(R.layout.item_wt_ks_review_paper_question);
        }

        return listAdapter;
    }

    public ETQuestion getQuestion() {
        return mQuestion;
    }
}
