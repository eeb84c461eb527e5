package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETWtQuestion;
import java.io.Serializable;
import java.util.List;

public class ETRPHomeworkInfo implements Serializable {
    public String taskId;
    public String taskName;
    public String totalScore;
    public List<ETWtQuestion> questionInfoList;
}
