/*
 * Serializable exam paper as it is answered. The exam header (names, start and end times,
 * duration, total and passing score, candidate name, job number and seconds left) sits on the
 * outer object, and the questions nest three levels below it. examSectionVos groups questions by
 * type, each section's examQuestionVOS holds questions with a stem and total score, and each
 * question's examSubquestionVOS holds the answerable items with options, score, blank count and
 * position. Outer, section and question fields are read-only; only some sub-question fields have
 * setters.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ExamAnswerInfo implements Serializable {
    private String examName;
    private String appCourseName;
    /**
     * Held apart from startTime; all times are kept as text exactly as given, with no parsing
     * here.
     */
    private String examStartTime;
    private String startTime;
    private String endTime;
    /**
     * An int beside the long leftSeconds; nothing here derives one from the other.
     */
    private int examDuration;
    /**
     * Scores are Strings, so comparing totalScore with passingScore needs a numeric parse first;
     * as text "100" sorts before "60".
     */
    private String totalScore;
    private String passingScore;
    private String fullName;
    private String jobNum;
    /**
     * Stored as a long and returned as stored; nothing here counts it down.
     */
    private long leftSeconds;
    /**
     * May be null; the getter hands out this list itself, not a copy.
     */
    private List<ExamSectionVos> examSectionVos;

    public String getExamName() {
        return examName;
    }

    public String getAppCourseName() {
        return appCourseName;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getPassingScore() {
        return passingScore;
    }

    public String getFullName() {
        return fullName;
    }

    public String getJobNum() {
        return jobNum;
    }

    public long getLeftSeconds() {
        return leftSeconds;
    }

    public List<ExamSectionVos> getExamSectionVos() {
        return examSectionVos;
    }

    /**
     * One section of the paper; questionCount is stored on its own and is not computed from
     * examQuestionVOS, so the two can disagree.
     */
    public static class ExamSectionVos implements Serializable {
        private int questionCount;
        private String questionType;
        private List<ExamQuestionVOS> examQuestionVOS;

        public int getQuestionCount() {
            return questionCount;
        }

        public String getQuestionType() {
            return questionType;
        }

        public List<ExamQuestionVOS> getExamQuestionVOS() {
            return examQuestionVOS;
        }

        /**
         * One question within a section, linked to its paper by paperId; its stem and total score
         * are text, and its sub-questions hold the answerable items.
         */
        public static class ExamQuestionVOS implements Serializable {
            private String id;
            private String paperId;
            private String totalScore;
            private String questionStem;
            private List<ExamSubquestionVOS> examSubquestionVOS;

            public String getId() {
                return id;
            }

            public String getPaperId() {
                return paperId;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getQuestionStem() {
                return questionStem;
            }

            public List<ExamSubquestionVOS> getExamSubquestionVOS() {
                return examSubquestionVOS;
            }

            /**
             * The answerable unit. Setters exist only for the paper and question ids, type,
             * question stem, total score, question count, position, difference number and review
             * status; id, sub-question stem, options, score and blank count are read-only.
             */
            public static class ExamSubquestionVOS implements Serializable {
                private String id;
                private String answerPaperId;
                private String examQuestionId;
                private String subquestionType;
                private String subquestionStem;
                /**
                 * Separate from subquestionStem and, unlike it, settable.
                 */
                private String questionStem;
                /**
                 * Options arrive as one String, not a list; no splitting into choices happens
                 * here.
                 */
                private String options;
                /**
                 * Both score and totalScore are text; only totalScore has a setter.
                 */
                private String score;
                private String totalScore;
                /**
                 * Int count that stays 0 unless given; this class only reads it.
                 */
                private int blanksCount;
                private int questionCount;
                /**
                 * Position of this item, settable; nothing checks it against questionCount, so any
                 * value is kept as is.
                 */
                private int questionPosition;
                private int differenceNum;
                private int reviewStatus;

                public String getId() {
                    return id;
                }

                public String getAnswerPaperId() {
                    return answerPaperId;
                }

                public void setAnswerPaperId(String answerPaperId) {
                    this.answerPaperId = answerPaperId;
                }

                public String getExamQuestionId() {
                    return examQuestionId;
                }

                public void setExamQuestionId(String examQuestionId) {
                    this.examQuestionId = examQuestionId;
                }

                public String getSubquestionType() {
                    return subquestionType;
                }

                public void setSubquestionType(String subquestionType) {
                    this.subquestionType = subquestionType;
                }

                public String getSubquestionStem() {
                    return subquestionStem;
                }

                public String getQuestionStem() {
                    return questionStem;
                }

                public void setQuestionStem(String questionStem) {
                    this.questionStem = questionStem;
                }

                public String getOptions() {
                    return options;
                }

                public String getScore() {
                    return score;
                }

                public String getTotalScore() {
                    return totalScore;
                }

                public void setTotalScore(String totalScore) {
                    this.totalScore = totalScore;
                }

                public int getBlanksCount() {
                    return blanksCount;
                }

                public int getQuestionCount() {
                    return questionCount;
                }

                public void setQuestionCount(int questionCount) {
                    this.questionCount = questionCount;
                }

                public int getQuestionPosition() {
                    return questionPosition;
                }

                public void setQuestionPosition(int questionPosition) {
                    this.questionPosition = questionPosition;
                }

                public int getDifferenceNum() {
                    return differenceNum;
                }

                public void setDifferenceNum(int differenceNum) {
                    this.differenceNum = differenceNum;
                }

                public void setReviewStatus(int reviewStatus) {
                    this.reviewStatus = reviewStatus;
                }
            }
        }
    }
}
