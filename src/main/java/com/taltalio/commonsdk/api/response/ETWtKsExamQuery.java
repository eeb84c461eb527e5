/*
 * One exam in a query result: its name and time window, expected, took, submitted, passed and
 * failed counts, score statistics as doubles, and the classes or grades it is scoped to.
 */
package com.taltalio.commonsdk.api.response;

import java.util.List;

public class ETWtKsExamQuery {

    /**
     * examName : 等待教师批阅显示0/60
     * shouldTakeCount : 13
     * startTime : 2021-03-12 00:00:00
     * isDeleted : 0
     * endTime : 2021-03-14 21:52:00
     * scopeVos : [{"examId":"1370037443717259264","relateType":1},{"relateName":"一年级班一","examId":"1370037443717259264","relateId":"358","relateType":2},{"relateName":"二年级班二","examId":"1370037443717259264","relateId":"359","relateType":2},{"relateName":"三年级班三","examId":"1370037443717259264","relateId":"360","relateType":2}]
     * id : 1370037443717259264
     * submittedCount : 0
     * examState : 1
     * passedCount : 0
     * noPassedCount : 0
     * tookCount : 0
     * maxScore : 0.0
     * minScore : 0.0
     * avgScore : 0.0
     */

    public String examName;
    public int shouldTakeCount;
    public String startTime;
    public String endTime;
    public String id;
    public int submittedCount;
    public int examState;
    public int passedCount;
    public int noPassedCount;
    public int tookCount;
    public double maxScore;
    public double minScore;
    public double avgScore;
    public List<ScopeVosBean> scopeVos;

    /**
     * Each scope entry links the exam to a target; in the sample the entry with relateType 1 has
     * no relateName or relateId, so those fields stay null there, while relateType 2 entries name
     * a class.
     */
    public static class ScopeVosBean {
        /**
         * examId : 1370037443717259264
         * relateType : 1
         */

        public String examId;
        public String relateName;
        public int relateType;
        public String relateId;

    }
}
