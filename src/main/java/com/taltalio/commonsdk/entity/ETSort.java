/*
 * Serializable holder of one int used for ordering; it reads 0 until assigned.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETSort implements Serializable
{
    /*本地排序号*/
    public int localSortNumber;
}
