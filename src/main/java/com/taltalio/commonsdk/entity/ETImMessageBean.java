/*
 * Serializable instant-message envelope made of an action string and an ImBasicsMsgDto body. The
 * body carries text, its own action, sender and receiver user records, and a pair of type and send
 * time. The envelope action and the body action are separate fields, so setting one leaves the
 * other unchanged. Every part is filled through setters, in any order, and missing parts stay
 * null.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETImMessageBean implements Serializable {
    private String action;
    private ImBasicsMsgDto body;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ImBasicsMsgDto getBody() {
        return body;
    }

    public void setBody(ImBasicsMsgDto body) {
        this.body = body;
    }

    public static class ImBasicsMsgDto implements Serializable {
        private String text;
        private String action;
        /**
         * fromUser and toUser have the same type. Passing one instance to both setters makes them
         * the same object, so a later change through either reference shows in both.
         */
        private ImSendAndConsumeUserDto fromUser;
        private ImSendAndConsumeUserDto toUser;
        /**
         * data has a setter but no getter, so Java code cannot read it back from the body.
         */
        private ImSendTime data;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public ImSendAndConsumeUserDto getFromUser() {
            return fromUser;
        }

        public void setFromUser(ImSendAndConsumeUserDto fromUser) {
            this.fromUser = fromUser;
        }

        public ImSendAndConsumeUserDto getToUser() {
            return toUser;
        }

        public void setToUser(ImSendAndConsumeUserDto toUser) {
            this.toUser = toUser;
        }

        public void setData(ImSendTime data) {
            this.data = data;
        }

        /**
         * In this user record, id and humanName can be set and read, while portraitId,
         * portraitIdName and userMark are set-only.
         */
        public static class ImSendAndConsumeUserDto implements Serializable {
            private String id;
            private String humanName;
            private String portraitId;
            private String portraitIdName;
            private String userMark;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHumanName() {
                return humanName;
            }

            public void setHumanName(String humanName) {
                this.humanName = humanName;
            }

            public void setPortraitId(String portraitId) {
                this.portraitId = portraitId;
            }

            public void setPortraitIdName(String portraitIdName) {
                this.portraitIdName = portraitIdName;
            }

            public void setUserMark(String userMark) {
                this.userMark = userMark;
            }
        }
    }

    /**
     * ImSendTime is nested in the outer class, not in ImBasicsMsgDto, although only the body
     * stores one. Its two strings are fixed at construction and have neither setters nor getters.
     */
    public static class ImSendTime implements Serializable {
        private String type;
        private String sendTime;

        public ImSendTime(String type, String sendTime) {
            this.type = type;
            this.sendTime = sendTime;
        }
    }
}
