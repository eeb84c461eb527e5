/*
 * Shows a read-only summary of ETApplyInfo items: each row gets a label chosen from the item's
 * formId, plus the item's answer text. For ids 16 and 17, convert first rewrites the stored answer
 * into display text, which changes the item itself. A formId without a case, including 1 and 4,
 * binds nothing, so a recycled row keeps whatever it showed before.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETApplyInfo;
import com.taltalio.module_px.R;

public class PxInfoShowAdapter extends BaseQuickAdapter<ETApplyInfo, BaseViewHolder> {
    private int currentFocusPosition = -1;

    public PxInfoShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ETApplyInfo info) {
        // Switching on a null formId throws NullPointerException. Ids 5, 11 and 12 use shorter
        // labels here than the ones PxInfoAdapter uses in its form.
        switch (info.formId) {
            case "2":
                setData(holder, false, "用户名", info);
                break;
            case "3":
                setData(holder, false, "联系方式", info);
                break;
            case "5":
                setData(holder, false, "学号", info);
                break;
            case "6":
                setData(holder, false, "工号", info);
                break;
            case "10":
                setData(holder, false, "住址", info);
                break;
            case "11":
                setData(holder, false, "单位", info);
                break;
            case "12":
                setData(holder, false, "部门", info);
                break;
            case "13":
                setData(holder, false, "院校", info);
                break;
            case "14":
                setData(holder, false, "院系", info);
                break;
            case "15":
                setData(holder, false, "职务", info);
                break;
            case "16":
                // The item's answer is overwritten in place: "0" (or an already shown "否") becomes "否",
                // and any other value, null included, becomes "是".
                if ("0".equals(info.answer) || "否".equals(info.answer)) {
                    info.answer = "否";
                } else {
                    info.answer = "是";
                }
                setData(holder, true, "是否住宿", info);
                break;
            // This is the same rewrite as for id 16; for example, an answer of 1 or null becomes
            // 是. Because the result is stored on the item, binding it again leaves it unchanged.
            case "17":
                if ("0".equals(info.answer) || "否".equals(info.answer)) {
                    info.answer = "否";
                } else {
                    info.answer = "是";
                }
                setData(holder, true, "是否用餐", info);
                break;


        }
    }

    /**
     * Only the title and data.answer reach the row. For ids 16 and 17, the answer is already
     * display text by the time it gets here.
     */
    private void setData( final BaseViewHolder holder, boolean isSelect, String title, ETApplyInfo data) {
        holder.setText(R.id.item_person_name,title);
        holder.setText(R.id.item_person_info,data.answer);
    }

    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }
}
