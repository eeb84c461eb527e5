/*
 * A school type as a code string, such as 001, with its description.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRSchoolType implements Serializable{

    /**
     * code : 001
     * desc : 普通
     */

    public String code;
    public String desc;
}
