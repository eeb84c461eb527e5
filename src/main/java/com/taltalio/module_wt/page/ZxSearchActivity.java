/*
 * Search input page for news. It sets the input hint, and on search it opens the news result page
 * with the keyword and the news source constant, with no transition animation.
 */
package com.taltalio.module_wt.page;

import com.taltalio.commonsdk.base.BaseSearchActivity;
import com.taltalio.commonsdk.consts.SearchConstant;
import com.taltalio.commonsdk.manager.StartManager;

public class ZxSearchActivity extends BaseSearchActivity {

    /**
     * 设置
     */
    @Override protected void onInit() {
        super.onInit();
        ivSearch.setHint("请输入关键字进行搜索");
    }

    /**
     * 进行搜索
     */
    @Override protected void actionOnClickSearchButton(String keyword) {
        StartManager.actionStartZxSearchResult(keyword, getSource());
        overridePendingTransition(0, 0);
    }

    /**
     * 搜索来源标识
     */
    @Override protected int getSource() {
        return SearchConstant.SOURCE_ZX;
    }
}
