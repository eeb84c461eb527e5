/*
 * Process-wide registry, created on first use, that maps a status-page type to a layout id.
 * register keeps the first layout seen for a type, so a later call with the same type returns
 * without replacing it.
 */
package com.taltalio.commonsdk.errorhandling;

import com.taltalio.commonsdk.entity.ETErrorHandlingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局注册的状态页布局（类型 → 布局），每个 ErrorHandling 创建时载入
 */
public class ErrorHandlingLayoutManager {
    private static ErrorHandlingLayoutManager instance;
    private final List<ETErrorHandlingLayout> errorHandlingLayouts = new ArrayList<>();

    /**
     * synchronized so two threads calling at once still get one instance.
     */
    public static synchronized ErrorHandlingLayoutManager getInstance() {
        if (instance == null) {
            instance = new ErrorHandlingLayoutManager();
        }
        return instance;
    }

    /**
     * Linear scan over registered types; for example register(1, A) then register(1, B) leaves A
     * registered.
     */
    public void register(int type, int layoutId) {
        for (ETErrorHandlingLayout layout : errorHandlingLayouts) {
            if (layout.layoutType == type) {
                return;
            }
        }
        errorHandlingLayouts.add(new ETErrorHandlingLayout(type, layoutId));
    }

    /**
     * Returns the live list, so anything a caller adds here bypasses the duplicate check in
     * register.
     */
    public List<ETErrorHandlingLayout> getErrorHandlingLayouts() {
        return errorHandlingLayouts;
    }
}
