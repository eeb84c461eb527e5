package com.taltalio.commonsdk.api.request;

import java.io.Serializable;

public class ETRQZyk implements Serializable {
    public String organizationId;
    public String modelId;
    public String modelCourseStyle;
}
