package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * Read-only serializable name and check flag, which default to null and false.
 */
public class ETEaxmType implements Serializable {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }
}
