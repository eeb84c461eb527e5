package com.taltalio.commonsdk.api.request;

import java.io.Serializable;

public class ETRQPagination implements Serializable {
    public int pageNum;
    public int pageSize;
}
