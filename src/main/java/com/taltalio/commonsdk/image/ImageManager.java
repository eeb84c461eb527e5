/*
 * Single shared entry point for showing images: each display method builds an ImageConfigImpl with
 * the URL, the target view and one drawable used both as placeholder and on error, then passes it
 * to one ImageLoader. Methods taking an ImageCompression first rewrite the URL through
 * getUrlByCompressionType. That method picks a DGJUrlUtils parser by level and uses an address
 * taken from SPManager.getCurrentAddress100005() when the caller gives none. The deprecated ratio
 * helpers pass the URL through unchanged. Because the instance is a lazily created singleton, a
 * strategy set through setLoadImgStrategy applies to every caller.
 */
package com.taltalio.commonsdk.image;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;

/**
 * 图片加载管理器
 */
public class ImageManager {

    /**
     * The one loader that all display calls go through; it is final, so only its strategy can
     * change.
     */
    private final ImageLoader imageLoader;

    /**
     * Private so that the Holder instance is the only one.
     */
    private ImageManager() {
        this.imageLoader = new ImageLoader();
    }

    /**
     * Holder idiom: the instance is built when Holder is first initialized, on the first
     * getInstance call, and JVM class initialization makes that happen exactly once, even across
     * threads.
     */
    public static ImageManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Takes a fully built config as is, so no URL rewriting or default placeholder is applied
     * here.
     */
    public void displayImage(Context ctx, ImageConfigImpl imgCfg) {
        imageLoader.displayImage(ctx, imgCfg);
    }

    /**
     * Replaces how the shared loader draws images for every later display call across the app, not
     * just for this caller.
     */
    public void setLoadImgStrategy(BaseImageLoaderStrategy<ImageConfigImpl> strategy) {
        imageLoader.setLoadImgStrategy(strategy);
    }

