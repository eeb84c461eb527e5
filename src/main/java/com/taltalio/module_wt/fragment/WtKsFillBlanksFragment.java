/*
 * Shows one fill-in-the-blank question. The stem of the first subquestion is rendered as HTML in a
 * WebView, and a list gets one answer row per blank. start() must build the adapter in
 * setEaxmTypeList before setData fills it, and getAnswer reads the rows back from that same
 * adapter. isStartExam is passed to the adapter each time the adapter is fetched.
 */
package com.taltalio.module_wt.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.entity.ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WTKsFillBlanksAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 填 空题
 */
public class WtKsFillBlanksFragment extends WtKsFragment {


    //  题目
    @BindView(R2.id.one_choose_question)
    WebView oneChooseQuestion;
    //  答案列表
    @BindView(R2.id.one_choose_answer)
    RecyclerView oneChooseAnswerList;

    List<ExamSubquestionVOS> examSubquestionVOSList ;
    private boolean isStartExam;
    private WTKsFillBlanksAdapter wtKsFillBlanksAdapter;

    /**
     * The list must hold at least one subquestion, because setData reads only index 0 for both the
     * stem and the blank count.
     */
    public WtKsFillBlanksFragment(List<ExamSubquestionVOS> examSubquestionVOSList, boolean isStartExam ){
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
        // Order matters here: setData calls setList on the adapter that setEaxmTypeList creates,
        // so swapping these two calls would hit a null adapter.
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
        // Draws the answer list in a software layer rather than a hardware one.
        oneChooseAnswerList.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }

    /**
     * Creates the adapter on first use and reuses it afterwards, but refreshes its start-exam flag
     * on every call.
     */
    private WTKsFillBlanksAdapter getWtEaxmTypeAdapter() {
        if (wtKsFillBlanksAdapter == null) {
            wtKsFillBlanksAdapter = new WTKsFillBlanksAdapter(R.layout.item_eaxm_fill_blanks);
        }
        wtKsFillBlanksAdapter.setStartEaxm(isStartExam);
        return wtKsFillBlanksAdapter;
    }

    @Override
    protected void onListener() {
    }


    /**
     * One answer row per blank, labelled from CN_CHARS. For example, a count of 3 gives "填空一",
     * "填空二" and "填空三". Beyond nine blanks, the plain number is used as the label.
     */
    private void setData() {
        initWebView(oneChooseQuestion,examSubquestionVOSList.get(0).getSubquestionStem());

        List<ETAnswer> eaxmTypeList = new ArrayList<>();
        for(int i =0 ;i< examSubquestionVOSList.get(0).getBlanksCount(); i++){
            ETAnswer eaxmType = new ETAnswer();
            eaxmType.setAnswerName("填空"+(i < CN_CHARS.length ? CN_CHARS[i] : String.valueOf(i + 1)));
            eaxmTypeList.add(eaxmType);
        }
        wtKsFillBlanksAdapter.setList(eaxmTypeList);
    }


    public static String[] CN_CHARS = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    @Override
    public List<ExamSubquestionVOS> getData() {
        return examSubquestionVOSList;
    }

    @Override
    public List<ETAnswer> getAnswer() {
        // Answers come from the adapter's row list, so this only works after start() has created
        // the adapter and set its rows.
        return wtKsFillBlanksAdapter.getData();
    }


}
