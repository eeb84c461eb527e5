/*
 * Event object that holds existing notice content, used to pre-fill the content editor.
 */
package com.taltalio.module_message.event;

/**
 * 打开内容编辑时带入的已有内容（粘性事件）
 */
public class NotificationWtEditContent {
    public String content;

    public NotificationWtEditContent(String content) {
        this.content = content;
    }
}
