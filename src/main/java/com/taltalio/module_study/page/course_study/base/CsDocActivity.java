/*
 * Shows one course document as a PDF and reports how it was read. start passes docUrl() to a
 * ParseDocTask whose callbacks show and hide a loading dialog; onLoadComplete starts the reading
 * clock and either marks the document finished at once, when docProgress() is 1.0, or reveals a
 * draggable finish button after 10 seconds. Tapping that button sets the finish flag, and
 * onDestroy posts the flag with the reading time in seconds over EventBus for CsBaseActivity to
 * save. docInfo, filled from the intent by CsDocActivity$$ARouter$$Autowired, supplies the title.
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

import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.async.ParseDocTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class CsDocActivity extends CommonTitleActivity implements ParseDocTask.OnParseDocListener {

    private static final String TAG = "CSDocActivity";

    @BindView(R2.id.iv_pdf)
    ZJYPdfView ivPdf;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;

    public ETCSPlayResource docInfo;

    /**
     * Zero until the document finishes loading; onDestroy treats zero as a document that never
     * loaded and reports nothing.
     */
    private long startReadTime = 0;
    private long endReadTime = 0;
    /**
     * 1 once the document counts as read, otherwise 0; sent as ETPushStudyProgressByDoc.isFinish.
     */
    private int isFinish = 0;


    @Override
    protected void setupTitle() {
        // Category 12 takes its title from richTitle, any other category from resourceName; a null
        // or empty value falls back to the fixed document label.
        if (docInfo.childCatalog.courseCategory == 12) {
            setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.richTitle, "文档"));
        } else {
            setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.resourceName, "文档"));
        }

    }

    abstract protected String docUrl();

    abstract protected float docProgress();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_doc;
    }

    @Override
    protected void onListener() {
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on the loading dialog closes both the dialog and the screen; the
                // repeat-count check acts on the first key event only, not on auto-repeats from a
                // held key.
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
                // isDrag keeps a drag of the floating button from counting as a tap that marks the
                // document read.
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
    protected void start() {
        loadPdf(docUrl());
    }


    @Override
    protected void onDestroy() {
        // Nothing is reported when the document was already fully read or never finished loading.
        if (docProgress() != 1.0F && startReadTime != 0) {
            endReadTime = TimeUtils.getNowMills();
            // 阅读时长，单位秒
            long timeDuration = TimeUtils.getTimeSpan(endReadTime, startReadTime, 1000);
            ETPushStudyProgressByDoc pushStudyProgressByDocEvent = new ETPushStudyProgressByDoc();
            pushStudyProgressByDocEvent.isFinish = isFinish;
            pushStudyProgressByDocEvent.studyTimeDuration = (int) timeDuration;
            // Only the PUSH_STUDY_PROGRESS_BY_DOC code is posted here; CsBaseActivity adds its
            // current resource and calls saveDocProgress.
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC, pushStudyProgressByDocEvent));
        }
        super.onDestroy();
    }

    private void loadPdf(String url) {
        Log.d(TAG, "loadPdf: url = " + url);
        // The task reports back through this activity's OnParseDocListener callbacks.
        new ParseDocTask(this, url, null, this).execute();
    }


    @Override
    public void onStartLoad() {
        showLoadingNoDismiss();
    }

    @Override
    public void onLoadComplete(int count) {
        // The reading clock starts when loading finishes, so loading time is not counted.
        startReadTime = TimeUtils.getNowMills();
        dismissLoadingNoDismiss();
        // 已读完则直接标记完成，否则10秒后显示完成阅读按钮
        if (docProgress() == 1.0F) {
            isFinish = 1;
            ivFinishReadDocButton.setVisibility(View.GONE);
            ivFinishReadDocButtonText.setText("已完成阅读");
        } else {
            // AutoDispose ends the timer at ON_DESTROY, so the button is not touched after the
            // screen is destroyed.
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


    @Override
    public void onError(Throwable error) {
        // String.valueOf turns a null message into the text "null" rather than passing null to
        // Log.
        Log.d("文档加载错误", String.valueOf(error.getMessage()));
        dismissLoadingNoDismiss();
        ToastUtils.show("文档加载错误");
    }

    @Override
    public void onPageChange(int position, int pageCount) {
    }

    @Override
    protected void onInit() {

    }
}
