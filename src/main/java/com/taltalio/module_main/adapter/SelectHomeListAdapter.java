/*
 * Lists organizations in item_select_home and colours one selected row differently, tracked by
 * position in currentSelectItem, which starts at 0. convert compares each holder's adapter
 * position with that index.
 */
package com.taltalio.module_main.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

public class SelectHomeListAdapter extends BaseQuickAdapter<Organization, BaseViewHolder> {
    private static final String TAG = "SelectHomeListAdapter";
    private int currentSelectItem = 0;

    public SelectHomeListAdapter() {
        super(R.layout.item_select_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, Organization item) {
        helper.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.getEnterpriseName()));

        Log.d(TAG, "convert: "+helper.getAdapterPosition());

        // Both branches set a colour because views are recycled, and a reused row must lose an
        // earlier highlight.
        if (helper.getAdapterPosition() == currentSelectItem) {
            helper.setTextColorRes(R.id.iv_name, R.color.colorFC3F33);
        } else {
            helper.setTextColorRes(R.id.iv_name, R.color.color666666);
        }
    }


    /**
     * Stores the index and redraws every row, so the old and new selections both recolour.
     */
    public void setCurrentSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
        notifyDataSetChanged();
    }

    /**
     * Stores the index only; rows that are already bound keep their colours until the next
     * refresh.
     */
    public void setDefSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem ;
    }

    public Organization getCurrentSelectItem() {
        // Empty data yields a fresh Organization instead of null. Otherwise the stored index must
        // lie within the list, or get throws IndexOutOfBoundsException.
        return getData().size() == 0 ? new Organization() : getData().get(currentSelectItem);
    }
}
