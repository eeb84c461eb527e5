/*
 * Plain holder pairing a label's id and name with the id and name of its category.
 */
package com.taltalio.commonsdk.entity;

public class ETQzLabel
{
    public String labelId;
    public String labelName;
    public String categoryId;//分类id
    public String categoryName;//分类名称
}
