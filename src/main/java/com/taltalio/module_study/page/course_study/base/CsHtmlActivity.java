/*
 * Shows an HTML study document in a web view and reports how long it was read. start passes the
 * subclass's html() through HTMLUtils and loads it behind a loading dialog. When the page reports
 * 100% progress, loadSuccess records the start time and hides the dialog. It then either marks the
 * document finished, if docProgress() is 1.0, or shows a finish button after ten seconds.
 * onDestroy posts the reading seconds and the isFinish flag on the default EventBus, but only for
 * documents that were not already complete and whose page finished loading.
 */
package com.taltalio.module_study.page.course_study.base;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTML;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract so that each subclass decides the HTML content and the prior reading progress.
 */
public abstract class CsHtmlActivity extends CommonTitleActivity {
    private static final String TAG = "CSHtmlActivity";
    /**
     * Filled from the "cs_doc" extra; setupTitle reads docInfo.childCatalog, so both must be
     * non-null when the title is set up.
     */
    @Autowired(name = "cs_doc")
    public ETCSPlayResource docInfo;
    @BindView(R2.id.iv_web_view)
    WebViewHTML ivWebView;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;

    private long startReadTime = 0;//开始学习时间节点
    private long endReadTime = 0;//结束学习时间节点
    /**
     * 0 or 1, sent as isFinish in the progress event; becomes 1 on a finish-button click or when
     * the document was already complete.
     */
    private int isFinish = 0;

    @Override
    protected void setupTitle() {
        // Category 12 titles come from richTitle, others from resourceName; a null or empty value
        // falls back to "文档".
        if (docInfo.childCatalog.courseCategory == 12) {
            setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.richTitle, "文档"));
        } else {
            setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.resourceName, "文档"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_html;
    }

    @Override
    protected void onInit() {
        ivWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        ivWebView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onListener() {
        // Pressing back while the loading dialog is up closes both the dialog and the activity;
        // repeat count 0 limits this to the first event of a held key.
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismissLoadingNoDismiss();
                    finish();
                    return true;
                }
                return false;
            }
        });
        ivFinishReadDocButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A click that ends a drag of the floating button is ignored, so moving the button
                // does not mark the document read.
                if (!ivFinishReadDocButton.isDrag()) {
                    isFinish = 1;
                    ivFinishReadDocButtonText.setText("已完成阅读");
                    ivFinishReadDocButton.setVisibility(View.GONE);
                    ToastUtils.show("阅读完成");
                }
            }
        });
        ivWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Intermediate percentages are ignored; only a fully loaded page starts the
                // reading clock.
                if (newProgress == 100) {
                    loadSuccess();
                }
            }
        });
    }

    @Override
    protected void start() {
        loadHTML(html());
    }

    @Override
    protected void onDestroy() {
        // startReadTime is still 0 if loadSuccess never ran, for example on empty HTML, so nothing
        // is reported then; already-complete documents are not reported either.
        if (docProgress() != 1.0f && startReadTime != 0) {
            endReadTime = TimeUtils.getNowMills();
            // Span in seconds between destroy and load completion; for example, 150,000 ms apart
            // gives 150.
            long timeSpan = TimeUtils.getTimeSpan(endReadTime, startReadTime, TimeConstants.SEC);
            ETPushStudyProgressByDoc pushStudyProgressByDoc = new ETPushStudyProgressByDoc();
            pushStudyProgressByDoc.isFinish = isFinish;
            pushStudyProgressByDoc.studyTimeDuration = (int) timeSpan;
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC, pushStudyProgressByDoc));
        }
        // The event is posted before the superclass tears down the activity.
        super.onDestroy();
    }

    /**
     * 加载HTML文档
     */
    private void loadHTML(String html) {
        showLoadingNoDismiss();
        // Null or empty HTML loads nothing, so no page progress fires; the dialog is closed here
        // instead and an error toast is shown.
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            String text = HTMLUtils.parseText(html);
            // The parsed text is loaded as UTF-8 HTML with an empty base URL and no history URL.
            ivWebView.loadDataWithBaseURL("", text, "text/html", "utf-8", null);
            Log.e("---", text);
        } else {
            dismissLoadingNoDismiss();
            ToastUtils.show("文档加载错误");
        }
    }

    /**
     * 加载成功
     */
    private void loadSuccess() {
        // Reading time is measured from when the page finished loading, not from when the activity
        // opened.
        startReadTime = TimeUtils.getNowMills();
        dismissLoadingNoDismiss();
        // Exact equality with 1.0 means the document was read before; the button stays hidden and
        // isFinish is set without any click.
        if (docProgress() == 1.0f) {
            isFinish = 1;
            ivFinishReadDocButton.setVisibility(View.GONE);
            ivFinishReadDocButtonText.setText("已完成阅读");
        } else {
            // The finish button appears only after 10 seconds on the page; disposal at ON_DESTROY
            // keeps the callback from touching views after the activity ends.
            Observable.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            ivFinishReadDocButton.setVisibility(View.VISIBLE);
                            ivFinishReadDocButtonText.setText("完成阅读");
                        }
                    });
        }
    }

    /**
     * HTML内容
     *
     * @return 返回HTML内容
     */
    protected abstract String html();

    /**
     * 阅读进度
     *
     * @return 进度值
     */
    protected abstract float docProgress();
}
