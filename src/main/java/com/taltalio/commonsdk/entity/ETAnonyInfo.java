/*
 * Serializable anonymous identity with name, avatar id and avatar URL; only the name can be
 * changed after creation.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETAnonyInfo implements Serializable {
    private String name;
    private String avatarId;
    private String avatarUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
