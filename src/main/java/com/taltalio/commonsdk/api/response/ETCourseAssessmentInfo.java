package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETCourseAssessmentInfo implements Serializable {
    public String type;
    public String completionNum;
    public String degreeCompletion;
    public String standardPercentage;
    public String studyChapterProgress;
    public List<CourseChapterVoListBean> courseChapterVoList;

    public static class CourseChapterVoListBean implements Serializable {
        public String chapterId;
        public String chapterName;
        public String coursewareFormat;
        private String fileId;
        private String resourceSuffix;
        private String transId;
        private int transStatus;
        private String transSuffix;
        public String studyProgress;

        public String getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getCoursewareFormat() {
            return coursewareFormat;
        }

        public String getFileId() {
            return fileId;
        }

        public String getResourceSuffix() {
            return resourceSuffix;
        }

        public String getTransId() {
            return transId;
        }

        public int getTransStatus() {
            return transStatus;
        }

        public String getTransSuffix() {
            return transSuffix;
        }
    }
}
