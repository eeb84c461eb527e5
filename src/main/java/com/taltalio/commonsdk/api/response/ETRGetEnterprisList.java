/*
 * Serializable enterprise entry of an id string and an enterprise name.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRGetEnterprisList implements Serializable {

    public String id;
    public String enterpriseName;

}
