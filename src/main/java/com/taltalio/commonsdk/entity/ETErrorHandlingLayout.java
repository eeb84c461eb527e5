package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * Serializable pair of public ints, a layout type and a layout id, both set by the sole
 * constructor.
 */
public class ETErrorHandlingLayout implements Serializable {
    public int layoutType;
    public int layoutId;

    public ETErrorHandlingLayout(int layoutType, int layoutId) {
        this.layoutType = layoutType;
        this.layoutId = layoutId;
    }
}
