/*
 * A pushed task with its id, name and weight ratio, all held as strings.
 */
package com.taltalio.commonsdk.api.response;

public class EtPushTaskList {


    /**
     * weightRatio : 11
     * taskName : 任务名字
     * id : 1290380088976879616
     */

    public String weightRatio;
    public String taskName;
    public String id;
}
