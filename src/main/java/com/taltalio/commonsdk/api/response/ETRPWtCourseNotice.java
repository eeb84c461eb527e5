/*
 * Groups the course notices of one publish type, identified by id and name, under a single list.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETWtCourseNotice;

import java.util.List;

public class ETRPWtCourseNotice {
    public String publishTypeName;
    public String publishTypeId;
    public List<ETWtCourseNotice> list;
}
