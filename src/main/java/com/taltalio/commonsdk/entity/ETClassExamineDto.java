/*
 * Serializable class-membership review summary: counts of pending and rejected requests plus one
 * row per request. Each ClassExamineDtoList row holds the request and student ids, name,
 * organization, portrait id, sex code and audit reason, and a mutable check flag for selecting
 * rows locally, for example before acting on several at once. The row list is returned by
 * reference and may be null.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETClassExamineDto implements Serializable {
    private int beReviewedNum;
    private int rejectNum;
    private List<ClassExamineDtoList> classExamineDtoList;

    public int getBeReviewedNum() {
        return beReviewedNum;
    }

    public int getRejectNum() {
        return rejectNum;
    }

    public List<ClassExamineDtoList> getClassExamineDtoList() {
        return classExamineDtoList;
    }

    public static class ClassExamineDtoList implements Serializable {
        private String id;
        private String studentId;
        private String fullName;
        private String organizationName;
        private String portraitId;
        /**
         * Raw int code; nothing here maps it to a label.
         */
        private int sex;
        private String auditReason;
        /**
         * Local selection state only; it starts false unless the incoming data set it.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getPortraitId() {
            return portraitId;
        }

        public int getSex() {
            return sex;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
