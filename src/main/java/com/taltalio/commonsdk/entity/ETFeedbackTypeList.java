package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * Read-only serializable feedback type made of an int id and a type name.
 */
public class ETFeedbackTypeList implements Serializable {
    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
