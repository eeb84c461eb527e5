/*
 * Serializable assessment standard holding its chapter list, a whole-number pass threshold, a type
 * code and one row per student in the nested AssessmentCriteriaDtoList. Aside from the stored
 * fields, the class has only getters and setters, with no derived values. Making both lists'
 * element types Serializable lets the whole object be serialized in one piece.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETAssCriStudent implements Serializable {

    /**
     * id : 考核标准id
     * chapterList : 章节列表
     * standardPercentage : 及格标准
     * assessmentCriteriaDtoList : 学生考核列表
     * assessmentType : 1
     */

    private String id;
    /**
     * Held as an int, so only whole-number thresholds fit; a value such as 60.5 cannot be stored.
     */
    private int standardPercentage;
    /**
     * Raw type code; the sample shows 1, and nothing here restricts it to particular values.
     */
    private int assessmentType;
    /**
     * Both list getters return the stored reference itself, so a caller that edits the returned
     * list changes this object. Either list is null until set.
     */
    private List<ETWTStudyChapter> chapterList;
    private List<AssessmentCriteriaDtoList> assessmentCriteriaDtoList;

    /**
     * These two counters are absent from the sample above and default to 0. Any ratio built from
     * them must guard against total being 0.
     */
    private int completeNum, total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ETWTStudyChapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ETWTStudyChapter> chapterList) {
        this.chapterList = chapterList;
    }

    public int getStandardPercentage() {
        return standardPercentage;
    }

    public void setStandardPercentage(int standardPercentage) {
        this.standardPercentage = standardPercentage;
    }

    public List<AssessmentCriteriaDtoList> getAssessmentCriteriaDtoList() {
        return assessmentCriteriaDtoList;
    }

    public void setAssessmentCriteriaDtoList(List<AssessmentCriteriaDtoList> assessmentCriteriaDtoList) {
        this.assessmentCriteriaDtoList = assessmentCriteriaDtoList;
    }

    public int getAssessmentType() {
        return assessmentType;
    }

    public void setAssessmentType(int assessmentType) {
        this.assessmentType = assessmentType;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested type, so it can be created without an outer instance. It is Serializable
     * because the outer list holds instances of it.
     */
    public static class AssessmentCriteriaDtoList implements Serializable {
        /**
         * organizationName : 3班
         * mediaType : FACE_KEY
         * isAdopt : 1 当前考核通过学生数量
         * sex : 1
         * degreeCompletion : 100 完成度
         */

        private String organizationName;
        private String portraitId;
        private String fullName;
        private String studentId;
        /**
         * Held as an int, not a boolean, and getIsAdopt returns the raw number.
         */
        private int isAdopt;
        /**
         * Free-form string; the sample value is FACE_KEY.
         */
        private String mediaType;
        private String telNum;
        /**
         * Raw int code, 1 in the sample.
         */
        private int sex;
        /**
         * A string, for example "100" in the sample, so it must be parsed before any numeric
         * comparison.
         */
        private String degreeCompletion;

        public String getDegreeCompletion() {
            return degreeCompletion;
        }

        public void setDegreeCompletion(String degreeCompletion) {
            this.degreeCompletion = degreeCompletion;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public int getIsAdopt() {
            return isAdopt;
        }

        public void setIsAdopt(int isAdopt) {
            this.isAdopt = isAdopt;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getPortraitId() {
            return portraitId;
        }

        public void setPortraitId(String portraitId) {
            this.portraitId = portraitId;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }
    }
}
