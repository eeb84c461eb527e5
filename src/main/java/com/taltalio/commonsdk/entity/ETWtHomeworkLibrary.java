/*
 * Serializable homework library entry: id, task name and creation time as public text fields.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWtHomeworkLibrary implements Serializable {
    public String id;
    public String taskName;
    public String createTime;
}
