/*
 * Registration response pairing a key with the logged-in user's ETRPLogin data.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRRegisterLogin implements Serializable {
    public String key;
    public ETRPLogin userLoginVo;
}
