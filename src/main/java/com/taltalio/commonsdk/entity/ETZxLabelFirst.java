/*
 * Groups second-level labels under one first-level category id and name.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETZxLabelFirst {
    public String oneCategoryId;
    public String oneCategoryName;
    public List<ETZxLabelSecond> twoCategoryList;
}
