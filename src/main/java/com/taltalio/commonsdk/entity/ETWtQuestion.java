/*
 * Serializable record of one homework question with names, descriptions, String scores and
 * transcoding info. It holds three ETResources lists for annexes, pictures and files, plus a local
 * dpy flag that starts true.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETWtQuestion implements Serializable
{
    public String questionScore;  //区分提交的分数 自动评阅和总分
    public String score;
    public String questionAnswers;
    public int questionIndex;
    public String id;
    public String lsQuestionName;
    public String lsQuestionDesc;
    public String lsScore; //区分实际题目分值
    /**
     * type is an int with no code list here; the scores beside it are Strings, so arithmetic on
     * them needs parsing first.
     */
    public int type;

    public String questionName;
    public String questionDesc;
    public String size;
    public String suffix;
    public String questionRemark;
    public String fileName;
    public int transStatus;
    public String transId;
    public String transcodeFileSuffix;
    public List<ETResources> questionAnnexList;
    public List<ETResources> questionPictureList;
    public List<ETResources> fileInfoList;   //作业附件和作业附件关联类型
    public String createTime;
    public String fileId;
    //本地记录属性
    public boolean dpy = true;//待批阅  真 假
}
