/*
 * Holds a course roster result: three counts plus a list of roster entries. Each entry carries a
 * student's name, organization, portrait id and media type, along with the reasons recorded for
 * removal or a failed audit. All state is private and reached through plain getters and setters
 * that store and return values unchanged.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class EtCourseStudentList {

    /**
     * The three counts are independent ints. Nothing ties total, admissionNum or deleteNum to each
     * other or to the list size, and each is 0 until set.
     */
    private int admissionNum;
    private List<ClassRosterDtoList> classRosterDtoList;
    private int deleteNum;
    private int total;

    public int getAdmissionNum() {
        return admissionNum;
    }

    public void setAdmissionNum(int admissionNum) {
        this.admissionNum = admissionNum;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this object;
     * returns null if it was never set.
     */
    public List<ClassRosterDtoList> getClassRosterDtoList() {
        return classRosterDtoList;
    }

    public void setClassRosterDtoList(List<ClassRosterDtoList> classRosterDtoList) {
        this.classRosterDtoList = classRosterDtoList;
    }

    public int getDeleteNum() {
        return deleteNum;
    }

    public void setDeleteNum(int deleteNum) {
        this.deleteNum = deleteNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One roster entry; every field is a String, so an unset one reads as null.
     */
    public static class ClassRosterDtoList {

        /**
         * removeReason and auditReason are stored separately; either, both or neither may be null.
         */
        private String removeReason;
        //审核不通过原因
        private String auditReason;

        public String getRemoveReason() {
            return removeReason;
        }

        public void setRemoveReason(String removeReason) {
            this.removeReason = removeReason;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }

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
