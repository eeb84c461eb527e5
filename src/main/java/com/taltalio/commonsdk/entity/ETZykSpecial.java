/*
 * Serializable holder of a single public special name string.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETZykSpecial implements Serializable {
    public String specialName;
}
