/*
 * Read-only serializable result made of an int code and a message, both at their defaults until
 * filled.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETStartLive implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
