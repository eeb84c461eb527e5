/*
 * Wide, flat request holder in which nearly every field is public and set directly. A caller fills
 * only the fields its call needs, and the rest stay at Java defaults: null for references, 0 for
 * ints, false for booleans. It extends ETRQPagination, and ETRQSaveStudyProgress extends it, so a
 * field added here also appears in that subclass. Four nested static classes hold list items or
 * sub-forms: score weights, a form of personal details, chapter ordering entries and feedback
 * images. Each keeps private fields behind getters and setters.
 */
package com.taltalio.commonsdk.api.request;

import com.taltalio.commonsdk.api.response.EtPushTaskList;
import com.taltalio.commonsdk.entity.ETClass;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the id from the
 * class structure. Adding or changing fields here changes that id, and instances serialized before
 * the change can no longer be read back.
 */
public class ETRQCommonCourse extends ETRQPagination implements Serializable {

    private String searchValue;
    /**
     * Status-like values such as this one are ints, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0. String flags such as isLook or isDelete stay null until set.
     */
    public int courseStatus;
    public int isTop;

    public String id;
    public int status;

    public String platform;

    public int type;

    /**
     * 课程id
     */
    public String courseId;
    /**
     * 章节id
     */
    public String sectionId;

    public String appType;

    /**
     * 班级id
     */
    public String classId;
    /**
     * 用户id
     */
    public String userId;

    public int isThumbsUp;
    /**
     * 学员ID
     */
    public String studentId;

    public String newUserMobile;

    public String oldUserMobile;
    public int whereJoin;
    public String fabulousType;
    public String clickType;
    /*评论内容*/
    public String commentContent;
    /*父级评论ID*/
    public String parentId;
    public String typeName;
    public String content;
    /**
     * 组织机构Id
     */
    public String organizationId;

    public String fullName;
    public String jobOrTelNum;
    public String typeId;

    /**
     * This and the other List fields start as null, not empty. A caller must assign a list before
     * adding to it, and readers should expect null when nothing was set.
     */
    public List<String> labelIds;

    public String noticeId;

    public String noticeName;

    public String discussId;
    public String discussType;
    public String noticeTitle;
    public String noticeContent;
    public String isLook;
    public String isDelete;

    public String keyword;
    public String openType;
    public String objId;
    public String objectType;
    public String categoryId;
    public String messageId;
    public String messageLevel;
    public int planStatus;
    public String planId;

    public String examForm;

    public String queryToday;

    public String planName;

    public String planContent;

    public String planType;
    /**
     * 反馈问题
     */
    public String feedbackInfo;

    public String enterpriseId;

    public String courseType;
    /**
     * 章节名称
     */
    public String chapterName;
    /**
     * displayOrder is public and also has the setter and getter further down; both routes read and
     * write this same field.
     */
    public String displayOrder;

    public String storyId;

    public String storyTitle;

    public String storyContent;

    public String newsTitle;

    public String releaseStatus;

    public String isDownload;

    public String chapterResourceId;

    public String endTime;

    public String commentId;

    public String commentName;

    public String commentType;

    public String replyId;

    public String replyContent;

    public int auditStatus;

    public String auditReason;

    /**
     * Null unless a caller assigns one; its values are reached only through ClassFormQo's getters
     * and setters.
     */
    public ClassFormQo classFormQo;

    public String isPassed;

    public String isMarked;

    public String replyTopicScore;//回复话题分数

    public String publishTopicScore;//发表话题分数

    /**
     * Each entry pairs an id with a percentage, both held as text; as with replyTopicScore and
     * publishTopicScore, any numeric use needs parsing first.
     */
    public List<scoreWeightBaseQo> scoreWeightBaseQoList;
    public List<String> stuIdList;

    public String removeReason;

    public List<String> idList;

    public String className;

    public String courseName;

    public String labelType;
    public List<ETClass> notStuDtoList;
    public List<String> classIds;

    public String chapterId;
    public List<EtPushTaskList> pushTaskLists;

    public String appId;
    public String appCourseId;

    public String createUserId;
    public String userName;

    public String objectId;
    public String objectCondition;

    public String orderTypeId;

    public String schoolId;

    public String taskId;

    public String taskType;

    public String toUserId;

    public String toUserName;

    /**
     * chapterDisplayOrderQoList and chapterSortDtoList hold the same element type but are separate
     * lists; filling one leaves the other null.
     */
    public List<ChapterDisplayOrderQoInfo> chapterDisplayOrderQoList;

