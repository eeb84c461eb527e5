/*
 * Wraps an HTML fragment in a page with a device-width, non-zoomable viewport and CSS that shrinks
 * images and videos to fit; null becomes an empty body.
 */
package com.taltalio.commonsdk.util;

/**
 * 富文本 HTML 包装成适配手机宽度的页面
 */
public class HTMLUtils {

    public static String parseText(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img,video{max-width:100%;height:auto;} body{word-wrap:break-word;}</style>"
                + "</head><body>" + EmptyUtils.ifNullOrEmpty(html) + "</body></html>";
    }
}
