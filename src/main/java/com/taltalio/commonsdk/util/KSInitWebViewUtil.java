package com.taltalio.commonsdk.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltalio.commonsdk.richtext.RichUtils;

import java.util.ArrayList;

public class KSInitWebViewUtil {


    public static void initFragmentWebView(WebView mWebView, String html) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // Returning false leaves every touch unconsumed, so the WebView still scrolls and handles
        // taps itself.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        ArrayList<String> list = RichUtils.returnImageUrlsFromHtml(html);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).contains("http")) {
                    html = html.replace(list.get(i), "file://" + list.get(i));
                }
            }
        }
        // The fragment is wrapped only in head and body tags, with no html element. Both the p
        // rule and the body style fix 16px #333333 text with zero margin and padding.
        String htmlContentS = "";
        htmlContentS += "<head>";
        String str1 = "<style type=\"text/css\">\n" +
                "p {font-size:16px;color:#333333;margin: 0;padding: 0;}\n" +
                "</style>";
        htmlContentS += str1;
        htmlContentS += "</head>";
        htmlContentS += "<body style=\"font-size:16px;color:#333333;margin: 0;padding: 0;\">" + html + "</body>";
        Log.e("---", htmlContentS);
        mWebView.loadDataWithBaseURL(null, htmlContentS, "text/html", "utf-8", null);
    }

    public static void initAdapterWebView(WebView mWebView, String html, boolean isBackground, boolean isAllLeft) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        ArrayList<String> list = RichUtils.returnImageUrlsFromHtml(html);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).contains("http")) {
                    html = html.replace(list.get(i), "file://" + list.get(i));
                }
            }
        }
        String htmlContentS = "";
        htmlContentS += "<head>";

        String str1 = "<style type=\"text/css\">\n";
        // isAllLeft selects 14px paragraph text, otherwise 16px. Both variants add
        // word-break:break-all so that long unbroken strings wrap inside the view.
        if (isAllLeft) {
            str1 += "p {font-size:14px;color:#333333;margin: 0;padding: 0;word-break:break-all}\n";
        } else {
            str1 += "p {font-size:16px;color:#333333;margin: 0;padding: 0;word-break:break-all}\n";
        }
        str1 += "</style>";

        htmlContentS += str1;
        htmlContentS += "</head>";
        // isBackground gives the body a translucent blue fill. Unlike initFragmentWebView, this
        // body sets no font size or colour and leaves text styling to the p rule.
        if (isBackground) {
            htmlContentS += "<body style=\"margin: 0;padding: 0;background-color: rgba(62, 120, 237, 0.2);\">";
        } else {
            htmlContentS += "<body style=\"margin: 0;padding: 0;\">";
        }
        htmlContentS += html + "</body>";
        Log.e("---", htmlContentS);
        mWebView.loadDataWithBaseURL(null, htmlContentS, "text/html", "utf-8", null);
    }
}
