package com.taltalio.commonsdk.api.request;

import java.io.Serializable;

public class ETRQHomework implements Serializable {
    public String id;
}
