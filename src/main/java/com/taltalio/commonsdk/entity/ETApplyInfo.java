package com.taltalio.commonsdk.entity;

/**
 * 报名信息
 */
public class ETApplyInfo {
    //formId	报名表单
    //answer	作答项值（文本框、文本域），JSON格式
    //selectAnswer	选项

    public String formId;
    /**
     * All fields are plain strings. answer carries JSON as text, so it is not parsed here.
     */
    public String answer;
    public String selectAnswer;

}
