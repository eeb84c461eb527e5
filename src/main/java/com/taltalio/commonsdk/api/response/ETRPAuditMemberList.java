package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPAuditMemberList implements Serializable {
    private String memberId;
    private String memberName;
    private String memberAvatar;
    private String unitName;
    private String ifAudit;
    private String status;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getIfAudit() {
        return ifAudit;
    }

    public String getStatus() {
        return status;
    }
}
