package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * Serializable code and message pair in public fields. The one-argument constructor leaves code at
 * 0.
 */
public class ETErrorHandlingInfo implements Serializable {
    public int code;
    public String msg;

    public ETErrorHandlingInfo() {
    }

    public ETErrorHandlingInfo(String msg) {
        this.msg = msg;
    }

    public ETErrorHandlingInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
