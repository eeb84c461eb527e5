/*
 * Base type for the exam question fragments. It gives them one shared way to load HTML into a
 * WebView through KSInitWebViewUtil, and it requires each subclass to return its subquestion list
 * and its current answer rows.
 */
package com.taltalio.module_wt.fragment;

import android.webkit.WebView;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.entity.ExamAnswerInfo.ExamSectionVos.ExamQuestionVOS.ExamSubquestionVOS;
import com.taltalio.commonsdk.util.KSInitWebViewUtil;

import java.util.List;

public abstract class WtKsFragment extends BaseLazyFragment {
    public void initWebView(WebView view, String html) {
        KSInitWebViewUtil.initFragmentWebView(view, html);

    }

    public abstract List<ExamSubquestionVOS> getData();

    public abstract List<ETAnswer> getAnswer();

}
