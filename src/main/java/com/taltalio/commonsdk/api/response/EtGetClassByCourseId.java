package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class EtGetClassByCourseId implements Serializable {
    public String id;
    public String className;
}
