/*
 * Shows one single-choice subquestion: the stem goes into a WebView, and the options, parsed from
 * a JSON string array, become ETAnswer rows. While isStartExam is true, tapping a row or either of
 * its option views clears every check and then checks the tapped row. At most one option therefore
 * stays selected. Otherwise taps change nothing and another row layout is used. getAnswer returns
 * the rows with those flags.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.entity.ExamAnswerInfo;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WTKsOneChooseAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtKsOneChoseFragment extends WtKsFragment {
    @BindView(R2.id.one_choose_answer)
    RecyclerView oneChooseAnswerList;
    @BindView(R2.id.one_choose_question)
    WebView oneChooseQuestion;

    boolean isStartExam=true;

    private WTKsOneChooseAdapter wtKsOneChooseAdapter;

    /**
     * Only the first element is read, so the list must hold at least one subquestion.
     */
    List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> examSubquestionVOSList;

    public WtKsOneChoseFragment(List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> examSubquestionVOSList,
                                boolean isStartExam) {
        this.examSubquestionVOSList = examSubquestionVOSList;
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
    protected void onListener() {

    }

    @Override
    protected void start() {
        // setEaxmTypeList must run first because it creates the adapter that setData fills; the
        // reverse order would call setList on a null adapter.
        setEaxmTypeList();
        setData();
    }

    private void setEaxmTypeList() {
        oneChooseAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        oneChooseAnswerList.setHasFixedSize(true);
        oneChooseAnswerList.setAdapter(getWtEaxmTypeAdapter());
        oneChooseAnswerList.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    private WTKsOneChooseAdapter getWtEaxmTypeAdapter() {
        int layoutRes;
        // The layout chosen here takes effect only when the adapter is first built; later calls
        // only reapply the flag and the listeners.
        if (isStartExam) {
            layoutRes = R.layout.item_eaxm_one_choose_student;
        } else {
            layoutRes = R.layout.item_eaxm_one_choose;
        }
        if (wtKsOneChooseAdapter == null) {
            wtKsOneChooseAdapter = new WTKsOneChooseAdapter(layoutRes);
        }
        wtKsOneChooseAdapter.setStartEaxm(isStartExam);
        wtKsOneChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isStartExam) {
                    // Clearing before setting keeps a single checked row. With B checked, tapping
                    // D leaves only D checked, and tapping D again keeps it checked.
                    cancelSelect();
                    wtKsOneChooseAdapter.getData().get(position).setCheck(true);
                    wtKsOneChooseAdapter.notifyDataSetChanged();
                }

            }
        });
        // Taps on these two views go to the child-click listener below, which repeats the same
        // single-selection steps as the item listener.
        wtKsOneChooseAdapter.addChildClickViewIds(R.id.exam_option_name);
        wtKsOneChooseAdapter.addChildClickViewIds(R.id.exam_option_name_bg);
        wtKsOneChooseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isStartExam) {
                    cancelSelect();
                    wtKsOneChooseAdapter.getData().get(position).setCheck(true);
                    wtKsOneChooseAdapter.notifyDataSetChanged();
                }
            }
        });

        return wtKsOneChooseAdapter;
    }

    /**
     * Resets every row's flag without notifying the adapter; the caller notifies once, after it
     * sets the new choice.
     */
    private void cancelSelect(){
        for (int a = 0; a < wtKsOneChooseAdapter.getData().size(); a++) {
            wtKsOneChooseAdapter.getData().get(a).setCheck(false);
        }

    }


    private void setData() {
        initWebView(oneChooseQuestion, examSubquestionVOSList.get(0).getSubquestionStem());
        // options must be a JSON array of strings. For example, ["A","B"] yields two ETAnswer rows
        // named A and B, in that order.
        String json = examSubquestionVOSList.get(0).getOptions();
        Gson gson = new Gson();
        ArrayList<String> retList = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        List<ETAnswer> etAnswers = new ArrayList<>();
        for (int i = 0; i < retList.size(); i++) {
            ETAnswer answer = new ETAnswer();
            answer.setAnswerName(retList.get(i));
            etAnswers.add(answer);
        }
        wtKsOneChooseAdapter.setList(etAnswers);
    }

    @Override
    public List<ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS> getData() {
        return examSubquestionVOSList;
    }

    @Override
    public List<ETAnswer> getAnswer() {
        // Returns the adapter's live list, so callers read the check flags that the taps set.
        return wtKsOneChooseAdapter.getData();
    }


}
