/*
 * Shows a course document through a web view rather than a PDF renderer and reports reading time.
 * setupTitle both sets the title and loads an address built from a base address stored in
 * SPManager, transFileId and the encoded chapter name. The web view client keeps links inside the
 * view and stamps startReadTime each time a page finishes. start either marks the document done or
 * schedules the finish button; the back key walks web history first; onDestroy posts the elapsed
 * seconds and isFinish once a page has finished, then destroys the web view.
 */
package com.taltalio.module_study;

import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.DGJWebView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class CourseStudyDocActivityOld extends CommonTitleActivity {

    private static final String TAG = "CourseStudyDocActivity";
    @BindView(R2.id.iv_web)
    DGJWebView ivWebView;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;

    /**
     * Dereferenced without null checks in setupTitle, onInit and start, so it and its childCatalog
     * must be populated before those run; chapterProgress must parse as a float.
     */
    ETCourseStudySelectResources docInfo;

    private long startReadTime = 0;
    private long endReadTime = 0;
    /**
     * 0 or 1, sent unchanged in the progress event; set to 1 by a button tap or when progress is
     * already 1.
     */
    private int isFinish = 0;

    @Override
    protected void setupTitle() {
        setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.chapterName, "文档"));
        // The address is base, then transFileId, then a slash, then the URL-encoded chapter name,
        // so spaces and non-ASCII characters in the name are escaped in the path. Loading starts
        // here, before start runs.
        loadUrl(SPManager.getCurrentOffice365PdfAddress() + docInfo.childCatalog.transFileId + "/" + EncodeUtils.urlEncode(docInfo.childCatalog.chapterName));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_doc_old;
    }

    @Override
    protected void onInit() {
        Log.d(TAG, "onInit: " + docInfo.childCatalog.toString()
        );
    }

    @Override
    protected void onListener() {
        ivWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every requested URL in this same view and returning true keeps link
                // navigation inside this screen.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels loading of any page whose SSL certificate check fails, so such a page
                // never reaches onPageFinished through this path.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reset on every finished page, including later navigations, so the reported
                // duration counts from the most recent page load.
                startReadTime = TimeUtils.getNowMills();
                super.onPageFinished(view, url);
            }
        });
        ivFinishReadDocButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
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
        // Decided in start rather than after the page loads, so the ten-second delay runs from
        // screen start; a progress of 1 hides the button at once.
        if (Float.parseFloat(docInfo.childCatalog.chapterProgress) == 1f) {
            isFinish = 1;
            ivFinishReadDocButton.setVisibility(View.GONE);
            ivFinishReadDocButtonText.setText("已完成阅读");
        } else {
            // AutoDispose ends the timer at ON_DESTROY so the callback cannot touch views after
            // the screen is gone.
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

    /**
     * Navigates back in the web page history before leaving the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when the web view has no history left does back fall through to the base
            // handling, which closes the screen.
            if (ivWebView != null && ivWebView.canGoBack()) {
                ivWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // No progress check here: any screen where a page finished posts a duration, with isFinish
        // 1 when progress was already complete. E.g. 1,000,000 ms to 1,042,000 ms reports 42
        // seconds.
        if (startReadTime != 0) {
            endReadTime = TimeUtils.getNowMills();
            long readTime = TimeUtils.getTimeSpan(endReadTime, startReadTime, TimeConstants.SEC);

            ETPushStudyProgressByDoc pushInfo = new ETPushStudyProgressByDoc();
            pushInfo.isFinish = isFinish;
            pushInfo.studyTimeDuration = (int) readTime;
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC, pushInfo));
            Log.d(TAG, "onDestroy: ");
        }
        // The web view is destroyed before super.onDestroy so it stops loading and frees its
        // resources with the screen.
        if (ivWebView != null)
            ivWebView.destroy();

        super.onDestroy();
    }

    public void loadUrl(String url) {
        // The null check makes a call before views are bound do nothing instead of throwing.
        if (ivWebView != null) {
            ivWebView.loadUrl(url);
        }
    }
}
