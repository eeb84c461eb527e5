/*
 * A WebView with the same settings as WebViewHTML, but its WebViewClient returns true for every
 * URL it is asked about. Navigations the page triggers are therefore swallowed after logging. It
 * cancels on SSL errors and reports each finished page to an optional OnLoadFinishCallback.
 * onInterceptTouchEvent always returns true, so as a ViewGroup it claims every touch sequence
 * before any child view can receive it. The callback field is read at each page finish and may be
 * set at any time.
 */
package com.taltalio.commonsdk.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebViewHTMLNoTouch extends WebView {

    private ProgressBar mprogressBar;
    private boolean mIsRedirect;
    private OnLoadFinishCallback onLoadFinishCallback;

    public OnLoadFinishCallback getOnLoadFinishCallback() {
        return onLoadFinishCallback;
    }

    public void setOnLoadFinishCallback(OnLoadFinishCallback onLoadFinishCallback) {
        this.onLoadFinishCallback = onLoadFinishCallback;
    }

    public WebViewHTMLNoTouch(Context context) {
        super(context);
        initWebView(context);
    }

    public WebViewHTMLNoTouch(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public WebViewHTMLNoTouch(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public WebViewHTMLNoTouch(Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView(context);
    }

    /**
     * Runs after super in each constructor, giving every instance the same configuration.
     */
    private void initWebView(Context context) {
        getSettings().setSupportZoom(false);//是否支持缩放
        getSettings().setBuiltInZoomControls(true);//使用内置缩放机制
        getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        } else {
            getSettings().setLoadsImagesAutomatically(false);//设置不自动加载图片
        }
        // The Lollipop guard is required because setMixedContentMode is unavailable below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //mix content mode,明文和加密混合

        }
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);//用来设置WebView的布局算法,让网页自适应屏幕大小
        this.setWebViewClient(new WebViewClient() {
            //WebViewClient 主要帮助WebView处理各种通知、请求事件的。
            @Override
            //拦截所有跳转，不加载新的页面
            public boolean shouldOverrideUrlLoading(WebView view,
                    String url) {
                Log.d("加载的网页", url);
                // Returning true for every URL means any link, of any scheme, is consumed here and
                // no new page is loaded in response to it.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler,
                    SslError error) {
                // Cancels on every SSL error, so such pages never proceed.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires on every finished page; a null callback is simply skipped.
                if (getOnLoadFinishCallback() != null) {
                    getOnLoadFinishCallback().onLoadFinish();
                }
            }
        });

        this.setWebChromeClient(new WebChromeClient() {
            @Override
            //WebChromeClient通知主程序关于页面下载状态的信息，例如进度条的进度和网页的icon
            public void onProgressChanged(WebView view,
                    int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Its single method is called from onPageFinished for each completed page.
     */
    public interface OnLoadFinishCallback {

        void onLoadFinish();
    }
}
