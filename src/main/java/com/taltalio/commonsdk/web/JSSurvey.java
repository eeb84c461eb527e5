/*
 * Exposes navBack to page JavaScript through @JavascriptInterface; it finishes whichever activity
 * ActivityCollector reports as topmost.
 */
package com.taltalio.commonsdk.web;

import android.webkit.JavascriptInterface;

import com.taltalio.commonsdk.manager.ActivityCollector;

public class JSSurvey {

    @JavascriptInterface
    public void navBack() {
        ActivityCollector.getTopActivity().finish();
    }
}
