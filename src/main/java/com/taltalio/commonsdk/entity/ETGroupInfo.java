/*
 * Holds one group live-session task's state as private fields with accessors: task status, int
 * flags for speech, answering, hand state and joining, teacher id, name, portrait and status, a
 * pause time, one connected participant record and a list of user entries. Int flags use the 0/1
 * codes noted on the fields, and any flag never assigned reads 0. Both nested classes are inner
 * (non-static), so creating one with new needs an enclosing ETGroupInfo instance.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETGroupInfo {

    /**
     * taskStatus : 0（已关闭）
     * groupId : 2
     * isTranscribe : 0（1未答录 0答录）
     * teacherPortraitId : null
     * liveInitiator : 1（讲师端）
     * isBanSpeech : 1（允许发言 1允许发言 0不允许）
     * isHandsUp : 0  是否点赞 0否 1是
     * isJoinIn : 0  是否加入 0否 1是
     * studentStatus : 1（学生端）当前头像王冠
     */

    /**
     * 活动任务id
     **/
    private Long groupId;
    /**
     * 任务状态 2为进行中
     **/
    private int taskStatus;
    /**
     * 是否有权限答录1.有 0.无
     **/
    private int isTranscribe;
    /**
     * 讲师人头像
     **/
    private String teacherPortraitId;
    /**
     * 后缀名
     **/
    private String suffix;
    /**
     * 是否允许发言
     **/
    private int isBanSpeech;
    //    是否点赞 0否 1是
    private int isHandsUp;
    /**
     * These accessors sit right beside their field instead of with the others; the flag is an int
     * code that reads 0, the "no" value, until assigned.
     */
    public int getIsHandsUp() {
        return isHandsUp;
    }
    public void setIsHandsUp (int isHandsUp) {
        this.isHandsUp = isHandsUp;
    }
    //    是否加入 0否 1是
    private int isJoinIn;
    /**
     * Reads the join flag; as an int it reports 0, the not-joined code, until assigned.
     */
    public int getIsJoinIn () {
        return isJoinIn;
    }
    public void setIsJoinIn (int isJoinIn) {
        this.isJoinIn = isJoinIn;
    }
    /**
     * Per the class notes, 1 allows speech and 0 does not, so the default 0 means speech is not
     * allowed until a value is set.
     */
    public int getIsBanSpeech () {
        return isBanSpeech;
    }
    public void setIsBanSpeech (int isBanSpeech) {
        this.isBanSpeech = isBanSpeech;
    }
    /**
     * This group-level suffix is separate from the suffix kept in GroupInfoVo; setting one leaves
     * the other unchanged.
     */
    public String getSuffix () {
        return suffix;
    }
    public void setSuffix (String suffix) {
        this.suffix = suffix;
    }
    /**
     * 先掉哪个 1讲师 2学生
     **/
    private String liveInitiator;
    //SDK连麦数据
    private String studentStatus;
    private String teacherId;
    private String teacherName;
    /**
     * List of GroupHandUserVo entries; it stays null until set, so callers must check before
     * iterating.
     */
    private List<GroupHandUserVo> groupHandUser;
    /**
     * 暂停时间
     **/
    private int suspendTime;

    /**
     * Returns the stored pause time as given; no conversion happens here.
     */
    public int getSuspendTime () {
        return suspendTime;
    }

    public void setSuspendTime (int suspendTime) {
        this.suspendTime = suspendTime;
    }

    public String getTeacherId () {
        return teacherId;
    }

    public void setTeacherId (String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName () {
        return teacherName;
    }

    public void setTeacherName (String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPortraitId () {
        return teacherPortraitId;
    }

    public void setTeacherPortraitId (String teacherPortraitId) {
        this.teacherPortraitId = teacherPortraitId;
    }

    /**
     * Single participant record; null until set.
     */
    private GroupInfoVo connectGroupInfo;

    private String teacherStatus;

    public String getTeacherStatus () {
        return teacherStatus;
    }

    public void setTeacherStatus (String teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    /**
     * The group id is a boxed Long, so it can be null and unboxing it into a long without a check
     * throws NullPointerException.
     */
    public Long getGroupId () {
        return groupId;
    }

    public void setGroupId (Long groupId) {
        this.groupId = groupId;
    }

    /**
     * Per the field note 2 marks a task in progress, and the header note lists 0 as closed.
     */
    public int getTaskStatus () {
        return taskStatus;
    }

    public void setTaskStatus (int taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * The initiator code is a String (1 lecturer, 2 student per the field note), so compare it
     * with equals rather than ==.
     */
    public String getLiveInitiator () {
        return liveInitiator;
    }

    public void setLiveInitiator (String liveInitiator) {
        this.liveInitiator = liveInitiator;
    }

    public GroupInfoVo getConnectGroupInfo () {
        return connectGroupInfo;
    }

    public void setConnectGroupInfo (GroupInfoVo connectGroupInfo) {
        this.connectGroupInfo = connectGroupInfo;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this object's
     * state.
     */
    public List<GroupHandUserVo> getGroupHandUser () {
        return groupHandUser;
    }

    public void setGroupHandUser (List<GroupHandUserVo> groupHandUser) {
        this.groupHandUser = groupHandUser;
    }

    /**
     * Answering permission flag, 1 granting it and 0 withholding it per the field note.
     */
    public int getIsTranscribe () {
        return isTranscribe;
    }

    public void setIsTranscribe (int isTranscribe) {
        this.isTranscribe = isTranscribe;
    }

    /**
     * Student status is kept as a String code, so numeric values such as 1 arrive as the text "1".
     */
    public String getStudentStatus () {
        return studentStatus;
    }

    public void setStudentStatus (String studentStatus) {
        this.studentStatus = studentStatus;
    }

    /**
     * Inner class for one connected participant: hand time, name, portrait id and name, suffix,
     * user id and mark, and int flags for hand, connection and speech.
     */
    public class GroupInfoVo {
        private String handtime;
        private String humanName;
        private String portraitIdName;

        /**
         * The getter and setter appear before the suffix field they use; Java resolves field
         * references regardless of declaration order.
         */
        public String getSuffix () {
            return suffix;
        }

        public void setSuffix (String suffix) {
            this.suffix = suffix;
        }

        private String suffix;

        private String userId;

        public String getUserId () {
            return userId;
        }

        public void setUserId (String userId) {
            this.userId = userId;
        }

        public String getHandtime () {
            return handtime;
        }

        public void setHandtime (String handtime) {
            this.handtime = handtime;
        }

        public String getPortraitIdName () {
            return portraitIdName;
        }

        public void setPortraitIdName (String portraitIdName) {
            this.portraitIdName = portraitIdName;
        }

        public String getHumanName () {
            return humanName;
        }

        public void setHumanName (String humanName) {
            this.humanName = humanName;
        }

        private String userMark;
        private String portraitId;
        /**
         * Hand, connection and speech flags are ints that read 0 until set.
         */
        private int isHand;
        private int isConnect;
        /**
         * This isBanSpeech belongs to the participant record and is separate from the outer
         * group-level isBanSpeech.
         */
        private int isBanSpeech;

        public String getUserMark () {
            return userMark;
        }

        public void setUserMark (String userMark) {
            this.userMark = userMark;
        }

        public String getPortraitId () {
            return portraitId;
        }

        public void setPortraitId (String portraitId) {
            this.portraitId = portraitId;
        }

        public int getIsHand () {
            return isHand;
        }

        public void setIsHand (int isHand) {
            this.isHand = isHand;
        }

        public int getIsConnect () {
            return isConnect;
        }

        public void setIsConnect (int isConnect) {
            this.isConnect = isConnect;
        }

        public int getIsBanSpeech () {
            return isBanSpeech;
        }

        public void setIsBanSpeech (int isBanSpeech) {
            this.isBanSpeech = isBanSpeech;
        }
    }

    /**
     * Inner class for one user entry with id, name, mark and portrait id as plain strings; like
     * GroupInfoVo it is bound to an enclosing ETGroupInfo instance.
     */
    public class GroupHandUserVo {
        private String id;
        private String userName;
        private String userMark;
        private String portraitId;

        public String getId () {
            return id;
        }

        public void setId (String id) {
            this.id = id;
        }

        public String getUserName () {
            return userName;
        }

        public void setUserName (String userName) {
            this.userName = userName;
        }

        public String getUserMark () {
            return userMark;
        }

        public void setUserMark (String userMark) {
            this.userMark = userMark;
        }

        public String getPortraitId () {
            return portraitId;
        }

        public void setPortraitId (String portraitId) {
            this.portraitId = portraitId;
        }
    }
}
