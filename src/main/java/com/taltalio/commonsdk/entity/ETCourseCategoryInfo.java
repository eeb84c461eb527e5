/*
 * Serializable pair of a category id and name, with public mutable fields.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseCategoryInfo implements Serializable {
    public String categoryId;
    public String categoryName;
}
