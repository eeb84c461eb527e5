/*
 * Abstract section-list entity that adds five public int position counters on top of
 * JSectionEntity; each counter stays 0 until a caller sets it.
 */
package com.taltalio.commonsdk.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

public abstract class DGJSectionEntity extends JSectionEntity {
    // section 在分组中的位置
    public int localGroupPosition;
    // section 里item在分组中的位置
    public int localGroupCurrentPosition;
    // section 里item的总索引
    public int localTotalPosition;
    // 分组中的section位置
    public int localCurrentPosition;
    // 组头数量
    public int headerNumber;
}
