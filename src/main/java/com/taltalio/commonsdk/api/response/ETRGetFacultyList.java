/*
 * Serializable faculty reply; facultyInfoList holds one FacultyInfoListBean object rather than a
 * list, so the JSON value must be an object.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRGetFacultyList implements Serializable{

    public FacultyInfoListBean facultyInfoList;

    public static class FacultyInfoListBean {
        public String facultyId;
        public String facultyName;

    }
}
