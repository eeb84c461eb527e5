/*
 * Displays a course document as a PDF and reports reading time for ETCourseWtStudySelectResources,
 * whose progress is the nullable studyProgress. start turns transFileId into a PDF address and
 * runs ParseDocTask with this activity as listener. onLoadComplete hides the loading dialog,
 * stamps startReadTime, and either marks the document finished (progress 1) or shows a
 * finish-reading button ten seconds later. onDestroy posts elapsed seconds and isFinish under
 * PUSH_WT_STUDY_PROGRESS_BY_DOC. A null studyProgress leaves the button untouched and posts
 * nothing.
 */
package com.taltalio.module_study;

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
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.async.ParseDocTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class CourseWtStudyDocActivity extends CommonTitleActivity implements ParseDocTask.OnParseDocListener {

    private static final String TAG = "CourseStudyDocActivityNew";
    @BindView(R2.id.iv_pdf)
    ZJYPdfView ivPdf;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;

    /**
     * Dereferenced without null checks in setupTitle, start, onLoadComplete and onDestroy, so it
     * and its childCatalog must be populated before those run.
     */
    ETCourseWtStudySelectResources docInfo;

    /**
     * Stays 0 until the document finishes loading; onDestroy reads 0 as never loaded and posts
     * nothing.
     */
    private long startReadTime = 0;
    private long endReadTime = 0;
    /**
     * 0 or 1, sent unchanged as pushInfo.isFinish; set to 1 by a button tap or when progress is
     * already 1.
     */
    private int isFinish = 0;

    @Override
    protected void setupTitle() {
        // Falls back to the default title text when chapterName is null or empty.
        setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.chapterName, "文档"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_doc;
    }

    @Override
    protected void start() {
        loadPdf(DGJUrlUtils.parseDocWithPdfUrl(docInfo.childCatalog.transFileId));
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        // Lets the back key leave the screen while the loading dialog is up; only the first back
        // event (repeat count 0) is handled, so a held key does not call finish repeatedly.
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismissLoadingNoDismiss();
                    finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
        ivFinishReadDocButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A release at the end of a drag is not counted as a tap, so moving the floating
                // button does not mark the document as read.
                if (!ivFinishReadDocButton.isDrag()) {
                    isFinish = 1;
                    ivFinishReadDocButtonText.setText("已完成阅读");
                    ivFinishReadDocButton.setVisibility(View.GONE);
                    ToastUtils.show("阅读完成");
                }
            }
        });
    }

    @Override
    public void onPageChange(int pageIndex, int pageCount) {
    }

    @Override
    protected void onDestroy() {
        // Both a null progress and a progress of exactly 1 skip reporting.
        if (docInfo.childCatalog.studyProgress != null && docInfo.childCatalog.studyProgress.floatValue() != 1f) {
            if (startReadTime != 0) {
                endReadTime = TimeUtils.getNowMills();
                // Whole seconds between the stamps, e.g. a 90,500 ms gap gives 90, then cast to
                // int for the event.
                long readTime = TimeUtils.getTimeSpan(endReadTime, startReadTime, TimeConstants.SEC);

                ETPushStudyProgressByDoc pushInfo = new ETPushStudyProgressByDoc();
                pushInfo.isFinish = isFinish;
                pushInfo.studyTimeDuration = (int) readTime;
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_WT_STUDY_PROGRESS_BY_DOC, pushInfo));
            }
        }

        super.onDestroy();
    }

    private void loadPdf(String path) {
        Log.d(TAG, "loadPdf: url = " + path);
        // ParseDocTask reports back through onStartLoad, onLoadComplete and onError on this
        // activity.
        new ParseDocTask(this, path, null, this).execute();
    }

    @Override
    public void onStartLoad() {
        showLoadingNoDismiss();
    }

    @Override
    public void onLoadComplete(int pageCount) {
        // Stamped on load completion, so download time is not counted as reading; set even when
        // studyProgress is null.
        startReadTime = TimeUtils.getNowMills();

        dismissLoadingNoDismiss();
        // With a null studyProgress neither branch runs: isFinish stays 0 and the button keeps its
        // layout state.
        if (docInfo.childCatalog.studyProgress != null) {
            if (docInfo.childCatalog.studyProgress.floatValue() == 1f) {
                isFinish = 1;
                ivFinishReadDocButton.setVisibility(View.GONE);
                ivFinishReadDocButtonText.setText("已完成阅读");
            } else {
                // Shows the finish button ten seconds after load, on the main thread; AutoDispose
                // ends the timer at ON_DESTROY so the callback cannot touch views after
                // destruction.
                Observable.timer(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) throws Throwable {
                                ivFinishReadDocButton.setVisibility(View.VISIBLE);
                                ivFinishReadDocButtonText.setText("完成阅读");
                            }
                        });
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // startReadTime stays 0 on failure, so onDestroy posts no progress.
        dismissLoadingNoDismiss();
        ToastUtils.show("文档加载错误");
    }
}
