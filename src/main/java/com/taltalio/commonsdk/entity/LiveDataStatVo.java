/*
 * Holds the statistics for one live session, wrapped in a single DataStat object. These cover
 * times, duration and status; enrollment and attendance counts; interaction and message counts;
 * and a user name, portrait id and suffix. The outer class only stores and returns that object,
 * and DataStat's accessors likewise store and return values unchanged, so nothing here is computed
 * or checked.
 */
package com.taltalio.commonsdk.entity;

public class LiveDataStatVo {

    /**
     * This is null until setDataStat is called, so callers of getDataStat must handle null.
     */
    private DataStat dataStat;

    public void setDataStat(DataStat dataStat) {
        this.dataStat = dataStat;
    }

    public DataStat getDataStat() {
        return dataStat;
    }

    /**
     * Plain value type: its ints default to 0 and its Strings to null when never set.
     */
    public static class DataStat {

        private String taskId;
        private String taskName;
        /**
         * Start time, end time and liveDuration are kept as Strings, so comparing or adding them
         * requires parsing in the caller; no format is enforced.
         */
        private String liveStartTime;
        private String liveEndTime;
        private int taskStatus;
        private String liveDuration;
        /**
         * enrollNum and comeTrueNum are stored independently, and neither is checked against the
         * other.
         */
        private int enrollNum;
        private int comeTrueNum;
        private int openType;
        /**
         * attendanceRate and turnout are stored as given ints, not computed from enrollNum and
         * comeTrueNum. For example, with 40 enrolled and 30 present, whatever rate was set stays
         * as it is rather than becoming 75.
         */
        private int attendanceRate;
        /**
         * interactionNum, cumulativeLookNum, discussMessageNum and explainMessageNum are separate
         * counters, and none is a sum of the others.
         */
        private int interactionNum;
        private int cumulativeLookNum;
        private int discussMessageNum;
        private int explainMessageNum;
        private int turnout;
        private String userName;
        private String portraitId;
        private String suffix;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        /**
         * taskStatus and openType are raw ints with no named constants or range checks here, so
         * any value is accepted.
         */
        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getLiveDuration() {
            return liveDuration;
        }

        public void setLiveDuration(String liveDuration) {
            this.liveDuration = liveDuration;
        }

        public int getEnrollNum() {
            return enrollNum;
        }

        public void setEnrollNum(int enrollNum) {
            this.enrollNum = enrollNum;
        }

        public int getComeTrueNum() {
            return comeTrueNum;
        }

        public void setComeTrueNum(int comeTrueNum) {
            this.comeTrueNum = comeTrueNum;
        }

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public int getAttendanceRate() {
            return attendanceRate;
        }

        public void setAttendanceRate(int attendanceRate) {
            this.attendanceRate = attendanceRate;
        }

        public int getInteractionNum() {
            return interactionNum;
        }

        public void setInteractionNum(int interactionNum) {
            this.interactionNum = interactionNum;
        }

        public int getCumulativeLookNum() {
            return cumulativeLookNum;
        }

        public void setCumulativeLookNum(int cumulativeLookNum) {
            this.cumulativeLookNum = cumulativeLookNum;
        }

        public int getDiscussMessageNum() {
            return discussMessageNum;
        }

        public void setDiscussMessageNum(int discussMessageNum) {
            this.discussMessageNum = discussMessageNum;
        }

        public int getExplainMessageNum() {
            return explainMessageNum;
        }

        public void setExplainMessageNum(int explainMessageNum) {
            this.explainMessageNum = explainMessageNum;
        }

        public int getTurnout() {
            return turnout;
        }

        public void setTurnout(int turnout) {
            this.turnout = turnout;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPortraitId() {
            return portraitId;
        }

        public void setPortraitId(String portraitId) {
            this.portraitId = portraitId;
        }

        /**
         * suffix is a free String returned as stored; it is not combined with portraitId here.
         */
        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
}
