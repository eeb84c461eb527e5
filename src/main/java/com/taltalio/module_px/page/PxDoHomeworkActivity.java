/*
 * Shows a homework prompt as HTML in a foldable WebView and lets the student write and submit a
 * rich-text answer. The prompt HTML and the ids arrive through the autowired fields; onInit
 * renders the prompt, start mounts a RichTextFragment, and onListener wires the buttons and a
 * soft-keyboard listener. Tapping the answer area swaps the prompt's ScrollView for the editor;
 * when the keyboard hides outside of text styling or photo picking, the views swap back and the
 * answer HTML is rendered into answerWeb. Submit posts the editor HTML together with the ids,
 * closes the screen on success and posts RefreshDoHomeWorkEv.
 */
package com.taltalio.module_px.page;

import android.net.http.SslError;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.event.RefreshDoHomeWorkEv;
import com.taltalio.module_px.fragment.RichTextFragment;
import com.taltalio.commonsdk.richtext.RichUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：职培完成作业
 */
public class PxDoHomeworkActivity extends BaseActivity {
    @BindView(R.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R.id.iv_title_back_button)
    ImageView backButton;
    /**
     * Prompt HTML fed to initWebView in onInit; it stays "" when the launching Intent does not
     * carry it.
     */
    @Autowired(name = "do_homework_info")
    String doHomeworkInfo = "";
    /**
     * These three ids are only read by networkAppAddHomework, which copies them into the request
     * body unchanged.
     */
    @Autowired(name = "do_homework_id")
    String homeworkId = "";
    @Autowired(name = "do_homework_class_id")
    String classId = "";
    @Autowired(name = "do_homework_plan_id")
    String planId = "";

    @BindView(R.id.iv_do_homework_webview)
    WebView doHomeworkWebview;
    @BindView(R.id.answer_web)
    WebView answerWeb;
    @BindView(R.id.do_homework_unfold)
    TextView doHomeworkUnfold;

    @BindView(R.id.do_homework_my_answer)
    LinearLayout doHomeworkMyAnswer;

    @BindView(R.id.do_homework_submit)
    TextView doHomeworkSubmit;

    @BindView(R.id.iv_do_homework_scrollView)
    ScrollView doHomeworkScrollView;

    @BindView(R.id.fragment_rich)
    FrameLayout frameLayout;

    @BindView(R.id.do_homework)
    LinearLayout doHomework;

    @BindView(R.id.tv_input_answerll)
    LinearLayout tv_input_answerll;

