package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

//根据课程ID返回的教案
public class ETTeachPlanByCourse implements Serializable {

    /**
     * id : 1183182232693776385
     * planName : 文件名
     * labelNames : ["滴滴","哈哈","原创"]
     * planType : 1
     * planContent : 实打实大苏打
     * updateTime : 2019-10-14 18:54:32
     */

    public String id;//教案id
    public String planName;//教案名称
    public String courseId;//课程id
    /**
     * planType is a String, so compare it against "1" or "2" with equals. labelNames stays null
     * when absent.
     */
    public String planType;//教案类型：1原创，2转载；
    public String planContent;//教案内容
    public String updateTime;//教案更新时间
    public List<String> labelNames;//标签组
}
