/*
 * Flat record of a news item's object, platform and author fields; nothing is computed.
 */
package com.taltalio.commonsdk.entity;

public class ETZxCommon {
    public String authorName;
    public String newsAbstract;
    public String objDesc;
    public String objId;
    public String objImg;
    public String objName;
    public String platformName;
    public String releaseTime;
}
