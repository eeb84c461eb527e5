/*
 * Plain holder of exam answer request fields; flag is an int that reads 0 when unset.
 */
package com.taltalio.commonsdk.api.request;

public class ETRQKs {
    public String classId;
    public String examId;
    public String examQuestionId;
    public String examSubquestionId;
    public int flag;

    public String answer;
    public String answerPaperId;

    public String id;

}
