/*
 * Read-only serializable plan record with a name, a type and content, all strings that stay null
 * until filled.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETTeachPlanInfo implements Serializable {
    private String planName;
    private String planType;
    private String planContent;

    public String getPlanName() {
        return planName;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanContent() {
        return planContent;
    }
}
