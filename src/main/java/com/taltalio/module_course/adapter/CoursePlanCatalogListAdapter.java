/*
 * Tree adapter for a training plan outline that renders first- and second-level catalog nodes
 * through two node providers, both given the same ETCurrentIdInfo. getItemType reads each node's
 * itemType field, and that value selects the provider that draws the row.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.taltalio.commonsdk.entity.ETCoursePlanCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.module_course.adapter.providers.CoursePlanCatalogProviderFirst;
import com.taltalio.module_course.adapter.providers.CoursePlanCatalogProviderSecond;

import java.util.List;

/**
 * 培训计划大纲：一级（模块/任务，类型 1）与二级（任务，类型 2）节点
 */
public class CoursePlanCatalogListAdapter extends BaseNodeAdapter {

    public CoursePlanCatalogListAdapter(ETCurrentIdInfo currentIdInfo) {
        addNodeProvider(new CoursePlanCatalogProviderFirst(currentIdInfo));
        addNodeProvider(new CoursePlanCatalogProviderSecond(currentIdInfo));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Every node in the data must be an ETCoursePlanCatalog; any other BaseNode throws
        // ClassCastException here.
        return ((ETCoursePlanCatalog) data.get(position)).itemType;
    }
}
