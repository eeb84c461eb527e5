/*
 * Read-only serializable pair of a full name and a phone number, both strings.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETTelNumBindingInfo implements Serializable {
    private String fullName;
    private String telNum;

    public String getFullName() {
        return fullName;
    }

    public String getTelNum() {
        return telNum;
    }
}
