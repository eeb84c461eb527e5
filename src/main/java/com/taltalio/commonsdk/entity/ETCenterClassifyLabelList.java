/*
 * Pairs one classification name with its list of label-response entries.
 */
package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.api.response.ETRGetLabelAll;

import java.util.List;

/**
 * 选择分类标签
 */
public class ETCenterClassifyLabelList {
    public String classifyname;

    public List<ETRGetLabelAll> classifyList;
}
