/*
 * Read-only serializable record of one member: an id, a name, an avatar, a unit name and two
 * identity strings. There are only getters and the implicit no-argument constructor, so Java code
 * cannot set these fields and each reads as null until the object is filled.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCricleMemberList implements Serializable {
    private String memberId;
    private String memberName;
    private String memberAvatar;
    private String unitName;
    private String userIdentity;
    private String userIdentityName;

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

    public String getUserIdentity() {
        return userIdentity;
    }

    public String getUserIdentityName() {
        return userIdentityName;
    }
}
