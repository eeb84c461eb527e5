/*
 * Shows training materials with an icon chosen from softwareType by parseSoftwareType, plus the
 * material name, creation time and content text. All four values are set in one chained call on
 * the holder, and each text goes through EmptyUtils.ifNullOrEmpty first.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

public class TrainingMaterialListAdapter extends BaseQuickAdapter<ETTraining.Material, BaseViewHolder> {

    public TrainingMaterialListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETTraining.Material item) {
        helper.setImageResource(R.id.iv_icon, parseSoftwareType(item.softwareType))
                .setText(R.id.iv_title, EmptyUtils.ifNullOrEmpty(item.materialName))
                .setText(R.id.iv_time, EmptyUtils.ifNullOrEmpty(item.createTime))
                .setText(R.id.iv_content, EmptyUtils.ifNullOrEmpty(item.materialContent));
    }

    /**
     * Maps a file extension to an icon. Matching is exact and case-sensitive, so "DOC" or "pptx"
     * fall to the default icon, and so does a null softwareType.
     */
    private int parseSoftwareType(String softwareType) {
        // The null check must come first, because a switch on a null String throws
        // NullPointerException.
        if (softwareType == null) {
            return R.drawable.ic_res_icon_wz;
        }
        int iconRes;
        switch (softwareType) {
            // Stacked case labels fall through to one assignment, so doc, docx and wps share the
            // word icon. For example, "xlsx" gives the excel icon and "txt" reaches the default.
            case "doc":
            case "docx":
            case "wps":
                iconRes = R.drawable.ic_res_icon_word;
                break;
            case "xls":
            case "xlsx":
                iconRes = R.drawable.ic_res_icon_excel;
                break;
            case "ppt":
                iconRes = R.drawable.ic_res_icon_ppt;
                break;
            case "pdf":
                iconRes = R.drawable.ic_res_icon_pdf;
                break;
            default:
                iconRes = R.drawable.ic_res_icon_wz;
                break;
        }
        return iconRes;
    }
}
