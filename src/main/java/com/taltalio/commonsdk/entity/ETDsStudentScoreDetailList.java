/*
 * One score line: a score, its name and a title.
 */
package com.taltalio.commonsdk.entity;

public class ETDsStudentScoreDetailList {
    public float score; //分数
    public String name; //分数名称
    public String title; //标题

    /**
     * The int score is widened to float; fractional scores must be assigned directly.
     */
    public ETDsStudentScoreDetailList(int score, String name, String title) {
        this.score = score;
        this.name = name;
        this.title = title;
    }

    public ETDsStudentScoreDetailList() {
    }
}
