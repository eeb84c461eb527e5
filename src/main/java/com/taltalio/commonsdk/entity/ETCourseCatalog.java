package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * 课程目录
 *
 */
public class ETCourseCatalog extends ETBaseCourseCatalog implements Serializable{

}
