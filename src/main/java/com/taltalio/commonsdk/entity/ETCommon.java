/*
 * Holder for two small public-field types: an image suffix and value, and an icon color and index.
 */
package com.taltalio.commonsdk.entity;

public class ETCommon {
    /**
     * 图片
     */
    public static class ImageInfo {

        public String suffixImg;
        public String imgValue;
    }

    /**
     * 图标
     */
    public static class IconInfo {

        public String color;
        public int index;
    }
}
