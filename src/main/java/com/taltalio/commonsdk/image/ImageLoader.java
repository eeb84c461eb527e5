/*
 * Forwards each display request to the strategy that was set last.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;

/**
 * 把加载请求交给当前策略
 */
public class ImageLoader {
    private BaseImageLoaderStrategy<ImageConfigImpl> loadImgStrategy;

    public void displayImage(Context ctx, ImageConfigImpl config) {
        // setLoadImgStrategy must be called first; with no strategy set, this call throws
        // NullPointerException.
        loadImgStrategy.displayImage(ctx, config);
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy<ImageConfigImpl> strategy) {
        this.loadImgStrategy = strategy;
    }
}