    /**
     * 加载系统默认1:1图片
     */
    @Deprecated
    public void displayImageDefault(Context ctx, String url, ImageView imageView) {
        // The URL goes in unchanged, and the 1:1 placeholder covers both loading and failure.
        ImageConfigImpl mImageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_placeholder_1_1)
                .setError(R.drawable.ic_placeholder_1_1)
                .build();
        imageLoader.displayImage(ctx, mImageConfig);
    }

    /**
     * 加载系统默认16:9图片
     */
    @Deprecated
    public void displayImage16t9(Context ctx, String url, ImageView imageView) {
        // Same flow as displayImageDefault, but with the 16:9 placeholder.
        ImageConfigImpl mImageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_placeholder_16_9)
                .setError(R.drawable.ic_placeholder_16_9)
                .build();
        imageLoader.displayImage(ctx, mImageConfig);
    }

    /**
     * 加载系统默认4:3图片
     */
    @Deprecated
    public void displayImage4t3(Context ctx, String url, ImageView imageView) {
        // Same flow as displayImageDefault, but with the 4:3 placeholder.
        ImageConfigImpl mImageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_placeholder_4_3)
                .setError(R.drawable.ic_placeholder_4_3)
                .build();
        imageLoader.displayImage(ctx, mImageConfig);
    }

    /**
     * 加载默认头像
     * 本地占位图：R.drawable.ic_dgj_default_header
     */
    public void displayImageDefaultHeader(Context ctx, String url, ImageView imageView) {
        // Defaults to the smallest compression level, with the address taken from SPManager.
        displayImageDefaultHeader(ctx, url, imageView, ImageCompression.COMPRESSION_S);
    }

    /**
     * 加载默认头像
     * <p>
     * 本地占位图：R.drawable.ic_dgj_default_header
     */
    public void displayImageDefaultHeader(Context ctx, String url, ImageView imageView, ImageCompression compressionType) {
        // Same URL rewriting as displayImageZyk, but with the default header drawable as both
        // placeholder and error image.
        ImageConfigImpl mImageConfig = ImageConfigImpl.builder()
                .setUrl(getUrlByCompressionType(url, compressionType))
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_dgj_default_header)
                .setError(R.drawable.ic_dgj_default_header)
                .build();
        imageLoader.displayImage(ctx, mImageConfig);
    }

    /**
     * 加载代管家默认图片
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     */
    public void displayImageDGJ(Context ctx, String address, String url, ImageView imageView, ImageCompression compressionType) {
        // Callers with an explicit address land here, while the By* overloads without one first
        // read it from SPManager. Example: displayImageDGJByS(ctx, url, view) becomes
        // displayImageDGJ(ctx, currentAddress, url, view, COMPRESSION_S), whose URL comes from
        // parseImageUrlWithS.
        ImageConfigImpl mImageConfig = ImageConfigImpl.builder()
                .setUrl(getUrlByCompressionType(address, url, compressionType))
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_dgj_placeholder)
                .setError(R.drawable.ic_dgj_placeholder)
                .build();
        imageLoader.displayImage(ctx, mImageConfig);
    }

    /**
     * 加载代管家原图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageDGJByOri(Context ctx, String url, ImageView imageView) {
        // The address is read from SPManager on every call, so each load uses whatever address it
        // reports at that moment.
        displayImageDGJByOri(ctx, SPManager.getCurrentAddress100005(), url, imageView);
    }

    /**
     * 加载代管家L级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageDGJByL(Context ctx, String url, ImageView imageView) {
        displayImageDGJByL(ctx, SPManager.getCurrentAddress100005(), url, imageView);
    }

    /**
     * 加载代管家S级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageDGJByS(Context ctx, String url, ImageView imageView) {
        displayImageDGJByS(ctx, SPManager.getCurrentAddress100005(), url, imageView);
    }

    /**
     * 加载代管家M级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageDGJByM(Context ctx, String url, ImageView imageView) {
        displayImageDGJByM(ctx, SPManager.getCurrentAddress100005(), url, imageView);
    }

    /**
     * 加载代管家原图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     *
     * @param address 根地址
     */
    public void displayImageDGJByOri(Context ctx, String address, String url, ImageView imageView) {
        // The original level falls to the default branch of getUrlByCompressionType, which uses
        // parseImageUrl.
        displayImageDGJ(ctx, address, url, imageView, ImageCompression.COMPRESSION_ORI);
    }

    /**
     * 加载代管家L级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     *
     * @param address 根地址
     */
    public void displayImageDGJByL(Context ctx, String address, String url, ImageView imageView) {
        displayImageDGJ(ctx, address, url, imageView, ImageCompression.COMPRESSION_L);
    }

    /**
     * 加载代管家S级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     *
     * @param address 根地址
     */
    public void displayImageDGJByS(Context ctx, String address, String url, ImageView imageView) {
        displayImageDGJ(ctx, address, url, imageView, ImageCompression.COMPRESSION_S);
    }

    /**
     * 加载代管家M级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     *
     * @param address 根地址
     */
    public void displayImageDGJByM(Context ctx, String address, String url, ImageView imageView) {
        displayImageDGJ(ctx, address, url, imageView, ImageCompression.COMPRESSION_M);
    }

    /**
     * 加载各类图片
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageZyk(Context ctx, String url, ImageView imageView, ImageCompression compressionType) {
        // Rewrites the URL using the current SPManager address, then loads it with the generic
        // placeholder.
        ImageConfigImpl mImageConfig = ImageConfigImpl.builder()
                .setUrl(getUrlByCompressionType(url, compressionType))
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_dgj_placeholder)
                .setError(R.drawable.ic_dgj_placeholder)
                .build();
        imageLoader.displayImage(ctx, mImageConfig);
    }

    /**
     * 加载代管家M级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageZykByM(Context ctx, String url, ImageView imageView) {
        // These fixed-level shortcuts over displayImageZyk differ only in the compression level
        // they pass.
        displayImageZyk(ctx, url, imageView, ImageCompression.COMPRESSION_M);
    }

    /**
     * 加载代管家S级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageZykByS(Context ctx, String url, ImageView imageView) {
        displayImageZyk(ctx, url, imageView, ImageCompression.COMPRESSION_S);
    }

    /**
     * 加载代管家L级图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageZykByL(Context ctx, String url, ImageView imageView) {
        displayImageZyk(ctx, url, imageView, ImageCompression.COMPRESSION_L);
    }

    /**
     * 加载代管家原图
     * <p>
     * 本地占位图：R.drawable.ic_dgj_placeholder
     * <p>
     * 占位图请全部换成：R.drawable.ic_dgj_placeholder
     */
    public void displayImageZykByOri(Context ctx, String url, ImageView imageView) {
        displayImageZyk(ctx, url, imageView, ImageCompression.COMPRESSION_ORI);
    }

    /**
     * 根据图片压缩等级获取图片的URL
     * <br>
     * 根据当前小区
     *
     * @param url             原始URL图片地址
     * @param compressionType 目标图片压缩等级
     */
    public String getUrlByCompressionType(String url, ImageCompression compressionType) {
        // Fills in the current address, so callers need give only the URL and the level.
        return getUrlByCompressionType(SPManager.getCurrentAddress100005(), url, compressionType);
    }

    /**
     * 根据图片压缩等级获取图片的URL
     *
     * @param address      小区ID
     * @param url          原始URL图片地址
     * @param compressType 目标图片压缩等级
     */
    public String getUrlByCompressionType(String address, String url, ImageCompression compressType) {
        // Initial value only: every switch path, including default, overwrites it before the log
        // and the return.
        String mTargetUrl = "";
        // A null compressType makes this enum switch throw NullPointerException before any parser
        // runs.
        switch (compressType) {
            case COMPRESSION_L:
                mTargetUrl = DGJUrlUtils.parseImageUrlWithL(address, url);
                break;
            case COMPRESSION_M:
                mTargetUrl = DGJUrlUtils.parseImageUrlWithM(address, url);
                break;
            case COMPRESSION_S:
                mTargetUrl = DGJUrlUtils.parseImageUrlWithS(address, url);
                break;
            // COMPRESSION_ORI, and any level without its own case, use the plain parser.
            default:
                mTargetUrl = DGJUrlUtils.parseImageUrl(address, url);
                break;
        }
        // Logs each computed URL at debug level before returning it.
        Log.d("调试-IMAGE_URL", mTargetUrl);
        return mTargetUrl;
    }

    /**
     * Nested so that INSTANCE is created only when getInstance first touches Holder.
     */
    private static class Holder {
        private static final ImageManager INSTANCE = new ImageManager();
    }
}
