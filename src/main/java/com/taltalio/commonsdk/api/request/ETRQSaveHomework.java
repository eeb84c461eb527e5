package com.taltalio.commonsdk.api.request;

import com.taltalio.commonsdk.entity.ETWtQuestion;
import java.io.Serializable;
import java.util.List;

public class ETRQSaveHomework implements Serializable {
    public String taskId;
    public String taskName;
    public String courseId;
    public String fullMarks;
    public List<ETWtQuestion> taskQuestionList;
}
