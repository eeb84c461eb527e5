/*
 * Shows a single short-answer question. The first sub-question's stem is rendered in a WebView,
 * and the student's answer is held as HTML in a RichEditor. While the exam has started, tapping
 * the editor area passes the sub-question id and the current HTML to StartManager to open an input
 * screen. The edited answer comes back as a RefreshStudentAnswerEv, delivered on the main thread
 * between EventBus registration in onCreateViewLazy and unregistration in onDestroy. getAnswer
 * wraps the editor's current HTML in a one-element list.
 */
package com.taltalio.module_wt.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.entity.ExamAnswerInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.richtext.RichEditor;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.event.RefreshStudentAnswerEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtKsShortAnswerFragment extends WtKsFragment {


    @BindView(R2.id.one_choose_question)
    WebView oneChooseQuestion;
    @BindView(R2.id.rich_Editor_rl)
    RelativeLayout richEditorRl;
    @BindView(R2.id.rich_Editor)
    public RichEditor richEditor;
    @BindView(R2.id.rich_Editor_click)
    public View richEditorClick;

    /**
     * Only index 0 is ever read, so the list must hold at least one sub-question before onInit
     * runs.
     */
    List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> examSubquestionVOSList;
    /**
     * When false, the fragment is read-only: the editor cannot take focus or input, and taps open
     * nothing.
     */
    private boolean isStartExam;

    public WtKsShortAnswerFragment(List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> examSubquestionVOSList, boolean isStartExam) {
        this.examSubquestionVOSList = examSubquestionVOSList;
        this.isStartExam=isStartExam;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_eaxm_short_answer;
    }

    @Override
    protected void onInit() {
        richEditor.setEditorFontSize(13);
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorBlack));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPlaceholder("请输入答案");
        // Disabling both focus and enabled state keeps the editor from showing a keyboard or
        // accepting typed text outside an exam.
        if (!isStartExam) {
            richEditor.setFocusable(false);
            richEditor.setEnabled(false);
        }
        // get(0) throws IndexOutOfBoundsException if the sub-question list is empty.
        initWebView(oneChooseQuestion, examSubquestionVOSList.get(0).getSubquestionStem());
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Only events posted after this registration reach the fragment; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onListener() {
        // The layout and the overlay view open the same input screen, so a tap on either works;
        // position 0 is passed because this fragment has exactly one answer.
        richEditorRl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isStartExam) {
                    StartManager.actionStartInputAnswer(0, examSubquestionVOSList.get(0).getId(), richEditor.getHtml());
                }
            }
        });

        richEditorClick.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isStartExam) {
                    StartManager.actionStartInputAnswer(0, examSubquestionVOSList.get(0).getId(), richEditor.getHtml());
                }

            }
        });
    }

    /**
     * Events are matched by sub-question id rather than position, so an event carrying another
     * question's examId is ignored even when several fragments are registered at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshStudentAnswerEv refreshStudentAnswerEv){
        if (examSubquestionVOSList.get(0).getId().equals(refreshStudentAnswerEv.examId)) {
            richEditor.setHtml(refreshStudentAnswerEv.answer);
        }
    }

    /**
     * Left empty because all setup happens in onInit and onListener.
     */
    @Override
    protected void start() {

    }

    @Override
    public List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> getData() {
        return examSubquestionVOSList;
    }

    /**
     * Builds a fresh list on each call, with one ETAnswer that has only the student answer set;
     * the answer name and score stay unset.
     */
    @Override
    public List<ETAnswer> getAnswer() {
        List<ETAnswer> etAnswers = new ArrayList<>();
        ETAnswer eaxmInputAnserEC = new ETAnswer();
        eaxmInputAnserEC.setStudentAnswer(richEditor.getHtml());
        etAnswers.add(eaxmInputAnserEC);
        return etAnswers;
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
