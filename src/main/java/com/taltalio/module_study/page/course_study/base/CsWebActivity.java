/*
 * Shows a course document in a web view and measures how long the user reads it. start loads the
 * URL from getWebUrl behind a loading dialog, and a finished page load starts the reading clock.
 * For documents whose docProgress is not exactly 1, the finish-reading button appears 10 seconds
 * after the load. onDestroy then posts an EventBus event with the seconds read and whether the
 * user marked the document finished. docInfo, filled from the intent extra, supplies the title.
 */
package com.taltalio.module_study.page.course_study.base;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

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
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.DGJWebView;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 课件学习网页
 */
public abstract class CsWebActivity
        extends CommonTitleActivity {

    private final static String TAG = "CSHtmlActivity";

    /**
     * Set from the "cs_doc" intent extra by the injector. setupTitle dereferences
     * docInfo.childCatalog, so both must be non-null by then.
     */
    public ETCSPlayResource docInfo;
    @BindView(R2.id.iv_web_view)
    DGJWebView ivWebView;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;

    /**
     * 文档开始阅读时间
     */
    private long startReadTime = 0;
    /**
     * 文档结束 阅读时间
     */
    private long endReadTime = 0;
    /**
     * 当前文档 是否阅读完毕
     */
    private int isFinish = 0;

    @Override
    protected void setupTitle() {
        // When courseCategory is 12 the title comes from richTitle, otherwise from resourceName;
        // either falls back to "文档" when null or empty.
        if (docInfo.childCatalog.courseCategory == 12) {
            setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.richTitle, "文档"));
        } else {
            setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.resourceName, "文档"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_web;
    }

    @Override
    protected void onInit() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onListener() {
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back key press while the loading dialog is showing dismisses it and closes the
                // page. The repeatCount == 0 check makes a held key act only once.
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
                // Dragging the movable button also ends in a click, so isDrag filters that out and
                // only a real tap marks the document finished.
                if (!ivFinishReadDocButton.isDrag()) {
                    isFinish = 1;
                    ivFinishReadDocButtonText.setText("已完成阅读");
                    ivFinishReadDocButton.setVisibility(View.GONE);
                    ToastUtils.show("阅读完成");
                }
            }
        });

        ivWebView.setOnLoadListener(new DGJWebView.OnLoadListener() {
            @Override
            public void onFinishLoad() {
                // Every finished load calls loadSuccess, which restarts the reading clock.
                loadSuccess();
            }
        });
    }

    @Override
    protected void start() {
        loadUrl(getWebUrl());
    }

    @Override
    protected void onDestroy() {
        // 完成率 不是等于 1 时，需要每次退出 H5 图文页面时都记录用户停留时间
        float progress = docProgress();
        // Float equality means only an exact 1 counts as complete and skips the report.
        if (progress != 1) {
            // startReadTime stays 0 until a load finishes, so a page that never loaded posts
            // nothing.
            if (startReadTime != 0) {
                this.endReadTime = TimeUtils.getNowMills();
                // getTimeSpan gives (end - start) in whole seconds. For example, a start of
                // 1000000 ms and an end of 1095500 ms give 95.
                long readDuration = TimeUtils.getTimeSpan(this.endReadTime, this.startReadTime, TimeConstants.SEC);
                ETPushStudyProgressByDoc studyProgressByDoc = new ETPushStudyProgressByDoc();
                studyProgressByDoc.isFinish = isFinish;
                studyProgressByDoc.studyTimeDuration = (int) readDuration;
                // The event carries isFinish and the seconds read. isFinish is 1 after a button
                // tap or for a complete document, otherwise 0. The event is posted before
                // super.onDestroy runs.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC, studyProgressByDoc));
            }
        }
        super.onDestroy();
    }

    /**
     * 加载 url
     */
    private void loadUrl(String url) {
        // The dialog is shown first. It is closed here when the URL is empty, or by loadSuccess
        // once the page loads.
        showLoadingNoDismiss();
        if (EmptyUtils.isNotNullAndEmpty(url)) {
            ivWebView.loadUrl(url);
            Log.e("---", url);
        } else {
            dismissLoadingNoDismiss();
            ToastUtils.show("文档加载错误");
        }
    }

    /**
     * 加载成功
     */
    private void loadSuccess() {
        startReadTime = TimeUtils.getNowMills();
        dismissLoadingNoDismiss();
        float docProgress = docProgress();
        // A document that is already complete is marked finished at once and the button stays
        // hidden. Otherwise a 10-second timer is tied to ON_DESTROY by AutoDispose, so it cannot
        // touch the views after the page closes.
        if (docProgress == 1) {
            isFinish = 1;
            ivFinishReadDocButton.setVisibility(View.GONE);
            ivFinishReadDocButtonText.setText("已完成阅读");
        } else {
            // 10s 后才显示完成阅读按钮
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
     * 当前文档的学习进度
     */
    protected abstract float docProgress();

    /**
     * 目标 URL
     */
    protected abstract String getWebUrl();

    protected abstract String getWebTitle();
}
