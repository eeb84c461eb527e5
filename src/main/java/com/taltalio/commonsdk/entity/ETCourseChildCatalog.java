package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * 课程目录二级目录
 *
 */
public class ETCourseChildCatalog extends ETBaseCourseCatalog implements Serializable{

}
