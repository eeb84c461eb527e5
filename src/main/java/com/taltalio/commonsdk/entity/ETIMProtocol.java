/*
 * Builds a serializable protocol message. The constructor fixes the protocol string, and setters
 * then fill cmd, type, terminal and a nested Param of string ids. Only cmd has a getter, so
 * callers can set the other values but cannot read them back through this class.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETIMProtocol implements Serializable {
    private String cmd;
    private String type;
    private String terminal;
    private String protocol;
    private Param param;

    /**
     * The protocol can be set only here, since there is no setter for it; a message with a
     * different protocol needs a new instance.
     */
    public ETIMProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * A static nested class, so a Param can be built without an ETIMProtocol. It implements
     * Serializable because it is reached through the outer param field, and Java serialization
     * throws NotSerializableException on any non-serializable object it reaches. Every field is a
     * set-only string that stays null until set.
     */
    public static class Param implements Serializable {
        private String courseId;
        private String classId;
        private String chatperId;
        private String direction;
        private String discussId;
        private String durtion;
        private String fileId;
        private String noticeId;
        private String resourceId;
        private String source;
        private String status;
        private String teachPlanId;

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setChatperId(String chatperId) {
            this.chatperId = chatperId;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setDiscussId(String discussId) {
            this.discussId = discussId;
        }

        public void setDurtion(String durtion) {
            this.durtion = durtion;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeachPlanId(String teachPlanId) {
            this.teachPlanId = teachPlanId;
        }
    }
}
