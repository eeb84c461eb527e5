/*
 * Serializable holder of a user id, read only through its getter.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETUserInfo implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
