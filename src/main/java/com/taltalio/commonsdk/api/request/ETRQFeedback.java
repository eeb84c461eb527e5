/*
 * Request holder that extends ETRQPagination and otherwise consists of public fields set directly
 * by callers. Feedback text and an optional list of image entries sit beside course, class, plan
 * and user identifiers. typeId, status, planStatus, whereJoin and courseStatus are ints that read
 * 0 when unset, and the list stays null until assigned.
 */
package com.taltalio.commonsdk.api.request;

import java.util.List;

public class ETRQFeedback extends ETRQPagination {

    public String courseId;

    public String courseName;

    public String taskId;

    public String chapterName;

    public String id;

    public String categoryId;
    public int typeId;

    public String typeName;
    /*反馈内容*/
    public String feedbackInfo;
    /*反馈图片*/
    public List<FeedbackImgArr> feedbackImgArr;
    public String appType;
    public int status;

    public String classId;

    public String className;

    public String keyword;

    public String createUserId;

    public String fullName;
    public String isDelete;

    public String   jobOrTelNum;
    //消息ID
    public String        messageId;

    public String messageLevel;

    public String noticeId;

    public String content;

    public String enterpriseId;

    public String organizationId;

    public String parentId;

    public String planId;

    public int planStatus;

    public String platform;

    public String userId;

    public int whereJoin;

    public int courseStatus;

    public String              chapterId;

    /**
     * Same shape as ETRQCommonCourse.FeedbackImgArr but a distinct type. Its getImgType and
     * setImgType accessors read and write the private mediaType field.
     */
    public static class FeedbackImgArr {

        private String mediaType;

        public String getFpName() {
            return fpName;
        }

        public void setFpName(String fpName) {
            this.fpName = fpName;
        }

        private String fpName;
        public String getImgType() {
            return mediaType;
        }

        public void setImgType(String imgType) {
            this.mediaType = imgType;
        }
    }

}
