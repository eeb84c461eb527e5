/*
 * Shows one multiple-choice subquestion: the stem is rendered in a WebView, and the options,
 * parsed from a JSON string array, become ETAnswer rows in a list. When isStartExam is true, a tap
 * toggles that row's check flag, so any number of options can be selected. Otherwise taps change
 * nothing and a different row layout is used. getAnswer exposes the adapter's rows, whose check
 * flags carry the selection.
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
import com.taltalio.commonsdk.entity.ExamAnswerInfo;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WTKsMoreChooseAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtKsMoreChoseFragment extends WtKsFragment {
    @BindView(R2.id.one_choose_answer)
    RecyclerView oneChooseAnswerList;
    @BindView(R2.id.one_choose_question)
    WebView oneChooseQuestion;

    private boolean isStartExam=true;

    private WTKsMoreChooseAdapter wtKsMoreChooseAdapter;

    /**
     * Only the first element is read, so the list must hold at least one subquestion.
     */
    List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS>examSubquestionVOSList;

    public WtKsMoreChoseFragment(List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> examSubquestionVOSList
                                 ,boolean isStartExam) {
        this.examSubquestionVOSList = examSubquestionVOSList;
        this.isStartExam = isStartExam;
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_wt_eaxm_one_choose;
    }

    @Override
    protected void onInit() {



    }


    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // Order matters: setEaxmTypeList creates the adapter that setData fills, so swapping the
        // calls would call setList on a null adapter.
        setEaxmTypeList();
        setData();
    }

    private void setEaxmTypeList() {
        oneChooseAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        oneChooseAnswerList.setHasFixedSize(true);
        oneChooseAnswerList.setAdapter(getWtEaxmTypeAdapter());
        oneChooseAnswerList.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    private WTKsMoreChooseAdapter getWtEaxmTypeAdapter() {
        int layoutRes;
        // The row layout takes effect only when the adapter is first built; later calls only
        // reapply the flag and the listener.
        if (isStartExam){
            layoutRes=R.layout.item_eaxm_more_choose_student;
        }else {
            layoutRes=R.layout.item_eaxm_more_choose;
        }
        if (wtKsMoreChooseAdapter == null) {
            wtKsMoreChooseAdapter = new WTKsMoreChooseAdapter(layoutRes);
        }
        wtKsMoreChooseAdapter.setStartEaxm(isStartExam);
        wtKsMoreChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isStartExam){
                    // Toggles the tapped row without touching the others. Tapping A then C leaves
                    // both checked, and tapping A again unchecks it.
                    wtKsMoreChooseAdapter.getData().get(position).setCheck(!wtKsMoreChooseAdapter.getData().get(position).isCheck());
                    wtKsMoreChooseAdapter.notifyDataSetChanged();
                }

            }
        });
        return wtKsMoreChooseAdapter;
    }


    private void setData() {
        initWebView(oneChooseQuestion, examSubquestionVOSList.get(0).getSubquestionStem());
        // options must be a JSON array of strings. For example, ["A","B","C"] yields three
        // ETAnswer rows named A, B and C, in that order.
        String json = examSubquestionVOSList.get(0).getOptions();
        Gson gson = new Gson();
        ArrayList<String> retList = gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        List<ETAnswer>etAnswers=new ArrayList<>();
        for (int i=0;i<retList.size();i++){
            ETAnswer answer=new ETAnswer();
            answer.setAnswerName(retList.get(i));
            etAnswers.add(answer);
        }
        wtKsMoreChooseAdapter.setList(etAnswers);
    }

    @Override
    public List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> getData(){
        return examSubquestionVOSList;
    }

    @Override
    public List<ETAnswer> getAnswer(){
        // Returns the adapter's live list, so callers see the check flags set by taps.
        return wtKsMoreChooseAdapter.getData();
    }
}
