/*
 * Turns list state events into ErrorHandling calls. First load, empty, fail and error each call
 * loadFail with their own layout constant. Fail and error also wrap the code and message in an
 * ETErrorHandlingInfo, and success calls loadSuccess.
 */
package com.taltalio.commonsdk.other.list;

import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;

/**
 * list 界面状态帮助类
 */
public class CommonListErrorImpl implements OnDGJListErrorListener {
    private final ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * The field is private, so subclasses reach the wrapped ErrorHandling only through this
     * getter.
     */
    protected ErrorHandling<ETErrorHandlingInfo> getChildErrorHandling() {
        return errorHandling;
    }

    public CommonListErrorImpl(ErrorHandling<ETErrorHandlingInfo> errorHandling) {
        this.errorHandling = errorHandling;
    }

    @Override
    public void onLoadDataWithFirst() {
        // 3: 加载中
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
    }

    @Override
    public void onDataWithEmpty() {
        // 1: 空数据
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_EMPTY);
    }

    @Override
    public void onDataWithFail(int code, String msg) {
        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
    }

    @Override
    public void onDataWithError(int code, String msg) {
        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
    }

    @Override
    public void onDataWithSuccess() {
        errorHandling.loadSuccess();
    }

    /**
     * The row count after a refresh is ignored here; a subclass can override this to use it.
     */
    @Override
    public void onLoadDataWithRefreshAfter(int size) {

    }
}
