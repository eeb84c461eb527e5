/*
 * Region node with id, parent id, type, name and nested child regions, forming a tree.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETPro {

    /**
     * regionId : 9
     * regionParentId : 1
     * regionType : 1
     * regionName : 北京市
     */

    public int regionId;
    public int regionParentId;
    public int regionType;
    public String regionName;
    public List<ETPro> children;




}
