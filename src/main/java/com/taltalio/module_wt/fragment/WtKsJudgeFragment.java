/*
 * Shows one judge question. The first subquestion's stem goes into a WebView, and its options,
 * stored as a JSON string array, become selectable rows. start() creates the adapter before
 * setData fills it, and getAnswer reads the rows back from that adapter. While isStartExam is
 * true, the adapter uses the student layout and a tap selects exactly one row; otherwise taps do
 * nothing.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.entity.ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WTKsJudgeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断题
 */
public class WtKsJudgeFragment extends WtKsFragment {


    //  题目
    @BindView(R2.id.one_choose_question)
    WebView oneChooseQuestion;
    //  答案列表
    @BindView(R2.id.one_choose_answer)
    RecyclerView oneChooseAnswerList;

    List<ExamSubquestionVOS> examSubquestionVOSList ;

    private WTKsJudgeAdapter wtKsJudgeAdapter;
    /**
     * The default of true is always overwritten by the constructor.
     */
    private boolean isStartExam = true;

    /**
     * At least one subquestion is required, since only index 0 is ever read.
     */
    public WtKsJudgeFragment(List<ExamSubquestionVOS> examSubquestionVOSList, boolean isStartExam ){
        this.examSubquestionVOSList =examSubquestionVOSList;
        this.isStartExam = isStartExam;

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_eaxm_one_choose;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void start() {
        setEaxmTypeList();
        setData();
    }

    private void setEaxmTypeList() {
        //设置LayoutManager为LinearLayoutManager
        oneChooseAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        oneChooseAnswerList.setHasFixedSize(true);
        //  设置适配器
        oneChooseAnswerList.setAdapter(getWtEaxmTypeAdapter());
        oneChooseAnswerList.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }

    private WTKsJudgeAdapter getWtEaxmTypeAdapter() {
        // Uses the student row layout while the exam is being taken and the plain judge layout
        // otherwise; the layout is fixed when the adapter is first created.
        int layoutId = R.layout.item_eaxm_judge;
        if (isStartExam) {
            layoutId = R.layout.item_eaxm_judge_student;
        }

        if (wtKsJudgeAdapter == null) {
            wtKsJudgeAdapter = new WTKsJudgeAdapter(layoutId);
        }
        wtKsJudgeAdapter.setStartEaxm(isStartExam);
        // Single choice: a tap clears every row, checks only the tapped one and redraws the whole
        // list. Taps are ignored when no exam is in progress. Each call to this method replaces
        // the listener.
        wtKsJudgeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!isStartExam) {
                    return;
                }
                cancelSelect();
                wtKsJudgeAdapter.getData().get(position).setCheck(true);
                wtKsJudgeAdapter.notifyDataSetChanged();
            }
        });
        return wtKsJudgeAdapter;
    }

    private void cancelSelect() {
        for (int i = 0; i < wtKsJudgeAdapter.getData().size(); i++) {
            wtKsJudgeAdapter.getData().get(i).setCheck(false);
        }
    }

    @Override
    protected void onListener() {
    }


    private void setData() {
        initWebView(oneChooseQuestion,examSubquestionVOSList.get(0).getSubquestionStem());
        // Options arrive as a JSON array of strings; for example, ["A","B"] gives two rows named A
        // and B, in that order.
        List<String> optionsLists = new Gson().fromJson(examSubquestionVOSList.get(0).getOptions(), new TypeToken<ArrayList<String>>(){}.getType());
        //答案集合
        List<ETAnswer> eaxmTypeList = new ArrayList<>();
        for(int i =0 ;i<optionsLists.size(); i++){
            ETAnswer eaxmType = new ETAnswer();
            eaxmType.setAnswerName(optionsLists.get(i));
            eaxmTypeList.add(eaxmType);
        }
        wtKsJudgeAdapter.setList(eaxmTypeList);
    }


    @Override
    public List<ExamSubquestionVOS> getData() {
        return  examSubquestionVOSList;
    }

    @Override
    public List<ETAnswer> getAnswer() {
        // Callers find the chosen option as the row that the tap handler marked with
        // setCheck(true).
        return wtKsJudgeAdapter.getData();
    }
}
