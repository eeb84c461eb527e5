/*
 * Pairs an EtAllTopicList with an item type number, both fixed at construction. Multi-type
 * BaseQuickAdapter lists read the type through getItemType to choose a row layout.
 */
package com.taltalio.module_quanzi.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltalio.commonsdk.api.response.EtAllTopicList;

/**
 * Description : item主类型
 */
public class FirstMultipleitem implements MultiItemEntity {
    private int itemType;
    /**
     * The values run in reverse of the names: TYPE_ONE is 3 and TYPE_THREE is 1.
     */
    public static final int TYPE_ONE = 3;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 1;

    public FirstMultipleitem(int itemType, EtAllTopicList data) {
        this.itemType = itemType;
        this.data = data;
    }

    private EtAllTopicList data;

    public EtAllTopicList getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
