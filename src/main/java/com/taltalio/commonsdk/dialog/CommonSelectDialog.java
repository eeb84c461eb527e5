/*
 * Builds a bottom-anchored pick list. setContent queues the row texts and setContentColor maps a
 * text to a color resource. onInitView then turns each queued text into a tappable row followed by
 * a thin divider, and appends a cancel row. Item taps reach the OnCommonSelectDialog callback with
 * their index and text while the dialog stays open; the cancel row dismisses first and reports
 * index -1. Rows are built once in onInitView, so setters must run before the view is created.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonSelectDialog extends BaseDialog {

    /**
     * Row texts in display order; a row's index here is the pos given to the callback.
     */
    private final List<String> contents = new ArrayList<>();

    private OnCommonSelectDialog onCommonSelectDialog;

    /**
     * Keyed by a row's exact text, so rows with equal text share a color; the cancel row is keyed
     * by its own label.
     */
    private Map<String, Integer> colors = new HashMap<>();

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_select;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {

        LinearLayout layout = view.findViewById(R.id.iv_root);

        for (int i = 0; i < contents.size(); i++) {
            createContentView(i, layout);
        }

        createCancelView(layout);

    }

    /**
     * finalI is captured by the click handler, so each row reports its own index; with contents
     * [Edit, Delete], tapping the second row reports pos 1 and text Delete.
     */
    private void createContentView(int finalI, LinearLayout parentView) {

        String content = contents.get(finalI);

        TextView ivTv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ResUtils.parseDimen(R.dimen.dp_53));
        ivTv.setText(content);
        ivTv.setGravity(Gravity.CENTER);
        if (colors.containsKey(content)) {
            ivTv.setTextColor(ResUtils.parseColor(colors.get(content)));
        } else {
            ivTv.setTextColor(ResUtils.parseColor(R.color.color333333));
        }

        // Only the first row gets the drawable background; every later row is plain white.
        if (finalI == 0){
            ivTv.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
        } else {
            ivTv.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        }

        ivTv.setTextSize(16);
        ivTv.setLayoutParams(params);
        // The tap does not dismiss; the callback receives the dialog and decides when to close it.
        ivTv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnCommonSelectDialog() != null) {
                    getOnCommonSelectDialog().onItemClick(CommonSelectDialog.this, ivTv, finalI, contents.get(finalI));
                }
            }
        });
        parentView.addView(ivTv);

        // A 0.5dp divider follows every row, including the last one above the cancel row.
        View lineView = new View(getContext());
        lineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(0.5f)));
        lineView.setBackgroundColor(ResUtils.parseColor(R.color.colorE5E5E5));
        parentView.addView(lineView);

    }

    private void createCancelView(LinearLayout parentView) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ResUtils.parseDimen(R.dimen.dp_52));

        TextView ivTv = new TextView(getContext());
        ivTv.setText("取消");
        ivTv.setGravity(Gravity.CENTER);
        if (colors.containsKey("取消")) {
            ivTv.setTextColor(ResUtils.parseColor(colors.get("取消")));
        } else {
            ivTv.setTextColor(ResUtils.parseColor(R.color.color333333));
        }
        ivTv.setTextSize(15);

        ivTv.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        ivTv.setLayoutParams(params);
        ivTv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismiss runs before the callback, which then gets pos -1, an index no item row
                // can have.
                dismiss();
                if (getOnCommonSelectDialog() != null) {
                    getOnCommonSelectDialog().onItemClick(CommonSelectDialog.this, ivTv, -1, "取消");
                }
            }
        });
        parentView.addView(ivTv);

    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate in order, keeping only strings
     * that EmptyUtils.isNotNullAndEmpty accepts.
     */
    public CommonSelectDialog setContent(String... contents) {
        List<String> _ls = new ArrayList<>();
        for (String content : contents) {
            if (EmptyUtils.isNotNullAndEmpty(content)) {
                _ls.add(content);
            }
        }
        this.contents.addAll(_ls);
        return this;
    }

    public OnCommonSelectDialog getOnCommonSelectDialog() {
        return onCommonSelectDialog;
    }

    public CommonSelectDialog setOnCommonSelectDialog(OnCommonSelectDialog onCommonSelectDialog) {
        this.onCommonSelectDialog = onCommonSelectDialog;
        return this;
    }

    public interface OnCommonSelectDialog {

        void onItemClick(CommonSelectDialog dialog, TextView view, int pos, String text);

    }

    /**
     * color goes to ResUtils.parseColor like the R.color ids used elsewhere, so it is a color
     * resource id; a second call for the same text replaces the first.
     */
    public CommonSelectDialog setContentColor(String content, int color) {
        colors.put(content, color);
        return this;
    }
}
