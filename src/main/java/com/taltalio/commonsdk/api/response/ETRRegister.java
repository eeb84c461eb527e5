/*
 * Registration response carrying only a key string.
 */
package com.taltalio.commonsdk.api.response;

public class ETRRegister {

    public String key;
}
