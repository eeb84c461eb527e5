/*
 * Serializable catch-all for chapter and class statistics. One flat class carries public fields
 * for several report kinds, separated by banner comments, so for any one report most fields stay 0
 * or null. The nested StatisticInfo holds per-activity series. The class has no methods, so every
 * value is stored as received rather than derived.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETChapterStatistic implements Serializable {

    /**
     * desc : 5
     * chapterTotal : 6
     * studentNum : 3
     */

    public float offlineScoreRes;      // 线下任务得分（包括签到、测试）

    public String userId;
    public String id;
    /**
     * Int, so only whole numbers fit; the sample shows 5.
     */
    public int desc;    // 得分率
    public String title;
    public String portraitId;
    public String intervalDate; // 日期区间
    public int chapterTotal;
    public int studentNum;
    public List<StatisticInfo> baseStatisticList;
    public int signNum;
    public int activityCount;

    /***************************** 其他类型 **********************************/
    public float comprehensiveScore;  // 综合得分
    /**
     * The four bucket shares are separate floats, and nothing here checks that they add up to 100.
     */
    public float underThirty;   // 0-30 百分比
    public float upThirty;      // 30-60
    public float upSixty;       // 60-90
    public float upEighty;      // 90-100
    public float passingMark;     // 及格线
    public int chapterCompleted; // 已完成章节
    public int chapterNoCompleted; // 未完成章节
    /**
     * If these two lists are used as paired axes, their sizes must match; this class does not
     * check that.
     */
    public List<String> dateList;
    public List<Integer> frequencyList;


    /***************************** 其他类型 **********************************/

    public int classNum;        // 班级数
    public int qualifiedNum;    // 合格人数
    public int unqualifiedNum;  // 不合格人数
    /**
     * A string, unlike the numeric aggregates around it, so it must be parsed before any
     * arithmetic.
     */
    public String mean;         // 均值
    public int sectionCompleted;    // 完成节数
    public int sectionNoCompleted;  // 未完成节数
    public int selectedNum;     // 抽选数量
    public int completedNum;    // 完成数量
    public int notStartNum;     // 未开始人数
    public int moreNinetyNum;   // 90以上人数
    public int gteNineNum;
    public int gteSixLgeNine;   // 60-90
    public int gteThreeLgeSix;  // 30-60
    public int lteThree;        // 30以下
    public int lessNinetyNum;   // 90以下
    public int lessSixtyNum;    // 60以下

    /***************************** 其他类型 **********************************/

    /***************************** 签到 **********************************/
    public int index;
    public String jobNum;
    public String fullName;
    public int duration;        // 签到时长
    public int chapterNum;      // 章节数
    public int sectionNum;      // 节数
    public int sectionTotal;    // 节总数
    public float attendance;    // 出勤率
    public float average;
    /***************************** 签到 **********************************/


    /***************************** 讨论题 **********************************/
    public String updateDate;  // 修改日期
    public int discussNum;          // 讨论条数
    public int discussCommentNum;   // 评论条数
    public int discussFabulousNum;  // 点赞条数
    public int createDiscussCommentNum;// 创建及评论条数
    /***************************** 讨论题 **********************************/

    /***************************** 随堂选 **********************************/
    public int pickCount;
    public int unPickCount;
    public int taskLibCount;
    public int pushTaskCount;
    public int teachPlanCount;
    /**
     * A string, unlike the int counts beside it.
     */
    public String pickRate;
    /***************************** 随堂选 **********************************/

    /***************************** 版块 **********************************/
    public float chapterScore; // 章节进度+得分率
    public float totalCount;  // 占比

    /**
     * One declaration for five content-type counts, each defaulting to 0.
     */
    public int richNum,pictureNum,musicNum,videoNum,documentationNum;

    public int questionnaireNum;//调查问卷
    public int voteNum;//投票
    public int documentNum;//文档
    public int otherTypesNum;//其他暂未开放
    /***************************** 版块 **********************************/


    /***************************** 中台添加 **********************************/
    public int total;       // 总数
    public int rushAnswerNum; // 抢答人数

    public String updateTime;
    public int scorePercentage;
    /***************************** 中台添加 **********************************/


    // series系列
    public float examScore;            //自选+单元(随堂测试得分)
    public float optionalChapterScore; // 选修章节
    public float compulsoryChapterScore; // 必修章节
    public float taskScore; // 任务得分
    public float studentSaidScore; // 学生说得分
    public float offLineScore;      // 线下任务得分（包括签到、测试）
    public float testScore;          //测试课得分

    /**
     * Per-activity record. Its only constructor sets activityCount and code, leaving the dates,
     * the average and both lists null.
     */
    public static class StatisticInfo implements Serializable {

        /**
         * endDate : 2016-01-01
         * activityName : 讨论题
         * code : 2
         * startDate : 2015-09-01
         * avg : 0
         */

        public String endDate;      // 结束日期
        public String startDate;    // 开始日期
        public String activityName;
        public int code;            // 1-签到，2-讨论题，3-问卷调查，4-测试，5-知识建构，6-学生说，7-课程社区,8-调查问卷
        public String avg;
        /**
         * createTime and total are independent lists. Consumers that pair them by index must make
         * sure the two sizes match.
         */
        public List<String> createTime;
        public List<Integer> total;//活动参与次数列表

        public int activityCount;     // 总次数

        public StatisticInfo(int activityCount, int code) {
            this.activityCount = activityCount;
            this.code = code;
        }
    }
}