    public List<ChapterDisplayOrderQoInfo> chapterSortDtoList;

    /**
     * The element type is this class's own nested FeedbackImgArr. It is a different class from the
     * same-shaped ETRQFeedback.FeedbackImgArr, so a list of one cannot be assigned to a field of
     * the other without copying.
     */
    public List<FeedbackImgArr> feedbackImgArr;

    /**
     * The time-limit flag and both bounds are plain strings; this class does not check their
     * format or order.
     */
    public String isTimeLimit;

    public String timeLimitStart;

    public String timeLimitEnd;

    public String isSync;

    //选中状态
    public boolean checked;
    public String homeworkContent;
    public String homeworkId;
    public String state;

    //考试id
    public String examId;
    public String examName;

    public String classCode;

    public String signInToken;

    /**
     * Plain setter for the public displayOrder field; assigning the field directly has the same
     * effect.
     */
    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }
    /**
     * Holds an id and a score percentage, both strings, behind plain accessors that store values
     * as given with no range check.
     */
    public static class scoreWeightBaseQo {
        private String id;

        private String scorePercentage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScorePercentage() {
            return scorePercentage;
        }

        public void setScorePercentage(String scorePercentage) {
            this.scorePercentage = scorePercentage;
        }
    }

    /**
     * Fourteen private string fields, all null at first. Each getter returns exactly what its
     * setter last stored.
     */
    public static class ClassFormQo {

        private String formIsEat;
        private String formIsLodgings;
        private String formDuties;
        private String formSex;
        private String formProvince;
        private String formFullName;
        private String formUserName;
        private String formCity;
        private String formPhone;
        private String formDepartment;
        private String formArea;
        private String formCompany;
        private String formAddress;
        private String formStudentNum;


        public String getFormIsEat() {
            return formIsEat;
        }

        public void setFormIsEat(String formIsEat) {
            this.formIsEat = formIsEat;
        }

        public String getFormIsLodgings() {
            return formIsLodgings;
        }

        public void setFormIsLodgings(String formIsLodgings) {
            this.formIsLodgings = formIsLodgings;
        }

        public String getFormDuties() {
            return formDuties;
        }

        public void setFormDuties(String formDuties) {
            this.formDuties = formDuties;
        }

        public String getFormSex() {
            return formSex;
        }

        public void setFormSex(String formSex) {
            this.formSex = formSex;
        }

        public String getFormProvince() {
            return formProvince;
        }

        public void setFormProvince(String formProvince) {
            this.formProvince = formProvince;
        }

        public String getFormFullName() {
            return formFullName;
        }

        public void setFormFullName(String formFullName) {
            this.formFullName = formFullName;
        }

        public String getFormUserName() {
            return formUserName;
        }

        public void setFormUserName(String formUserName) {
            this.formUserName = formUserName;
        }

        public String getFormCity() {
            return formCity;
        }

        public void setFormCity(String formCity) {
            this.formCity = formCity;
        }

        public String getFormPhone() {
            return formPhone;
        }

        public void setFormPhone(String formPhone) {
            this.formPhone = formPhone;
        }

        public String getFormDepartment() {
            return formDepartment;
        }

        public void setFormDepartment(String formDepartment) {
            this.formDepartment = formDepartment;
        }

        public String getFormArea() {
            return formArea;
        }

        public void setFormArea(String formArea) {
            this.formArea = formArea;
        }

        public String getFormCompany() {
            return formCompany;
        }

        public void setFormCompany(String formCompany) {
            this.formCompany = formCompany;
        }

        public String getFormAddress() {
            return formAddress;
        }

        public void setFormAddress(String formAddress) {
            this.formAddress = formAddress;
        }

        public String getFormStudentNum() {
            return formStudentNum;
        }

        public void setFormStudentNum(String formStudentNum) {
            this.formStudentNum = formStudentNum;
        }


    }

    /**
     * One chapter ordering entry: an id, its parentId, a displayOrder kept as text and an int sort
     * that defaults to 0. displayOrder and sort are stored independently, so setting one does not
     * update the other.
     */
    public static class ChapterDisplayOrderQoInfo {

        private String displayOrder;

        private String id;

        private String parentId;

        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(String displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }


    }

    /**
     * The imgType accessors read and write the private field named mediaType, so code using
     * getImgType and setImgType handles the value held under that field name.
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
