/*
 * Lists answer options as HTML WebViews labelled A., B. and so on by position, and marks checked
 * options with the round check icon and a filled border. When the exam has started, the option
 * HTML is also loaded into a background WebView with the helper's flag on. A checked row hides its
 * front view so the background copy shows, and an unchecked row restores the down icon, stroked
 * border and front view. Before the start, unchecked rows change nothing but their HTML.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.KSInitWebViewUtil;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * 答案
 *
 */
public class WTKsOneChooseAdapter extends ZJYListAdapter<ETAnswer> {
    private boolean isStartEaxm;

    public WTKsOneChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setStartEaxm(boolean isStartEaxm) {
        this.isStartEaxm = isStartEaxm;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETAnswer item) {
        WebView getView = helper.getView(R.id.exam_option_name);
        WebView getView2;
        String levelStr = "";
        // Letters exist only for positions 0 to 9; every other position, such as -1 when the
        // holder is detached, leaves the prefix empty.
        switch (helper.getAdapterPosition()) {
            case 0:
                levelStr = "A.";
                break;
            case 1:
                levelStr = "B.";
                break;
            case 2:
                levelStr = "C.";
                break;
            case 3:
                levelStr = "D.";
                break;
            case 4:
                levelStr = "E.";
                break;
            case 5:
                levelStr = "F.";
                break;
            case 6:
                levelStr = "G.";
                break;
            case 7:
                levelStr = "H.";
                break;
            case 8:
                levelStr = "I.";
                break;
            case 9:
                levelStr = "J.";
                break;
        }
        StringBuilder builder = new StringBuilder(item.getAnswerName());
        // The prefix is placed right after the first "<p>" tag so it renders inside that
        // paragraph, or at the front when the tag is absent. Example: position 0 with "<p>Yes</p>"
        // gives "<p>A.Yes</p>".
        int index = item.getAnswerName().indexOf("<p>") == -1 ? 0 : item.getAnswerName().indexOf("<p>") + 3;
        builder.insert(index, levelStr);

        KSInitWebViewUtil.initAdapterWebView(getView, builder.toString(), false, isStartEaxm);
        if (isStartEaxm) {
            getView2 = helper.getView(R.id.exam_option_name_bg);
            KSInitWebViewUtil.initAdapterWebView(getView2, builder.toString(), true, isStartEaxm);
        }
        ImageView iv_select = helper.getView(R.id.iv_select);
        if (item.isCheck()) {
            iv_select.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_ks_cricle_check));
            helper.setBackgroundResource(R.id.item_container, R.drawable.ic_radius_5_solid_3e78ed_stroke_e5e5e5);
            // The background WebView is what remains visible here; it holds content only when the
            // exam has started.
            getView.setVisibility(View.GONE);
        } else {
            if (isStartEaxm) {
                iv_select.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
                helper.setBackgroundResource(R.id.item_container, R.drawable.ic_edit_radius_5_stroke_e5e5e5);
                getView.setVisibility(View.VISIBLE);
            }
        }

    }
}
