/*
 * Mutable serializable notice to be sent: a title, content, type id and name, template id, course
 * id, publish state and time, and recipient lists of single users and of classes. Callers fill it
 * through setters. typeId, templateId and courseId are set-only, while the other fields can also
 * be read back. The nested UserList and UserClassList types are also used by ETNoticList.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETSendNotice implements Serializable {
    private String noticeTitle;
    private String content;
    /**
     * typeId and typeName are set separately and nothing keeps them matched, so a caller changing
     * the type must set both.
     */
    private String typeId;
    private String typeName;
    private String templateId;
    private String courseId;
    /**
     * The publish state is a string here, unlike the int held in ETNoticList.
     */
    private String publishState;
    private String publishTime;
    /**
     * setUserList and setUserClassList store the list reference they are given, so later changes
     * to the caller's list show in this notice. Either list stays null if never set.
     */
    private List<UserList> userList;
    private List<UserClassList> userClassList;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPublishState() {
        return publishState;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<UserList> getUserList() {
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public List<UserClassList> getUserClassList() {
        return userClassList;
    }

    public void setUserClassList(List<UserClassList> userClassList) {
        this.userClassList = userClassList;
    }

    /**
     * One recipient user with an id, a name, a phone number, and a class id and name, all strings.
     * classId here and id in UserClassList are separate values, and no link between them is
     * enforced.
     */
    public static class UserList implements Serializable {
        private String userId;
        private String userName;
        private String telNum;
        private String classId;
        private String className;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    /**
     * One recipient class as an id and name pair, both settable.
     */
    public static class UserClassList implements Serializable {
        private String id;
        private String className;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
