/*
 * Carries a label list, a list position and a push flag that starts false.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

/**
 * 在“我开课的课程”页面中封装实体类
 */

public class ETEventModifyCLM {

    public List<ETZxLabelSecond> labels;

    public int position;

    public boolean isPush = false;
}
