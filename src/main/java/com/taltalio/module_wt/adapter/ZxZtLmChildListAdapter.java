/*
 * Binds one news record inside a special column: an origin tag, the title, the formatted release
 * time and an optional source line. A dotted divider is shown under every record except the last.
 * A newsType of 1 gives a red-outlined 原创 tag, and any other value gives a grey-outlined 转载 tag.
 * The tag's background is a rounded, stroked drawable built fresh on each bind.
 */
package com.taltalio.module_wt.adapter;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_wt.R;

/**
 * @desc 知识雷达专题栏目子列表列表适配器
 */
public class ZxZtLmChildListAdapter extends BaseQuickAdapter<ETZx, BaseViewHolder> {

    public ZxZtLmChildListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETZx item) {

        // Visibility is set in both branches because holders are recycled; a row that was once
        // last would otherwise keep its divider hidden.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            //最后一项不显示底部分割线
            helper.setVisible(R.id.iv_zt_lm_dotted_line, false);
        } else {
            helper.setVisible(R.id.iv_zt_lm_dotted_line, true);
        }
        RoundTextView iv_zt_lm_record_label = helper.getView(R.id.iv_zt_lm_record_label);
        String tag = "";
        // A new drawable per bind lets the fill, corner and stroke be set for each item without
        // changing any other row's background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (item.newsType == 1) {
            //1 原创 其他 转载
            tag = "原创";
            iv_zt_lm_record_label.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
            gradientDrawable.setColor(ResUtils.parseColor(R.color.colorWhite));
            gradientDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            gradientDrawable.setStroke(ConvertUtils.dp2px(0.7f), ResUtils.parseColor(R.color.colorFC3F33));
        } else if (item.newsType == 2) {
            //1 原创 其他 转载
            tag = "转载";
            iv_zt_lm_record_label.setTextColor(ResUtils.parseColor(R.color.color888888));
            gradientDrawable.setColor(ResUtils.parseColor(R.color.colorWhite));
            gradientDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            gradientDrawable.setStroke(ConvertUtils.dp2px(0.7f), ResUtils.parseColor(R.color.color888888));
        } else {
            // Any value other than 1 or 2 takes the same grey 转载 style as newsType 2.
            tag = "转载";
            //1 原创 其他 转载
            iv_zt_lm_record_label.setTextColor(ResUtils.parseColor(R.color.color888888));
            gradientDrawable.setColor(ResUtils.parseColor(R.color.colorWhite));
            gradientDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            gradientDrawable.setStroke(ConvertUtils.dp2px(0.7f), ResUtils.parseColor(R.color.color888888));
        }


        iv_zt_lm_record_label.setBackground(gradientDrawable);
        iv_zt_lm_record_label.setText(tag);
        helper.setText(R.id.iv_zt_lm_title, EmptyUtils.ifNullOrEmpty(item.newsTitle));
        // releaseTime is parsed into a date, then formatted as year-month-day hour:minute; a null
        // or empty value first goes through EmptyUtils.ifNullOrEmpty.
        helper.setText(R.id.iv_zt_lm_time, ZJYDateUtils.fmtDateToYMDHM(ZJYDateUtils.fmtStrToDate(EmptyUtils.ifNullOrEmpty(item.releaseTime))));


        // The source line is hidden when articleSource is null or empty. Otherwise it shows the
        // source after the 来源： prefix. The text is set in both cases.
        helper.setGone(R.id.iv_zt_lm_ly, EmptyUtils.isNullOrEmpty(item.articleSource));
        helper.setText(R.id.iv_zt_lm_ly, "来源：" + EmptyUtils.ifNullOrEmpty(item.articleSource));

    }
}
