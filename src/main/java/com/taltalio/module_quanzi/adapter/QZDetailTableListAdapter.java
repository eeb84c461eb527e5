/*
 * Adds no behaviour of its own: it forwards the context, fragment manager and indicator fragment
 * list to CommonFragmentTableListAdapter, so every behaviour comes from that base class.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.taltalio.commonsdk.adapter.CommonFragmentTableListAdapter;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;

import java.util.List;

/**
 * <p>@Description:     圈子主页Table Layout列表适配器</p>
 */

public class QZDetailTableListAdapter extends CommonFragmentTableListAdapter {

    public QZDetailTableListAdapter(Context context, FragmentManager fm, List<ETCommonIndicatorFragment> items) {
        super(context, fm, items);
    }
}
