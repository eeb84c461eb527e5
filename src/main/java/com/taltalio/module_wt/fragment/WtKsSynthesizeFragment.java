/*
 * Shows a composite question. The shared stem from the first sub-question goes in a WebView, and
 * the list below has one row per sub-question, built from its stem and score with an empty answer.
 * start attaches the adapter to the RecyclerView and then fills it with ETAnswer rows held in
 * answerList. While the exam has started, tapping a row or its rich_Editor_click child opens the
 * input screen for that row. The edited answer arrives as a RefreshStudentAnswerEv through
 * EventBus, registered in onCreateViewLazy and unregistered in onDestroy, and updates the matching
 * row.
 */
package com.taltalio.module_wt.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.entity.ExamAnswerInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WTKsSynthesizeAdapter;
import com.taltalio.module_wt.event.RefreshStudentAnswerEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtKsSynthesizeFragment extends WtKsFragment {

    @BindView(R2.id.one_choose_answer)
    RecyclerView oneChooseAnswerList;
    @BindView(R2.id.one_choose_question)
    WebView oneChooseQuestion;

    /**
     * Each entry becomes one row, and entry 0 also supplies the question stem, so the list must
     * not be empty.
     */
    List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> examSubquestionVOSList;
    /**
     * Created on first use and reused afterwards; onGetMessage and getAnswer dereference it, so
     * start must have run first.
     */
    private WTKsSynthesizeAdapter wtKsSynthesizeAdapter;
    private boolean isStartExam;
    /**
     * Stays null until setData builds it; onGetMessage writes into it by row position.
     */
    private List<ETAnswer> answerList;

    public WtKsSynthesizeFragment(List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> examSubquestionVOSList, boolean isStartExam) {
        this.examSubquestionVOSList = examSubquestionVOSList;
        this.isStartExam = isStartExam;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_eaxm_synthesize;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshStudentAnswerEv refreshStudentAnswerEv){
        // With 3 sub-questions, an event at position 3 is dropped by this size check. An event at
        // position 1 is applied only if sub-question 1's id equals examId.
        if (examSubquestionVOSList.size()>refreshStudentAnswerEv.position) {
            if (examSubquestionVOSList.get(refreshStudentAnswerEv.position).getId().equals(refreshStudentAnswerEv.examId)) {
                // Updates the ETAnswer object that was handed to the adapter, then redraws every
                // row so the new text shows.
                answerList.get(refreshStudentAnswerEv.position).setStudentAnswer(refreshStudentAnswerEv.answer);
                wtKsSynthesizeAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onListener() {

    }

    /**
     * Left empty because the list and stem are set up in start.
     */
    @Override
    protected void onInit() {
    }

    @Override
    protected void start() {
        // Order matters: setData calls setList on the adapter field, which getWtEaxmTypeAdapter
        // creates.
        setEaxmTypeList();
        setData();
    }

    private void setEaxmTypeList() {
        oneChooseAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        oneChooseAnswerList.setNestedScrollingEnabled(false);
        oneChooseAnswerList.setAdapter(getWtEaxmTypeAdapter());
    }

    /**
     * Each call re-applies the exam flag and sets both listeners again, replacing the earlier ones
     * instead of adding to them.
     */
    private WTKsSynthesizeAdapter getWtEaxmTypeAdapter() {
        if (wtKsSynthesizeAdapter == null) {
            wtKsSynthesizeAdapter = new WTKsSynthesizeAdapter(R.layout.item_eaxm_synthesize);
        }
        wtKsSynthesizeAdapter.setStartEaxm(isStartExam);
        // The row position is also used as the index into examSubquestionVOSList, because setData
        // builds the rows in sub-question order.
        wtKsSynthesizeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isStartExam) {
                    StartManager.actionStartInputAnswer(position, examSubquestionVOSList.get(position).getId(), wtKsSynthesizeAdapter.getData().get(position).getStudentAnswer());
                }

            }
        });
        // Only the child view with id rich_Editor_click reports child clicks, and it opens the
        // same input screen as a row tap.
        wtKsSynthesizeAdapter.addChildClickViewIds(R.id.rich_Editor_click);
        wtKsSynthesizeAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (isStartExam) {
                    StartManager.actionStartInputAnswer(position, examSubquestionVOSList.get(position).getId(), wtKsSynthesizeAdapter.getData().get(position).getStudentAnswer());
                }
            }
        });
        return wtKsSynthesizeAdapter;
    }


    private void setData() {
        // Uses getQuestionStem rather than getSubquestionStem, because the header shows the shared
        // stem while the rows show sub-question stems.
        initWebView(oneChooseQuestion, examSubquestionVOSList.get(0).getQuestionStem());
        answerList = new ArrayList<>();
        for (int i = 0; i < examSubquestionVOSList.size(); i++) {
            ETAnswer wtEaxmAnswerInput = new ETAnswer();
            wtEaxmAnswerInput.setAnswerName(examSubquestionVOSList.get(i).getSubquestionStem());
            // The score is turned into text by concatenating it with an empty string.
            wtEaxmAnswerInput.setScore(examSubquestionVOSList.get(i).getScore()+"");
            // Starting each answer as an empty string means untouched rows report "" from
            // getAnswer rather than null.
            wtEaxmAnswerInput.setStudentAnswer("");
            answerList.add(wtEaxmAnswerInput);
        }
        wtKsSynthesizeAdapter.setList(answerList);
    }


    @Override
    public List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> getData() {
        return examSubquestionVOSList;
    }

    /**
     * Returns the adapter's rows, whose studentAnswer fields hold the latest text set by
     * onGetMessage.
     */
    @Override
    public List<ETAnswer> getAnswer() {
        return wtKsSynthesizeAdapter.getData();
    }


    /**
     * Unregistering here stops further answer events from reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
