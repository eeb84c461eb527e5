/*
 * Plain holder of paged query fields; pageNum, pageSize and isFixed read 0 when unset.
 */
package com.taltalio.commonsdk.api.request;

public class ETRQZx {
    public int pageNum;
    public int pageSize;
    public String userId;
    public String categoryId;
    public String platform;
    public String search;
    public String organizationId;
    public String id;
    public int isFixed;
}
