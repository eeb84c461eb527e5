/*
 * Describes one VR or AR resource by name, run mode, supplier, range and notes, with the courses
 * that reference it in quoteCourseVoList.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETVR
{
    /*vr/ar资源名称*/
    public String vsResourceName;
    /*运行模式*/
    public String vsResourceRunMode;
    /*供应商名称*/
    public String vsResourceSupplierName;
    /*使用范围*/
    public String vsResourceRange;
    /*说明*/
    public String vsResourceExplain;

    public List<ETWtCourse> quoteCourseVoList;
}
