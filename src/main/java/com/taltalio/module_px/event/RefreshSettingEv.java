/*
 * Event that carries the ETStory whose settings were submitted, so that subscribers can refresh
 * their data with it.
 */
package com.taltalio.module_px.event;

import com.taltalio.commonsdk.entity.ETStory;

/**
 * @desc :提交故事应用的设置,刷新数据
 */
public class RefreshSettingEv {
    private ETStory etStory;

    public RefreshSettingEv(ETStory etStory) {
        this.etStory=etStory;
    }
    public ETStory getEtStory() {
        return etStory;
    }

    public void setEtStory(ETStory etStory) {
        this.etStory = etStory;
    }
}
