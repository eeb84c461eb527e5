/*
 * Per-exam counts across its scope: expected, took and submitted counts, examinee totals, class
 * count and time window, plus one ScopeVosBean per class or grade with its student count.
 */
package com.taltalio.commonsdk.api.response;

import java.util.List;

public class ETWtKsExamScopeCount{

    /**
     * examState : 2
     * endTime : 2021-03-17 14:50:05
     * examineeCount : 8
     * shouldTakeCount : 8
     * tookCount : 0
     * submittedCount : 0
     * appCourseId : 1304932189488914432
     * examineeTotal : 8
     * id : 1364908102140735488
     * classCount : 2
     * examName : 圈子测试
     * startTime : 2021-03-16 00:00:00
     */

    public String endTime;
    public int shouldTakeCount;
    public int examState;
    public int tookCount;
    public String appCourseName;
    public int submittedCount;
    public String appCourseId;
    public String id;
    public String examName;
    public String startTime;
    public int examineeTotal;
    public int classCount;
    public int examineeCount;
    public List<ScopeVosBean> scopeVos;

    /**
     * In the sample, relateType 2 entries carry the class name in both relateName and
     * appClassName, and studentCount gives the students in that entry, 5 there.
     */
    public static class ScopeVosBean {
        /**
         * relateName : 一年级班级一
         * relateType : 2
         * examId : 1364908102140735488
         * relateId : 352
         * studentCount : 5
         * appClassName : 一年级班级一
         */

        public String relateName;
        public int relateType;
        public String headImgUrl;
        public String examId;
        public String relateId;
        public int studentCount;
        public String appClassName;

    }
}
