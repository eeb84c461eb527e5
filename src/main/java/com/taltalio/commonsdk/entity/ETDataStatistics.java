/*
 * Describes one statistics card: an icon, a name, a type code from the TYPE_ constants, and lists
 * of function entries and totals whose text is an Android SpannableString for styled display.
 */
package com.taltalio.commonsdk.entity;

import android.text.SpannableString;

import java.util.List;

public class ETDataStatistics {
    //学生人数
    public static final int TYPE_COURSE_STUDENT_NUMBER = 1;
    //课程章节
    public static final int TYPE_COURSE_CHAPTER = 2;
    //课程资料
    public static final int TYPE_COURSE_MATERIAL = 3;
    //教学活动
    public static final int TYPE_COURSE_ACTIVITY = 4;
    //课程作业
    public static final int TYPE_COURSE_WORK = 5;
    //课程通知
    public static final int TYPE_COURSE_NOTICE = 6;
    //公开课备教
    public static final int TYPE_COURSE_TEACHING_PLAN = 7;
    //课程发言
    public static final int TYPE_COURSE_STUDENT_SAID = 8;

    /**
     * Summary row pairing a plain hint with styled text.
     */
    public static class Total {
        public String hint;

        public SpannableString str;
    }

    /**
     * Function entry with an id, a name, styled content and an int icon color.
     */
    public static class Func {
        public String id;

        public String name;

        public SpannableString content;

        public int iconColor;
    }

    public int icon;

    public String name;

    public List<Func> funcs;

    public List<Total> totals;

    /**
     * Takes one of the TYPE_COURSE_ values 1 to 8; the default 0 matches none of them.
     */
    public int type;
}
