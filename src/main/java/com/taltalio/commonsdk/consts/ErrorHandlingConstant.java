/*
 * Assigns each list-state layout an integer code, from LAYOUT_ERROR at 0 to
 * LAYOUT_PX_STUDENT_EMPTY_AUDIT at 13. The codes are consecutive, with no gaps or repeats, so a
 * new layout would take 14.
 */
package com.taltalio.commonsdk.consts;

/**
 * 通用错误常量
 */
public class ErrorHandlingConstant {
    /** 列表是否显示0:未显示错误布局，1:空布局，2:失败布局，3:加载布局 4:开发布局 5:班级为空*/
    public final static int LAYOUT_ERROR            = 0;    //加载时识别错误布局的布局
    public final static int LAYOUT_EMPTY            = 1;    //空布局
    public final static int LAYOUT_FAIL             = 2;    //失败布局
    public final static int LAYOUT_LOAD             = 3;    //加载布局
    public final static int LAYOUT_DEV              = 4;    //开发布局
    public final static int LAYOUT_CLASS_EMPTY      = 5;    //班级为空布局
    /**
     * From 6 upward the codes keep rising by one in declaration order.
     */
    public final static int LAYOUT_HOMEWORK_LIBRARY = 6;    //教案库为空布局
    public final static int LAYOUT_ZYK_ART_LIST_EMPTY = 7;    //资源库文章列表为空布局
    public final static int LAYOUT_CHAPTER_EMPTY = 8;    //章节为空布局
    public final static int LAYOUT_STUDENT_EMPTY = 9;    //学生为空布局
    public final static int LAYOUT_DISCUSS_COMMENT_EMPTY = 10;    //讨论评论为空布局
    public final static int LAYOUT_DISCUSS_LIST_FAIL = 11;    //讨论列表失败布局
    public final static int LAYOUT_PX_STUDENT_EMPTY = 12;    //学员管理空界面
    public final static int LAYOUT_PX_STUDENT_EMPTY_AUDIT = 13;    //学员管理已审核空界面
}
