/*
 * Read-only serializable record of one reader: user name, portrait id, read status and update
 * time. All are strings, so the read status is checked by string comparison, not as an int.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETNoticeStudent implements Serializable {
    private String userName;
    private String portraitId;
    private String readStatus;
    private String updateTime;

    public String getUserName() {
        return userName;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
