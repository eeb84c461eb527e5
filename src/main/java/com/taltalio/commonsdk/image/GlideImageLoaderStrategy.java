/*
 * Loads an image into the configured ImageView through Glide, always as a bitmap. displayImage
 * skips configs without a view and lazily creates one RequestOptions that later calls share. It
 * then normalizes the URL through analysisPath and hands off to loadBitmap, which sets automatic
 * disk caching plus the config's placeholder and error drawables.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.commonsdk.util.EmptyUtils;

/**
 * Glide图片加载管理器
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    /**
     * Created on the first display and reused by every later request, so each call reapplies its
     * own placeholder and error settings on this same object.
     */
    private RequestOptions requestOptions = null;

    /**
     * 默认显示图片
     *
     * @param ctx 上下文对象
     * @param cfg 参数配置对象，ImageConfigImpl实例
     */
    @Override
    public void displayImage(Context ctx, ImageConfigImpl cfg) {
        // With no target view there is nothing to load into, so this returns before Glide is
        // touched and before the options are created.
        if (null == cfg.getImageView()) {
            return;
        }
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
        }

        // Null or empty URLs go through EmptyUtils.ifNullOrEmpty before loading.
        String mPath = analysisPath(cfg.getUrl());
        loadBitmap(ctx, cfg, mPath);
    }


    private void loadGif(Context ctx, ImageConfigImpl cfg, String mPath) {
        Glide.with(ctx)
                .asGif()
                .load(mPath)
                .apply(requestOptions
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(cfg.getPlaceHolder())
                        .error(cfg.getError())
                )
                .into(cfg.getImageView());
    }


    private void loadNormal(Context ctx, ImageConfigImpl cfg, String mPath) {
        Glide.with(ctx)
                .load(mPath)
                .apply(requestOptions
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(cfg.getPlaceHolder())
                        .error(cfg.getError())
                )
                .into(cfg.getImageView());
    }

    private void loadBitmap(Context ctx, ImageConfigImpl cfg, String mPath) {
        Glide.with(ctx)
                .asBitmap()
                .load(mPath)
                .apply(requestOptions
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(cfg.getPlaceHolder())
                        .error(cfg.getError())
                )
                .into(cfg.getImageView());
    }

    /**
     * 如果地址为Null或者空，则返回默认配置地址
     *
     * @param path 地址
     */
    private String analysisPath(String path) {
        return EmptyUtils.ifNullOrEmpty(path);
    }

}
