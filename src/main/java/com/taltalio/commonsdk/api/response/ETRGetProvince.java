/*
 * Serializable province entry holding a display name and a province code.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRGetProvince implements Serializable{
    /**
     * name : 北京
     * provinceCode : 110000
     */

    public String name;
    public String provinceCode;
}
