/*
 * Holds a student list result with its grading settings: assessment type, valid type, recruitment
 * target, a standard percentage and a total, plus the students themselves. Every field is private
 * and reached through getters and setters that store and return values as given.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class EtStudentListInfo {

    private List<AppStudentListDtoList> appStudentListDtoList;
    private int assessmentType;
    private int recruitmentTarget;
    /**
     * standardPercentage is an int, so a fractional percentage cannot be stored, and nothing
     * limits it to the range 0 to 100.
     */
    private int standardPercentage;
    private int total;

    public int getStandardPercentage() {
        return standardPercentage;
    }

    public void setStandardPercentage(int standardPercentage) {
        this.standardPercentage = standardPercentage;
    }

    public int getRecruitmentTarget() {
        return recruitmentTarget;
    }

    public void setRecruitmentTarget(int recruitmentTarget) {
        this.recruitmentTarget = recruitmentTarget;
    }

    /**
     * validType is declared below its accessors. Java lets methods use a field declared later in
     * the class body, so this works as written.
     */
    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    private int validType;

    /**
     * Returns the stored list itself, so edits through the result change this object; it is null
     * if never set.
     */
    public List<AppStudentListDtoList> getAppStudentListDtoList() {
        return appStudentListDtoList;
    }

    public void setAppStudentListDtoList(List<AppStudentListDtoList> appStudentListDtoList) {
        this.appStudentListDtoList = appStudentListDtoList;
    }

    public int getAssessmentType() {
        return assessmentType;
    }

    public void setAssessmentType(int assessmentType) {
        this.assessmentType = assessmentType;
    }

    /**
     * total is stored apart from the list and is not recomputed from its size.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One student entry. Unlike PlanClassInfoDtoList it also carries removeReason, and all six of
     * its fields are Strings that read as null until set.
     */
    public static class AppStudentListDtoList {

        private String fullName;
        private String mediaType;
        private String organizationName;
        private String portraitId;
        private String removeReason;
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

        public String getRemoveReason() {
            return removeReason;
        }

        public void setRemoveReason(String removeReason) {
            this.removeReason = removeReason;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }
    }
}
