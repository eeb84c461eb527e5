/*
 * Supplies fixed-width text tabs for a fragment tab strip whose entries come from the parent
 * adapter's list of `ETCommonIndicatorFragment`. For each position it pads and sizes a text view
 * from three dimension resources, then shows that entry's `tabName`.
 */
package com.taltalio.module_study.page.course_study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.taltalio.commonsdk.adapter.CSTableListAdapter;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.R;

import java.util.List;

public class WtCsTableListAdapter extends CSTableListAdapter {
    public WtCsTableListAdapter(Context context, FragmentManager fm, List<ETCommonIndicatorFragment> data) {
        super(context, fm, data);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup parent) {
        // The three dimensions are read on every call and truncated from float pixels to int. At
        // density 2.0, for example, these become 30, 70 and 130 pixels.
        int indicatorItemPadding = (int) ResUtils.parseDimen(R.dimen.dp_15);
        int indicatorItemHeight = (int) ResUtils.parseDimen(R.dimen.dp_35);
        int indicatorItemWidth = (int) ResUtils.parseDimen(R.dimen.dp_65);

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_table_text, parent, false);
        }

        TextView textView = (TextView) convertView;

        // Every tab gets `dp_15` of padding on the left and right and none on the top or bottom. A
        // one-item list takes the `position == 0` branch.
        if(position == 0){
            textView.setPadding(indicatorItemPadding, 0, indicatorItemPadding, 0);
        } else if(position == getData().size()-1){
            textView.setPadding(indicatorItemPadding, 0, indicatorItemPadding, 0);
        } else {
            textView.setPadding(indicatorItemPadding, 0, indicatorItemPadding, 0);
        }

        // The width covers the text area plus both paddings; with the density-2.0 figures above
        // that is 30 + 30 + 130 = 190 pixels. `setWidth` fixes the width in pixels, so longer tab
        // names have to fit within this width.
        textView.setWidth(indicatorItemPadding + indicatorItemPadding + indicatorItemWidth);
        // The position must be a valid index into `getData()`, or `get` throws.
        textView.setText(getData().get(position).tabName);

        return convertView;
    }
}