    /**
     * Last content height read from doHomeworkWebview in onPageFinished; it only decides whether
     * the fold button appears.
     */
    private int mWebViewTotalHeight;
    private RichTextFragment richTextFragment;
    /**
     * True while the prompt WebView uses WRAP_CONTENT height, false while it is clamped to the
     * 63-unit collapsed height; the fold click handler flips it.
     */
    private boolean isUnfold;//是否展开

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_homework_px;
    }

    /**
     * The editor fragment is created here, and the click and keyboard handlers in onListener
     * dereference richTextFragment, so they depend on this having run first.
     */
    @Override
    protected void start() {
        initFragment();
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).
                navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();
        initWebView(doHomeworkWebview, doHomeworkInfo);
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Toggles the prompt between full height and collapsed height. With isUnfold true, a click
        // sets the height to dip2px(63) and clears the flag; the next click restores WRAP_CONTENT
        // and sets it again.
        doHomeworkUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) doHomeworkWebview.getLayoutParams();
                if (isUnfold) {
                    layoutParams.height = DpTurnPX.dip2px(PxDoHomeworkActivity.this, 63);
                    doHomeworkWebview.setLayoutParams(layoutParams);
                    isUnfold = false;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    doHomeworkWebview.setLayoutParams(layoutParams);
                    isUnfold = true;
                }
            }
        });

        // Opening the answer area hides the prompt ScrollView, requests the keyboard for the
        // editor and then fakes a tap at (100,100) inside it, so the editor receives the touch it
        // needs to take input.
        tv_input_answerll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doHomeworkMyAnswer.setVisibility(View.VISIBLE);
                doHomeworkScrollView.setVisibility(View.GONE);

                KeyboardUtils.showSoftInput(richTextFragment.richEditor);// 自动弹出键盘

                //模拟点击编辑器
                setSimulateClick(richTextFragment.richEditor, 100, 100);
            }
        });

        // Submits whatever HTML the editor holds at click time; the text listener in initFragment
        // keeps this button disabled while that HTML has no visible text.
        doHomeworkSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkAppAddHomework(richTextFragment.richEditor.getHtml());
            }
        });
        // Keyboard visibility drives the layout: showing it hides the prompt and the submit button
        // so the editor fills the screen.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                doHomeworkMyAnswer.setVisibility(View.VISIBLE);
                doHomeworkScrollView.setVisibility(View.GONE);
                doHomeworkSubmit.setVisibility(View.GONE);

            }

            @Override
            public void keyBoardHide(int height) {
                // Opening the text-style bar or the photo picker also hides the keyboard; this
                // check keeps the editor open in those cases instead of collapsing it.
                if (!richTextFragment.textstyleLayout.isShown() && !richTextFragment.isSelectPhoto) {
                    doHomeworkMyAnswer.setVisibility(View.GONE);
                    doHomeworkScrollView.setVisibility(View.VISIBLE);
                    doHomeworkSubmit.setVisibility(View.VISIBLE);

                    // Re-renders the answer preview from the editor's HTML, with "" as the
                    // EmptyUtils.ifNullOrEmpty fallback so initWebView is never given null.
                    initWebView(answerWeb, EmptyUtils.ifNullOrEmpty(richTextFragment.richEditor.getHtml(), ""));
                }
            }
        });
    }

    /**
     * Builds a down/up MotionEvent pair at the given view-local coordinates and feeds both
     * straight to onTouchEvent, bypassing normal touch dispatch.
     */
    private void setSimulateClick(View view, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event is stamped 500 ms after the down event, so the pair reads as one press held
        // for half a second.
        downTime += 500;
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        // Both events come from the MotionEvent pool via obtain and are handed back with recycle
        // once the view has consumed them.
        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * initWebView installs this single client on both doHomeworkWebview and answerWeb, so its
     * callbacks fire for loads in either view.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Always measures doHomeworkWebview, whichever WebView just finished loading.
            mWebViewTotalHeight = doHomeworkWebview.getContentHeight();
            Log.e("---", "mWebViewTotalHeight                  " + mWebViewTotalHeight);

            // Collapses the prompt only when its converted content height exceeds the converted
            // 63: content height 200 clamps the view to dip2px(63) and shows the fold button,
            // while content height 40 leaves it at full height and hides the button.
            if (DpTurnPX.dip2px(PxDoHomeworkActivity.this, mWebViewTotalHeight) > DpTurnPX.dip2px(PxDoHomeworkActivity.this, 63)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) doHomeworkWebview.getLayoutParams();
                layoutParams.height = DpTurnPX.dip2px(PxDoHomeworkActivity.this, 63);
                doHomeworkWebview.setLayoutParams(layoutParams);
                isUnfold = false;
                doHomeworkUnfold.setVisibility(View.VISIBLE);
            } else {
                isUnfold = true;
                doHomeworkUnfold.setVisibility(View.GONE);
            }
        }

        // Any SSL error cancels that load, so the resource is not shown; the user is never
        // prompted.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            request.getUrl().toString();
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Mounts the rich-text editor in R.id.fragment_rich and links its text changes to the submit
     * button's enabled state.
     */
    public void initFragment() {
        richTextFragment = RichTextFragment.newInstance();
        richTextFragment.hintString = "在此处写作业呀";
        richTextFragment.hintSize = 13;
        // isUnScroll is set before the fragment is attached; the input screen leaves it unset.
        richTextFragment.isUnScroll = true;
        richTextFragment.setRichTextListener(new RichTextFragment.RichTextListener() {
            @Override
            public void richTextChangeListener(String isEdit) {
                // Strips tags with Html.fromHtml and trims the result, so markup that holds only
                // whitespace, such as "<p> </p>", counts as empty and disables submit.
                if (TextUtils.isEmpty(Html.fromHtml(isEdit).toString().trim())) {
                    doHomeworkSubmit.setEnabled(false);
                    doHomeworkSubmit.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                } else {
                    doHomeworkSubmit.setEnabled(true);
                    doHomeworkSubmit.setBackgroundColor(getResources().getColor(R.color.colorFC3F33));
                }
                Log.e("富文本文字变动", isEdit);
            }

            @Override
            public void planOnListener() {

            }

            @Override
            public void planClearOnListener() {

            }
        });
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fgManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_rich, richTextFragment);
        // The replace stays off the back stack, so Back closes the screen and never removes the editor.
        fragmentTransaction.commit();
    }

    /**
     * 初始化webView
     */
    public void initWebView(WebView webView, String webViewString) {
        // Configures JavaScript, file access and single-column layout, then loads the given HTML
        // with a fixed style header and local image paths turned into file URLs. Every call
        // reapplies all settings and the shared client, so calling it again on the same view is
        // how a view is refreshed.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);//设置WEB的字体大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        // Prepends a fixed block of CSS (13px body text, vertical margins on images, padding on
        // lists) to every document rendered here, prompt and answer alike.
        webViewString = "</Div><head><style>body{font-size:13px}</style><style>img{  !important;margin-top:0.4em;margin-bottom:0.4em}</style><style>ul{ padding-left: 1em;margin-top:0em}</style><style>ol{ padding-left: 1.2em;margin-top:0em}</style></head>" + webViewString;
        ArrayList<String> allPic = RichUtils.returnImageUrlsFromHtml(webViewString);
        if (allPic.size() > 0) {
            for (int j = 0; j < allPic.size(); j++) {
                if (!allPic.get(j).contains("http")) {
                    webViewString = webViewString.replace(allPic.get(j), "file://" + allPic.get(j));
                }
            }
        }
        // A null base URL is passed, so relative links in the HTML have no origin to resolve
        // against; images load only through absolute http or rewritten file URLs.
        webView.loadDataWithBaseURL(null, webViewString, "text/html", "utf-8", null);
    }

    /**
     * Sends the answer HTML with the class, homework and plan ids and the current user id; the
     * screen stays open on failure so the answer can be resent.
     */
    private void networkAppAddHomework(String homeworkContent) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.homeworkContent = homeworkContent;
        etrqCommonCourse.objId = homeworkId;
        etrqCommonCourse.planId = planId;
        etrqCommonCourse.studentId = UserManager.getInstance().getCurrentUserId();
        etrqCommonCourse.taskType = "4";

        Api.subscribeResponse(ApiService.getApiTraining().addHomework(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("创建成功");
                // After finish, the event is posted so subscribers elsewhere can reload their
                // homework lists.
                finish();
                EventBus.getDefault().post(new RefreshDoHomeWorkEv());
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures and errors only surface the server or client message; the editor
                // content is left untouched.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
