/*
 * Binds attachment rows: the file name, a readable file size, and an icon chosen by ZJYDataUtils
 * from the item's type and suffix.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FormatUtils;
import com.taltalio.commonsdk.util.ZJYDataUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtHwAnnexListAdapter extends BaseQuickAdapter<ETResources, BaseViewHolder> {
    public WtHwAnnexListAdapter(int layoutResId, List<ETResources> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETResources item) {
        helper.setText(R.id.iv_annex_name, EmptyUtils.ifNullOrEmpty(item.fileName));
        // A null or empty size becomes "0" before parsing and so shows as a formatted zero size.
        // Any other text must be a valid number, or parseDouble throws while the row binds.
        helper.setText(R.id.iv_annex_size, FormatUtils.formatSize(Double.parseDouble(EmptyUtils.ifNullOrEmpty(item.size, "0"))));
        helper.setImageResource(R.id.iv_annex_icon,
                ZJYDataUtils.getResIconByAnnexTypeSuffix(item.type, item.suffix));
    }
}
