/*
 * Serializable result of a class member listing. It holds a total count beside a list of member
 * entries, and each entry carries a user id, full name, portrait id, enterprise name and major
 * name, all read through getters.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETWTClass implements Serializable {
    /**
     * Total as given with the data; nothing here ties it to the size of data, so the two can
     * differ.
     */
    private int total;
    private List<DataDTO> data;

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null if no list was set.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String userId;
        private String fullName;
        private String portraitId;
        private String enterpriseName;
        private String majorName;

        public String getUserId() {
            return userId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getPortraitId() {
            return portraitId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getMajorName() {
            return majorName;
        }
    }
}
