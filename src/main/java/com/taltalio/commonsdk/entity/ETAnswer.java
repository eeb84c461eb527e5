/*
 * Plain holder for one answer entry. The score and the student's answer are kept as strings,
 * beside a display name and a checked flag, and the accessors only read and write these fields.
 */
package com.taltalio.commonsdk.entity;

public class ETAnswer {
    /**
     * score : 0
     * studentAnswer : 12
     */

    private String score;
    private String studentAnswer;
    private String answerName;

    /**
     * Defaults to false. setCheck takes a parameter named check and writes it into this field.
     */
    private boolean isCheck;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
