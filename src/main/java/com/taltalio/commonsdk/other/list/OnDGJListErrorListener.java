/*
 * State events ZJYListLoadHelper raises: first load, empty, fail, error, success, and the row
 * count after a refresh.
 */
package com.taltalio.commonsdk.other.list;

public interface OnDGJListErrorListener {

    void onLoadDataWithRefreshAfter(int datasNum);

    void onLoadDataWithFirst();

    void onDataWithEmpty();

    void onDataWithFail(int netTag, String failMessage);

    void onDataWithError(int netTag, String errorMessage);

    void onDataWithSuccess();
}
