/*
 * Mutable holder of a position, the answer string for that position and an exam id.
 */
package com.taltalio.module_wt.event;

public class RefreshStudentAnswerEv {
    /**
     * 操作位置
     */
    public int position;

    /**
     * position位置的答案json数据
     */
    public String answer;

    public String examId;
}
