/*
 * Groups plan tasks into two lists of ETPlanModule, with planType 1 for a teacher plan and 2 for a
 * student plan.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETPlanModule;

import java.util.List;

public class ETRPPlanModule {
    public List<ETPlanModule> planTaskInfoDtoList;
    public List<ETPlanModule> appScheduleTaskInfoVoList;
    public int planType;//1，老师；2，学生

}
