package com.taltalio.commonsdk.entity;

public class ETActivityExamDetails {

    /**
     * isxuanzhong : false
     * name : a
     */

    public boolean isxuanzhong;
    /**
     * index is kept as text, not a number, and both strings are null until set.
     */
    public String name,index;
}
