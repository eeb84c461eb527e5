/*
 * Shows report reasons as rows of check boxes, each reflecting its item's isCheck flag. A change
 * on any box clears isCheck on every item, calls setList with the current data, then stores the
 * new state on the tapped item. This keeps at most one reason flagged.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRPTypeList;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

/**
 * Description : 举报选择项
 */
public class QzReportTypeAdapter extends BaseQuickAdapter<ETRPTypeList, BaseViewHolder> {

    public QzReportTypeAdapter(int layoutResId, Context context) {
        super(layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView never reuses
        // one row's holder for another position.
        return position;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final ETRPTypeList etQz) {
        helper.setText(R.id.item_report_type_name, EmptyUtils.ifNullOrEmpty(etQz.typeName));     //举报类型

        CheckBox cbReportType = helper.getView(R.id.item_report_type_checkbox);
        // The listener is detached first so that restoring the stored state on a reused holder
        // does not fire the previous listener and clear the selection.
        cbReportType.setOnCheckedChangeListener(null);      //先设置为空，再设置
        cbReportType.setChecked(etQz.isCheck);  //选择
        cbReportType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also runs this loop, so tapping the checked box leaves no reason
                // flagged.
                for(int i=0; i<getData().size(); i++){  //清除所有选中项，只保留当前项
                    getData().get(i).isCheck = false;
                }
                QzReportTypeAdapter.this.setList(getData());
                etQz.isCheck = isChecked;
            }
        });

    }



}
