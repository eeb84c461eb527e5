/*
 * A WebView that applies fixed settings in every constructor: zoom support off, image auto-loading
 * chosen by API level, mixed-content compatibility and text-autosizing layout. Its WebViewClient
 * keeps links that begin with "http" inside this view and hands all others to the default
 * WebViewClient handling. It cancels on any SSL error. When a page finishes, it notifies an
 * optional OnLoadFinishCallback. The chrome client only forwards progress to super. The callback
 * is read on every page finish, so it can be set after construction.
 */
package com.taltalio.commonsdk.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebViewHTML extends WebView {

    private ProgressBar mprogressBar;
    private boolean mIsRedirect;
    private OnLoadFinishCallback onLoadFinishCallback;

    public OnLoadFinishCallback getOnLoadFinishCallback() {
        return onLoadFinishCallback;
    }

    public void setOnLoadFinishCallback(OnLoadFinishCallback onLoadFinishCallback) {
        this.onLoadFinishCallback = onLoadFinishCallback;
    }

    public WebViewHTML(Context context) {
        super(context);
        initWebView(context);
    }

    public WebViewHTML(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public WebViewHTML(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public WebViewHTML(Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView(context);
    }

    /**
     * Runs after super in each constructor so every instance gets identical settings.
     */
    private void initWebView(Context context) {
        getSettings().setSupportZoom(false);//是否支持缩放
        getSettings().setBuiltInZoomControls(true);//使用内置缩放机制
        getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件

        // From KitKat (API 19) images load automatically; below that they are not loaded
        // automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        } else {
            getSettings().setLoadsImagesAutomatically(false);//设置不自动加载图片
        }
        // Uses the raw level 21, which is Lollipop, because setMixedContentMode does not exist
        // below it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //mix content mode,明文和加密混合

        }
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);//用来设置WebView的布局算法,让网页自适应屏幕大小
        this.setWebViewClient(new WebViewClient() {
            //WebViewClient 主要帮助WebView处理各种通知、请求事件的。
            @Override
            //http(s)链接在当前WebView中加载，其他链接交给默认处理
            public boolean shouldOverrideUrlLoading(WebView view,
                    String url) {
                Log.d("加载的网页", url);
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler,
                    SslError error) {
                // Any SSL error cancels the request instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reached for every finished page; with no callback set, nothing happens.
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

    /**
     * Its single method is invoked from onPageFinished each time a page completes.
     */
    public interface OnLoadFinishCallback {

        void onLoadFinish();
    }
}
