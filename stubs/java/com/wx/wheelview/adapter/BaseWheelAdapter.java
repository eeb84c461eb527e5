// Stand-in for WheelView's (com.wx.wheelview) BaseWheelAdapter, written from this app's calls: holds
// the wheel's items and adds blank rows above and below them so the first and last items can sit in
// the middle row; the wheel styles each row it gets.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    private WheelView<T> wheel;

    public void setWheel(WheelView<T> wheel) {
        this.wheel = wheel;
    }

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return mList.size();
    }

    private int blankRows() {
        return wheel == null ? 0 : wheel.getWheelSize() / 2;
    }

    @Override
    public int getCount() {
        return mList.size() + 2 * blankRows();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int row) {
        int index = row - blankRows();
        return index >= 0 && index < mList.size() ? 0 : 1;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        int index = row - blankRows();
        View view;
        if (getItemViewType(row) == 1) {
            view = convertView != null ? convertView : new TextView(parent.getContext());
        } else {
            view = bindView(index, convertView, parent);
        }
        if (wheel != null) wheel.styleRow(view, index);
        return view;
    }

    /** The view showing the item at data position. */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
