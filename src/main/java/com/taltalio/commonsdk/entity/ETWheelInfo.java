/*
 * Pair of display name and id, set once in the constructor; no method here changes either
 * afterwards.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWheelInfo implements Serializable {
    private String name;
    private String id;

    public ETWheelInfo(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
