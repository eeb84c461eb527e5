/*
 * Binds course resources to rows showing name, creation date, formatted size and a type icon
 * chosen from the file suffix.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.util.ZJYDataUtils;
import com.taltalio.module_px.R;

public class ZbResourceListAdapter extends ZJYListAdapter<ETResources> {

    public ZbResourceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETResources entity) {
        holder.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(entity.resourceName));
        holder.setText(R.id.iv_date, EmptyUtils.ifNullOrEmpty(entity.createTime));
        // Without a transId the raw resourceSize is formatted; with one, transSize is used
        // instead.
        holder.setText(R.id.iv_size, ZJYCommonUtils.formatFileSize(EmptyUtils.isNullOrEmpty(entity.transId) ? entity.resourceSize : entity.transSize));
        // Codes "1" to "4" each pick their own icon; any other code keeps the default, which is
        // the same icon as "1".
        String type = ZJYDataUtils.getResTypeBySuffix(entity.resourceSuffix);
        int icon = R.drawable.ic_course_material_icon_wd;
        switch (type) {
            case "1":
                icon = R.drawable.ic_course_material_icon_wd;
                break;
            case "2":
                icon = R.drawable.ic_course_material_icon_sp;
                break;
            case "3":
                icon = R.drawable.ic_course_material_icon_yp;
                break;
            case "4":
                icon = R.drawable.ic_course_material_icon_tp;
                break;
        }
        holder.setImageResource(R.id.iv_icon, icon);
    }
}
