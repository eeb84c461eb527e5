/*
 * Shows a chapter's rich text in a WebViewHTML and measures how long the page stays open. start
 * records the time once the content is loaded, and onDestroy turns the elapsed time into whole
 * seconds and posts it on EventBus. docInfo must be set before setupTitle, start and onDestroy
 * run, since each of them reads docInfo.childCatalog without a null check.
 */
package com.taltalio.module_study.page;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTML;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * 富文本章节：显示 childCatalog.richText，关闭时与文档页一样以事件 105 上报阅读时长
 */
public class CourseWtStudyHTMLActivity extends CommonTitleActivity {

    @Autowired(name = "course_wt_study_doc")
    ETCourseWtStudySelectResources docInfo;

    @BindView(R2.id.iv_web_view)
    WebViewHTML ivWebView;

    /**
     * Stays 0 when the rich text is empty, and onDestroy uses that to skip the report.
     */
    private long startReadTime = 0;

    @Override
    protected void setupTitle() {
        setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.chapterName, "文档"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_html;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
        String html = docInfo.childCatalog.richText;
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            // The empty base URL and the text/html type make the WebView render the string from
            // HTMLUtils.parseText directly instead of loading a page.
            ivWebView.loadDataWithBaseURL("", HTMLUtils.parseText(html), "text/html", "utf-8", null);
            startReadTime = TimeUtils.getNowMills();
        } else {
            ToastUtils.show("文档加载错误");
        }
    }

    @Override
    protected void onDestroy() {
        Float progress = docInfo.childCatalog.studyProgress;
        // Nothing is reported when the progress is unknown, when it is already 1 (complete), or
        // when reading never started.
        if (progress != null && progress != 1f && startReadTime != 0) {
            ETPushStudyProgressByDoc pushInfo = new ETPushStudyProgressByDoc();
            // The elapsed milliseconds are divided down to whole seconds: a page opened at 10,000
            // ms and closed at 75,500 ms gives 65.
            pushInfo.studyTimeDuration = (int) TimeUtils.getTimeSpan(TimeUtils.getNowMills(), startReadTime, TimeConstants.SEC);
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_WT_STUDY_PROGRESS_BY_DOC, pushInfo));
        }
        super.onDestroy();
    }
}
