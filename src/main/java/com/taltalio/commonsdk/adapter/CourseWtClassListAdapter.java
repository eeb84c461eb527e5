/*
 * Binds each ETClass to a row showing its name, a coloured status chip and a line with student
 * count and creation time. The constructor builds three outlined GradientDrawable backgrounds
 * once, and convert picks one by statusCode together with a matching text colour. Each view is
 * looked up with getViewOrNull and skipped when the layout does not contain it.
 */
package com.taltalio.commonsdk.adapter;

import static com.taltalio.commonsdk.util.ResUtils.parseColor;
import static com.taltalio.commonsdk.util.ResUtils.parseDimen;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class CourseWtClassListAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {

    /**
     * The three backgrounds share a white fill, dp_3 corner radius and a 0.5dp stroke, and differ
     * only in stroke colour.
     */
    private GradientDrawable grayBg = new GradientDrawable();
    private GradientDrawable redBg;
    private GradientDrawable greenBg;

    /**
     * The backgrounds are built here, so colour and dimension resources must already resolve when
     * the adapter is constructed.
     */
    public CourseWtClassListAdapter(int layoutResId) {
        super(layoutResId);

        grayBg.setColor((parseColor(R.color.colorWhite)));
        grayBg.setCornerRadius(parseDimen(R.dimen.dp_3));
        grayBg.setStroke((int) ConvertUtils.dp2px(0.5f), parseColor(R.color.color888888));

        redBg = new GradientDrawable();
        redBg.setColor((parseColor(R.color.colorWhite)));
        redBg.setCornerRadius(parseDimen(R.dimen.dp_3));
        redBg.setStroke((int) ConvertUtils.dp2px(0.5f), parseColor(R.color.colorFC3F33));

        greenBg = new GradientDrawable();
        greenBg.setColor((parseColor(R.color.colorWhite)));
        greenBg.setCornerRadius(parseDimen(R.dimen.dp_3));
        greenBg.setStroke((int) ConvertUtils.dp2px(0.5f), parseColor(R.color.color27CDA2));
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        TextView className = (TextView) helper.getViewOrNull(R.id.iv_class_name);
        if (EmptyUtils.isNotNull(className)) {
            className.setText(EmptyUtils.ifNullOrEmpty(item.className));
        }

        TextView classStatus = (TextView) helper.getViewOrNull(R.id.iv_class_status);
        if (EmptyUtils.isNotNull(classStatus)) {
            // Only codes 0, 1 and 2 are handled; any other code leaves the chip with the text,
            // background and colour from its previous bind.
            if (item.statusCode == 0) {
                classStatus.setText("未开始");
                // The same drawable instance is set on every row with this status, so changing its
                // properties would change all of those chips at once.
                classStatus.setBackground(redBg);
                classStatus.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
            } else if (item.statusCode == 1) {
                classStatus.setText("进行中");
                classStatus.setBackground(greenBg);
                classStatus.setTextColor(ResUtils.parseColor(R.color.color27CDA2));
            } else if (item.statusCode == 2) {
                classStatus.setText("已结束");
                classStatus.setBackground(grayBg);
                classStatus.setTextColor(ResUtils.parseColor(R.color.color888888));
            }
        }

        TextView classInfo = (TextView) helper.getViewOrNull(R.id.iv_class_people_number_and_create_time);
        if (EmptyUtils.isNotNull(classInfo)) {
            // For example studentNum 30 and createTime T produce "30人｜创建时间：T".
            classInfo.setText(item.studentNum + "人｜创建时间：" + item.createTime);
        }
    }
}
