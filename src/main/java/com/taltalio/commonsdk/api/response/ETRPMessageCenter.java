package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPMessageCenter implements Serializable {
    public String messageId;
    public String messageTitle;
    public String messageSenderName;
    public String createTime;
}
