/*
 * Wraps a single sex dictionary entry, a code and its display name, in a serializable nested bean.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETRPowerdic implements Serializable {
    public SexInfoBean sexInfo;

    public static class SexInfoBean implements Serializable {
        public String code;
        public String name;

    }

}
