/*
 * Event object that carries, as a single int, the list position of an announcement that has been
 * read.
 */
package com.taltalio.module_message.entity;

/**
 * 公告已读：详情页带回列表中的位置
 */
public class NotifiReadEv {
    public int position;

    public NotifiReadEv(int position) {
        this.position = position;
    }
}
