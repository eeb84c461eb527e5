/*
 * Renders function buttons in the fixed item_function layout, each with an icon and a name. An
 * item carries either a local drawable id in icon or a remote image in buttonImg, and a non-zero
 * icon takes precedence.
 */
package com.taltalio.module_main.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;

public class MainFunctionListAdapter extends BaseQuickAdapter<ETFunction, BaseViewHolder> {

    public MainFunctionListAdapter() {
        super(R.layout.item_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETFunction item) {
        RoundedImageView iv_icon = helper.getView(R.id.iv_function_icon);

        // Both branches rewrite the same layout params because rows are recycled. A row last used
        // for a remote image still has the 40dp size, so the local branch must reset it to
        // wrap_content, and the other branch must reset it back.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_icon.getLayoutParams();
        if (item.icon != 0) {
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            iv_icon.setLayoutParams(layoutParams);
            iv_icon.setImageResource(item.icon);
        } else {
            // Remote images go into a fixed 40dp square, so every downloaded icon takes the same
            // box whatever the size of its bitmap.
            layoutParams.width = (int) ResUtils.parseDimen(R.dimen.dp_40);
            layoutParams.height = (int) ResUtils.parseDimen(R.dimen.dp_40);
            iv_icon.setLayoutParams(layoutParams);
            ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(item.buttonImg), iv_icon);
        }

        helper.setText(R.id.iv_function_name, EmptyUtils.ifNullOrEmpty(item.buttonName));
    }
}
