/*
 * Array adapter for the wheel that lets the superclass build each row, then replaces its text with
 * regionName when the item is an ETPro and the row is a TextView; other items keep the superclass
 * text.
 */
package com.taltalio.commonsdk.cusView.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalio.commonsdk.entity.ETPro;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

/**
 * 省市区滚轮的文本适配器：ETPro 显示其 regionName
 */
public class ZJYArrayWheelAdapter<T> extends ArrayWheelAdapter<T> {

    public ZJYArrayWheelAdapter(Context context) {
        super(context);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        View view = super.bindView(position, convertView, parent);
        // mList is the superclass's item list, indexed by row position.
        T item = mList.get(position);
        if (item instanceof ETPro && view instanceof TextView) {
            ((TextView) view).setText(((ETPro) item).regionName);
        }
        return view;
    }
}
