package com.taltalio.commonsdk.consts;

/**
 * 搜索常量
 */

public class SearchConstant {
    /**
     * 新版发现搜索
     */
    public static final int SOURCE_FIND = 1;
    /**
     * 资源库搜索
     */
    public static final int SOURCE_ZYK = 2;
    /**
     * 精品课程搜索
     */
    public static final int SOURCE_ZYK_JP = 3;

    /**
     * 资源库模块搜索，在外层已经写死了module_id
     */
    public static final int SOURCE_ZYK_MODULE = 4;


    /**
     * 课程圈搜索
     */
    public static final int SOURCE_QZ = 5;

    /**
     * 资讯搜索
     */
    public static final int SOURCE_ZX = 6;

}
