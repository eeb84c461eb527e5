package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPMessageDetail implements Serializable {
    public String messageTitle;
    public String messageContent;
    public String messageSenderName;
    public String senderHeadSculpture;
    public String createTime;
}
