/*
 * Every public method hands an id to join with a base address and an optional level. The address
 * is either passed in or read from SPManager for that kind of file (image, avatar, media or
 * document preview). join alone decides the empty and absolute cases and how the level parameter
 * is added.
 */
package com.taltalio.commonsdk.util;

import com.taltalio.commonsdk.manager.SPManager;

/**
 * 文件id → 完整地址（地址前缀来自启动页取到并存入SP的文件地址）。
 * 已是 http(s) 地址的原样返回；空id返回空串。S/M/L 为压缩等级，以参数 level 传给文件服务
 */
public class DGJUrlUtils {

    /**
     * Uses the image address saved in SPManager when this is called, so it reflects whatever
     * address was saved last.
     */
    public static String parseImageUrl(String url) {
        return parseImageUrl(SPManager.getCurrentImageAddress(), url);
    }

    public static String parseImageUrl(String address, String url) {
        return join(address, url, null);
    }

    public static String parseImageUrlWithS(String url) {
        return parseImageUrlWithS(SPManager.getCurrentImageAddress(), url);
    }

    public static String parseImageUrlWithS(String address, String url) {
        return join(address, url, "s");
    }

    public static String parseImageUrlWithM(String address, String url) {
        return join(address, url, "m");
    }

    public static String parseImageUrlWithL(String address, String url) {
        return join(address, url, "l");
    }

    public static String parseHeaderImageUrl(String url) {
        return join(SPManager.getCurrentHeaderImageAddress(), url, null);
    }

    public static String parseMediaUrl(String url) {
        return join(SPManager.getCurrentVideoAddress(), url, null);
    }

    /**
     * 文档（转成pdf的）预览地址
     */
    public static String parseDocWithPdfUrl(String url) {
        return join(SPManager.getCurrentOffice365PdfAddress(), url, null);
    }

    /**
     * 文档在线预览（网页）地址
     */
    public static String parseDocWithWebUrl(String url) {
        return join(SPManager.getCurrentOffice365NormalAddress(), url, null);
    }

    /**
     * The id is checked before the address, so an empty id gives "" even when an address is set.
     */
    private static String join(String address, String url, String level) {
        if (EmptyUtils.isNullOrEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A null or empty address becomes "", so the id is returned bare. No slash is inserted, so
        // the address must already end with the separator that the id needs.
        String result = EmptyUtils.ifNullOrEmpty(address) + url;
        return level == null ? result : result + (result.contains("?") ? "&" : "?") + "level=" + level;
    }
}
