/*
 * Named module with an id and the list of courses it groups.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETZykModule implements Serializable {
    public String id;
    public String name;
    public List<ETZykCourse> courseList;
}
