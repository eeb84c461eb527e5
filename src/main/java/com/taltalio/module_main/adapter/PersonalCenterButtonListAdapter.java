/*
 * Binds personal-centre buttons: each ETFunction supplies a name, a local drawable id for its icon
 * and a count shown in a red badge.
 */
package com.taltalio.module_main.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;

/**
 * 个人中心按钮
 */
public class PersonalCenterButtonListAdapter extends BaseQuickAdapter<ETFunction, BaseViewHolder> {
    public PersonalCenterButtonListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, ETFunction item) {
        TextView tv_red = holder.getView(R.id.iv_red_point);
        // A count of 0 hides the badge, and any count below 100 is shown padded with two spaces on
        // each side. For example, 7 gives "  7  ", 250 gives "  99+  ", and a negative count such
        // as -3 is shown as "  -3  ".
        if (item.number == 0) {
            tv_red.setVisibility(View.GONE);
        } else {
            if (item.number < 100) {
                tv_red.setText("  " + item.number + "  ");
                tv_red.setVisibility(View.VISIBLE);
            } else {
                tv_red.setText("  99+  ");
                tv_red.setVisibility(View.VISIBLE);
            }

        }
        // item.icon is a resource id that ResUtils.parseDrawable turns into the drawable.
        holder.setText(R.id.iv_txt,EmptyUtils.ifNullOrEmpty(item.buttonName))
                .setImageDrawable(R.id.iv_msg, ResUtils.parseDrawable(item.icon));
    }
}
