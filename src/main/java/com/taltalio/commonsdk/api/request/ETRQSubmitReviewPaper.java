/*
 * Holds marking results for one answer paper as a list of Ques entries. Each entry has a boxed
 * Float score that may be null and an int isCorrect that defaults to 0.
 */
package com.taltalio.commonsdk.api.request;

import java.util.List;

public class ETRQSubmitReviewPaper {

    public String answerPaperId;
    public String examId;
    public List<Ques> markForms;

    public static class Ques{

        public String subquestionId;
        public Float score;
        public int isCorrect;
    }

}
