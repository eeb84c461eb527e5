package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETRPCoursePlanCatalogList implements Serializable {
    public int isMust;
    public int isLock;
    public String taskName;
    public String taskProgress;
    public int taskType;
    public String objectId;
    public List<ETRPCoursePlanCatalogList> syllabusVoList;
}
