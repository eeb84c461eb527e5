/*
 * Describes a home function button: display name, icon, id, button type, images, title and count,
 * with TYPE_ constants 1 to 4 for the layout type.
 */
package com.taltalio.commonsdk.entity;

public class ETFunction {

    /**
     * 培训计划
     */
    public static final int TYPE_PXJH = 1;
    /**
     * 学情课堂
     */
    public static final int TYPE_XQKT = 2;
    /**
     * 信息共商
     */
    public static final int TYPE_XXGS = 3;
    /**
     * 资讯中心
     */
    public static final int TYPE_ZXZX = 4;
    /**
     * 首页排版标示
     */
    public int type =-1;

    //名称
    public String buttonName;
    //icon
    public int icon;

    public String id;

    public int buttonType;
    public String buttonImg;
    public String title;
    public int number;
    public String appImgUrl;

    public ETFunction () {}

    /**
     * Sets only id, name and icon; type stays -1, which matches none of the TYPE_ constants 1 to
     * 4.
     */
    public ETFunction (String id, String buttonName, int icon) {
        this.buttonName = buttonName;
        this.id = id;
        this.icon = icon;
    }
}
