/*
 * Event object that carries the edited notice content as one string field.
 */
package com.taltalio.module_message.event;

/**
 * 通知内容编辑完成后带回的内容
 */
public class NotificationWtCotentEv {
    public String content;

    public NotificationWtCotentEv(String content) {
        this.content = content;
    }
}
