/*
 * Adapts the shared search screen for this module: it sets the input hint and, on search, opens
 * the results screen with the key and source value 5, with no transition animation.
 */
package com.taltalio.module_quanzi.page;

import com.taltalio.commonsdk.base.BaseSearchActivity;
import com.taltalio.commonsdk.manager.StartManager;

/**
 * Quanz主页搜索页
 */
public class QzSearchActivity extends BaseSearchActivity {

    @Override
    protected void onInit() {
        super.onInit();
        ivSearch.setHint("请输入搜索内容");
    }

    @Override
    protected void actionOnClickSearchButton(String key) {
        StartManager.actionStartQzSearchResult(key, getSource());
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getSource() {
        return 5;
    }
}
