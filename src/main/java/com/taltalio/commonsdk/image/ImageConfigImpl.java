/*
 * Immutable parameters for one image load, made through a fluent Builder. A caller sets the URL,
 * target ImageView, placeholder and error resource ids on the builder, and build copies them into
 * final fields.
 */
package com.taltalio.commonsdk.image;

import android.widget.ImageView;

/**
 * 一次图片加载的参数
 */
public class ImageConfigImpl {
    private final String url;
    private final ImageView imageView;
    /**
     * Resource ids are 0 when the builder setter was never called; nothing here rejects 0.
     */
    private final int placeHolder;
    private final int error;

    /**
     * Private, so build() is the only way to create an instance; values are copied at that moment,
     * so later builder changes do not reach it.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeHolder = builder.placeHolder;
        this.error = builder.error;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getError() {
        return error;
    }

    public static class Builder {
        private String url;
        private ImageView imageView;
        private int placeHolder;
        private int error;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setPlaceHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setError(int error) {
            this.error = error;
            return this;
        }

        /**
         * No validation happens: a missing URL or ImageView reaches the loader as null.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
