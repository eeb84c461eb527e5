/*
 * Serializable label group with its own id and name plus child LabelsBean entries, each having
 * isxuanze defaulting to false and index defaulting to 0.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETRGetLabelAll implements Serializable {

    public int id;
    public String labelName;
    public List<LabelsBean> labels;


    public static class LabelsBean {
        public int id;
        public String labelName;
        public boolean isxuanze;//是否选择
        public int index;

    }
}
