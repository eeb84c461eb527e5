/*
 * One reply on a topic: sender id and name, target id and name, time text and content.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class EtAllreplyList implements Serializable {

    /**
     * fromUid : 1
     * fromUser : 超级管理员
     * time : 2020-09-17 17:38:48.0
     * toUid : 1
     * content : 评论
     */

    public String fromUid;
    public String fromUser;
    public String time;
    public String toUid;
    public String content;
    public String toUser;
}
