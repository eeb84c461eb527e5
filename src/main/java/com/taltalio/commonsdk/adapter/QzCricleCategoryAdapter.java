/*
 * Binds circle categories to rows showing the name wrapped in '#' and an icon picked by matching
 * that name against eight fixed category names.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETCricleCategoryList;

import org.jetbrains.annotations.NotNull;

/**
 * 课程圈：更多中的圈子主题列表适配器
 */
public class QzCricleCategoryAdapter extends BaseQuickAdapter<ETCricleCategoryList, BaseViewHolder> {

    public QzCricleCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETCricleCategoryList item) {
        // A category named "兴趣" shows "#兴趣#" and, through the switch below, the interest icon.
        holder.setText(R.id.item_category_name, "#" + item.getCatagoryName() + "#");
        ImageView item_category_head = holder.getView(R.id.item_category_head);
        // Matching is by exact string. A name outside the eight cases reaches default and leaves
        // the ImageView as it was, so a recycled row keeps the icon of the category it showed
        // before. A null name would throw NullPointerException, as a switch on a null String does
        // in Java.
        switch (item.getCatagoryName()) {
            case "专业":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_major));
                break;
            case "兴趣":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_interest));
                break;
            case "校园":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_school));
                break;
            case "校友":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_schoolfellow));
                break;
            case "文化":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_culture));
                break;
            case "生活":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_life));
                break;
            case "教育":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_edu));
                break;
            case "其他":
                item_category_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cricle_category_other));
                break;
            default:
                break;
        }
    }
}
