/*
 * A WebView that sets itself up in every constructor through initWebView. It adds a thin
 * horizontal ProgressBar as a child view and applies its WebSettings. It installs a WebViewClient
 * that loads only http and https links in place, cancels on SSL errors and logs. It installs a
 * WebChromeClient whose progress events drive the bar and whose title and 100% events go to an
 * optional OnLoadListener. The listener is read on every event, so it can be set or replaced at
 * any time after construction.
 */
package com.taltalio.commonsdk.web;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.util.EmptyUtils;

public class DGJWebView extends WebView {

    private static final String TAG = "DGJWebView";
    /**
     * Created and added in initWebView, then shown, updated and hidden only by the chrome client's
     * onProgressChanged.
     */
    private ProgressBar mprogressBar;
    /**
     * May be null, in which case both chrome callbacks skip notification.
     */
    private OnLoadListener onLoadListener;

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public DGJWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public DGJWebView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public DGJWebView(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public DGJWebView(Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView(context);
    }

    /**
     * Runs after super in each constructor, so the same setup applies whichever constructor layout
     * inflation picks.
     */
    private void initWebView(Context context) {
        mprogressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Matches the parent's width with a fixed height of 10, given in pixels as LayoutParams
        // expects.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
        mprogressBar.setLayoutParams(layoutParams);
        mprogressBar.setProgress(0);
        addView(mprogressBar);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);//打开JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//对页面任何东西都不做任何限制（实现be自适应）
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setUseWideViewPort(true); // 这个设置是去扩展页面内容的宽度的
        webSettings.setSupportMultipleWindows(true); // 是否支持多窗口
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        // The path is the application's external cache directory with "/web_dgj/" appended by
        // string concatenation.
        webSettings.setAppCachePath(BaseApplication.getInstance().getExternalCacheDir() + "/web_dgj/");//设置缓存路径
        webSettings.setSupportZoom(true);//是否支持缩放
        webSettings.setBuiltInZoomControls(true);//使用内置缩放机制
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setDomStorageEnabled(true);//开启本地DOM存储作用

        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中的缓存
        // The guard is required because setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                    String url) {
                // Only http and https URLs are loaded in this same view; other schemes are not
                // loaded. Returning true stops WebView from handling it a second time.
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler,
                    SslError error) {
                // Every SSL error cancels the request, so a page with a certificate problem stops
                // loading and never proceeds.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view,
                    int errorCode,
                    String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only logs; the failure does not hide the progress bar or notify the listener.
                Log.d(TAG, "onReceivedError: errorCode = " + errorCode + " description = " + description + " failingUrl = " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: " + url);
                super.onPageFinished(view, url);
            }
        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view,
                    String title) {
                super.onReceivedTitle(view, title);
                if (getOnLoadListener() != null) {
                    // Both a null and an empty title are handed to the listener through
                    // EmptyUtils.ifNullOrEmpty with an empty-string fallback.
                    getOnLoadListener().onWebTitle(EmptyUtils.ifNullOrEmpty(title, ""));
                }
            }

            @Override
            public void onProgressChanged(WebView view,
                    int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A full load hides the bar and fires onFinishLoad. Any other value leaves the
                // listener untouched.
                if (newProgress == 100) {
                    mprogressBar.setVisibility(View.GONE);
                    if (getOnLoadListener() != null) {
                        getOnLoadListener().onFinishLoad();
                    }
                } else {
                    // Reshows a bar that an earlier finished load hid, e.g. a new navigation
                    // reporting 10 after a page reached 100.
                    if (mprogressBar.getVisibility() == View.GONE) {
                        mprogressBar.setVisibility(View.VISIBLE);
                    }
                    mprogressBar.setProgress(newProgress);
                }

            }
        });
    }

    /**
     * Only onFinishLoad must be implemented; onWebTitle defaults to doing nothing, so callers may
     * ignore titles.
     */
    public interface OnLoadListener {

        void onFinishLoad();

        default void onWebTitle(String title) {

        }
    }
}
