/*
 * Binds one class per row with its name, a completion percentage and an icon that marks the tagged
 * class. Only the row item is read while binding.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxSwitchingClassesAdapter extends ZJYListAdapter<ETCourseClass> {

    private String searchKeyword = "";

    public PxSwitchingClassesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseClass etcc) {
        helper.setText(R.id.switching_classname_tv, etcc.className);
        // An empty progress shows "当前完成进度：0%"; any other string is shown as is, so "45" reads
        // "当前完成进度：45%".
        if (EmptyUtils.isNullOrEmpty(etcc.taskProgress)) {
            helper.setText(R.id.switching_rateofadvance, "当前完成进度：" + 0 + "%");
        } else {
            helper.setText(R.id.switching_rateofadvance, "当前完成进度：" + etcc.taskProgress + "%");
        }

        ImageView imageView = helper.getView(R.id.switching_button);
        // istag picks the selected icon; every other row gets the plain class icon.
        if (etcc.istag) {
            imageView.setImageResource(R.drawable.ic_examine_yxz);
        } else {
            imageView.setImageResource(R.drawable.ic_class_icon);
        }
    }
}
