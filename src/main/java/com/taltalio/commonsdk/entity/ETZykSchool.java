/*
 * School profile holding a name, logo, short description, a list of address entries and a list of
 * phone numbers as plain strings.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETZykSchool implements Serializable {
    public String organization;
    public String logo;
    public String simpleDesc;
    public List<SchoolAddressInfo> organizationAddressDTOS;
    public List<String> organizationTelDTOS;

    public static class SchoolAddressInfo implements Serializable {
        public String address;
    }
}
