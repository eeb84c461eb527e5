/*
 * Event that carries a live-room message string and its type, optionally tagged with the user it
 * concerns.
 */
package com.taltalio.module_px.event;

/**
 * @desc :刷新直播信息
 */
public class RefreshZbMessageEv {

    public String message;//"Token"
    public String messageType;// MessageType.JOIN_ROOM  RAISE_HAND


    public RefreshZbMessageEv(String message, String messageType) {
        this.message = message;
        this.messageType = messageType;
    }

    /**
     * The only constructor that fills userId; the other two leave it null.
     */
    public RefreshZbMessageEv(String message, String messageType, String userId) {
        this.message = message;
        this.messageType = messageType;
        this.userId = userId;
    }

    public RefreshZbMessageEv() {
    }

    public String userId;
}
