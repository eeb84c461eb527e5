/*
 * Event that carries a live-room discussion payload together with its message type string.
 */
package com.taltalio.module_px.event;

public class RefreshZbDiscussEv {
    public String message;//"Token"
    public String messageType;// MessageType.ACTION_DISCUSS  ACTION_EXPLAIN


    public RefreshZbDiscussEv(String message, String messageType) {
        this.message = message;
        this.messageType = messageType;
    }

    public RefreshZbDiscussEv() {
    }
}
