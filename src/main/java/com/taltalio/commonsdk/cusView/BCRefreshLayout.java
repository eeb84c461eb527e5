/*
 * Registers process-wide default header and footer factories for SmartRefreshLayout, so layouts
 * that set none get classic ones; each call replaces the earlier factories.
 */
package com.taltalio.commonsdk.cusView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 全局设置 SmartRefreshLayout 的默认刷新头和加载尾
 */
public class BCRefreshLayout {

    public static void init() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
