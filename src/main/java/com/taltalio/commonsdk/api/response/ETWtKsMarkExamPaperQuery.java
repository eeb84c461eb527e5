package com.taltalio.commonsdk.api.response;

import java.util.List;

public class ETWtKsMarkExamPaperQuery {

    /**
     * examName : 测试_作业_1701_进行中_无被打回_已截止
     * shouldTakeCount : 1
     * startTime : 2020-06-16 18:00:00
     * endTime : 2020-09-16 18:00:00
     * id : 1292256400444989440
     * scopeVos : [{"examId":"1292256400444989440","relateName":"班级:4567890","relateType":2,"relateId":"1281112631408422976"},{"examId":"1292256400444989440","relateName":"班级:四年级考试班级名称222","relateType":2,"relateId":"1286034666010185728"},{"examId":"1292256400444989440","relateName":"年级:出来一个新的名字","relateType":1,"relateId":"1286037111328067584"},{"examId":"1292256400444989440","relateName":"个人:&nbsp;&nbsp;&nbsp;","relateType":3,"relateId":"1285522554343780352"},{"examId":"1292256400444989440","relateName":"个人:&nbsp;&nbsp;&nbsp;","relateType":3,"relateId":"1285522853427613696"}]
     * submittedCount : 1
     * examState : 4
     * tookCount : 1
     */

    public String examName;
    public int shouldTakeCount;
    public String startTime;
    public String endTime;
    public String id;
    public int submittedCount;
    public int examState;
    /**
     * tookCount is a String while shouldTakeCount and submittedCount are ints, so parse it before
     * comparing counts.
     */
    public String tookCount;
    public List<ScopeVosBean> scopeVos;

    public static class ScopeVosBean {
        /**
         * examId : 1292256400444989440
         * relateName : 班级:4567890
         * relateType : 2
         * relateId : 1281112631408422976
         */

        public String examId;
        /**
         * Names may carry HTML entities such as &nbsp;, as the sample shows, and the type prefix
         * is part of the text.
         */
        public String relateName;
        /**
         * In the sample, relateType 1, 2 and 3 pair with names prefixed 年级, 班级 and 个人.
         */
        public int relateType;
        public String relateId;
    }
}
