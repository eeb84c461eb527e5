/*
 * Serializable record with one read-only int, isForm, which is 0 until filled.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETPlanInfo implements Serializable {
    private int isForm;

    public int getIsForm() {
        return isForm;
    }
}
