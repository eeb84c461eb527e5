package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * Serializable holder for one label: an id, a label id, a label name and a check flag. id has a
 * getter but no setter, so Java code can only read it; labelId, labelName and check can also be
 * changed.
 */
public class ETCricleLabelList implements Serializable {
    private String id;
    private String labelId;
    private String labelName;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
