/*
 * Serializable class-selection result: an all-open flag, the chosen ETClass list, and a class
 * count kept separately from the list size.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * des:选择班级
 */
public class ETChooseClassBean implements Serializable {
    public boolean iskaifang;//是否全开放
    public List<ETClass> chooseClass;
    public int classnum;
}
