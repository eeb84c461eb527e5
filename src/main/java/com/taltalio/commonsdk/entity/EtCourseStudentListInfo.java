/*
 * Holds a course's class-plan listing: a beReviewedNum count, a recruitment target, a total and
 * the list of students. Each student has a name, organization, portrait id, media type and student
 * id. Fields are private and pass through accessors that neither check nor transform values.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class EtCourseStudentListInfo {

    /**
     * None of the three counts is derived from the list; each holds whatever was set, or 0 if
     * nothing was.
     */
    private int beReviewedNum;
    private List<PlanClassInfoDtoList> planClassInfoDtoList;
    private int recruitmentTarget;
    private int total;

    public int getBeReviewedNum() {
        return beReviewedNum;
    }

    public void setBeReviewedNum(int beReviewedNum) {
        this.beReviewedNum = beReviewedNum;
    }

    /**
     * Hands back the same list object that was stored, or null if none was set.
     */
    public List<PlanClassInfoDtoList> getPlanClassInfoDtoList() {
        return planClassInfoDtoList;
    }

    public void setPlanClassInfoDtoList(List<PlanClassInfoDtoList> planClassInfoDtoList) {
        this.planClassInfoDtoList = planClassInfoDtoList;
    }

    public int getRecruitmentTarget() {
        return recruitmentTarget;
    }

    public void setRecruitmentTarget(int recruitmentTarget) {
        this.recruitmentTarget = recruitmentTarget;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Has the same five fields as EtCourseStudentList's roster entry but lacks its reason fields.
     * The two types are unrelated, so converting between them means copying field by field.
     */
    public static class PlanClassInfoDtoList {

        private String fullName;
        private String mediaType;
        private String organizationName;
        private String portraitId;
        private String studentId;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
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

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
