/*
 * Search entry screen for courses. The base search screen handles typing and history, and on
 * search this class opens the result screen with the keyword plus the source and search condition
 * it was routed with.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.base.BaseSearchActivity;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.manager.StartManager;

/**
 * 一课通搜索：关键字与搜索历史，搜索后打开结果页
 */
public class ZykCourseSearchActivity extends BaseSearchActivity {

    @Autowired(name = "zyk_search_source")
    int source;
    @Autowired(name = "zyk_search_condition")
    ETZykSearchCondition searchCondition;

    @Override
    protected void onInit() {
        super.onInit();
        ivSearch.setHint("请输入课程名称进行搜索");
    }

    @Override
    protected void actionOnClickSearchButton(String keyword) {
        StartManager.actionStartZykCourseSearchResult(keyword, getSource(), searchCondition);
        // Zero animation ids suppress the open transition, so the result screen appears in place
        // of this one.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getSource() {
        return source;
    }
}
