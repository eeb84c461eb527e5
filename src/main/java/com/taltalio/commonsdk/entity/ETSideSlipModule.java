/*
 * Recursive node for one module entry with id, name, type, ordering fields and skipUrl; children
 * nests entries of the same type, allowing any depth.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETSideSlipModule
{
    public String businessFlag;
    public int type;
    public int serialNumber;
    public String level;
    public String id;
    public String section;
    public String name;
    public String skipUrl;
    public List<ETSideSlipModule> children;

}
