/*
 * Pluggable image loading: an implementation displays the image described by a config of type T.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;

/**
 * 图片加载策略
 */
public interface BaseImageLoaderStrategy<T> {

    void displayImage(Context ctx, T config);
}
