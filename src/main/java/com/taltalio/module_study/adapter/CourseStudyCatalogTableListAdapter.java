/*
 * Feeds a tab indicator pager from a list of ETCommonIndicatorFragment entries. Each entry
 * supplies both the tab label text and the fragment shown for that page, so the tab count and the
 * page count are always the same list size.
 */
package com.taltalio.module_study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.module_study.R;

import java.util.List;

public class CourseStudyCatalogTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * The list is kept by reference, not copied, and getData returns that same instance, so the
     * count and the tabs follow later edits to it.
     */
    private List<ETCommonIndicatorFragment> mData;
    private LayoutInflater inflater;

    public CourseStudyCatalogTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
        super(fragmentManager);
        this.mData = mData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Inflates a tab view only when none is offered for reuse. It passes attachToRoot false
        // because the indicator adds the view to the container itself.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_table_course_study_catalogl, container, false);

        TextView textView = convertView.findViewById(R.id.iv_msg);
        textView.setText(mData.get(position).tabName);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the stored fragment instance, so every call for the same position yields the
        // same object.
        return mData.get(position).fragment;
    }

    public List<ETCommonIndicatorFragment> getData() {
        return mData;
    }
}
