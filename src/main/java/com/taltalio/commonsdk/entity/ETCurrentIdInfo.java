package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;

import java.io.Serializable;
import java.util.List;

/**
 * 组装当前操作的记录
 */

public class ETCurrentIdInfo implements Serializable {

    public String answerPaperId; //目前不用了

    public String examId; //用话题的id

    public String courseId;
    public String createId;       //课程创建人ID
    /**
     * chapterId, fileId, activityId and voteId start as empty strings, while the other String ids
     * start as null. An unset check has to cover both.
     */
    public String chapterId = ""; //大章节id
    public String fileId = "";
    public String classId;  //早评目前需要的classId
    public String selectClassId;  //选择的classId
    public String activityId = "";


    public String name;  //问卷姓名
    public String portraitId; //问卷头像id
    public String voteId = ""; //投票id
    public int activityStatus; //活动状态
    public int courseType = -1; //修改课程用到的   如果 -1 是需要重请求修改页面

    //修改课程用的
    public String planId;
    public String questionId;
    public String noticeId;

    //从消息中心进入是否是我发出的消息 1 是 2 不是
    public String shenFen;

    //状态栏仅学生可见
    public String cover;

    public String editFlag;
    public String personHead;
    public String personName;//姓名 名字
    public int personSex;//性别 1 男 2女
    public String flag; //消息中心进入 1 我发出的 2 发给我的
    public int personCheckPosition;//姓名 为了返回时   让那个人名的字体变色
    public List<ETClassExamineDto.ClassExamineDtoList> personList;//介绍的名字数据
    public List<EtScoreWeightBaseList.ScoreWeightClassVosBean> scoreWeightList;//考试权重

    //作业提交行为
    //修改作业用到的
    public int source;//来源列表  1 课程列表 2 活动列表
    /**
     * toGoType is a String code, while source and type are ints, so the same digits are compared
     * differently.
     */
    public String toGoType; //修改作业用到的   目前看页面接受的类型是String类型  1 作业 2 知识考试

    public int type;//知识考试 使用的 考试的类型  1 培训 2 考试
    public int studyStatus;

    public boolean isReject; //知识检测用的

    public boolean isInput;

    public boolean isStudent;

    public int teachingRole;

}
