/*
 * Serializable holder of notice query fields; pageNum, pageSize and readStatus are ints that read
 * 0 when unset.
 */
package com.taltalio.commonsdk.api.request;

import java.io.Serializable;

public class ETRQNotificationWt implements Serializable {
    /**
     * The fixed id keeps instances serialized earlier readable after compatible field changes.
     */
    private static final long serialVersionUID = -1049946804308870141L;

    /*课程ID*/
    public String courseId;
    /*类型id*/
    public String type;

    public String fieldVal;

    public String noticeId;//编号

    public String userId; // 用户ID

    public int pageNum;

    public int pageSize;

    public int readStatus;

}
