/*
 * Adapter operations ZJYListLoadHelper uses: replace, append, remove by position or item, and read
 * the rows.
 */
package com.taltalio.commonsdk.other.list;

import java.util.List;

public interface OnDGJListAdapterListener<T> {

    void setListWithDGJ(List<T> data);

    void addDataWithDGJ(List<T> data);

    void removeAtWithDGJ(int position);

    void removeWithDGJ(T data);

    List<T> getDataWithDGJ();
}
