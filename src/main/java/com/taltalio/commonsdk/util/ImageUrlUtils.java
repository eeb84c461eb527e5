/*
 * Delegates image URL parsing unchanged to DGJUrlUtils.parseImageUrl.
 */
package com.taltalio.commonsdk.util;

public class ImageUrlUtils {
    private static final String TAG = ImageUrlUtils.class.getSimpleName();

    public static String parseImageUrl(String url) {
        return DGJUrlUtils.parseImageUrl(url);
    }
}
