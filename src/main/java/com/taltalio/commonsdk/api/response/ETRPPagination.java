package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

public class ETRPPagination<T> implements Serializable {
    public int total;
    public List<T> data;
}
