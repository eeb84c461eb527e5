/*
 * Supplies the tab views for a fragment tab strip whose fragments and tab names come from a list
 * of `ETCommonIndicatorFragment` held by the parent adapter. Each tab is a plain text view showing
 * that entry's `tabName`, reusing a recycled view when one is passed in.
 */
package com.taltalio.module_study.page.course_study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.taltalio.commonsdk.adapter.CSTableListAdapter;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.module_study.R;

import java.util.List;

public class PxCsTableListAdapter extends CSTableListAdapter {
    public PxCsTableListAdapter(Context context, FragmentManager fm, List<ETCommonIndicatorFragment> data) {
        super(context, fm, data);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; a reused view keeps its old text until
        // it is overwritten below.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_table_text, parent, false);
        }

        // The cast relies on the root of `item_table_text` being a `TextView`; any other root type
        // throws `ClassCastException`.
        TextView textView = (TextView) convertView;
        // position must be a valid index into getData().
        textView.setText(getData().get(position).tabName);

        return convertView;
    }
}
