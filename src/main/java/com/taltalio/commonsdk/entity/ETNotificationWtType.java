/*
 * Serializable name and id pair in public fields, both set by the sole constructor.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETNotificationWtType implements Serializable {
    public String typeName;
    public String typeId;

    public ETNotificationWtType(String typeName, String typeId) {
        this.typeName = typeName;
        this.typeId = typeId;
    }
}
