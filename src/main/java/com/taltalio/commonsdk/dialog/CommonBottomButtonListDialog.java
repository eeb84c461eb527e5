/*
 * Shows a bottom sheet with a grid of icon buttons, configured by chained setters before it is
 * shown. onInitView copies the non-null ButtonInfo entries into a ButtonListAdapter and lays them
 * out in buttonListSpanCount columns with fixed dp spacing. Each tap is routed to the
 * OnClickButtonListener with the button's id and position. Without a listener a tap just dismisses
 * the dialog, and the cancel button dismisses it in every case.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonBottomButtonListDialog extends BaseDialog {

    /**
     * Null until a setter runs, and onInitView substitutes an empty list in that case.
     */
    private List<ButtonInfo> buttonList;

    /**
     * Zero means no minimum height is applied to the grid.
     */
    private int buttonListMinHeight = 0;

    /**
     * The number of grid columns, used for both the layout manager and the spacing decoration.
     */
    private int buttonListSpanCount = 5;


    private OnClickButtonListener onClickButtonListener;

    private RecyclerView ivButtonList;
    private TextView ivCancelButton;

    public CommonBottomButtonListDialog setButtonList(ButtonInfo... buttonInfos) {
        // Arrays.asList wraps the varargs array as a fixed-size list. Null entries stay here and
        // are dropped in onInitView.
        this.buttonList = Arrays.asList(buttonInfos);
        return this;
    }

    public CommonBottomButtonListDialog setButtonList(List<ButtonInfo> buttonInfos) {
        this.buttonList = buttonInfos;
        return this;
    }

    public CommonBottomButtonListDialog setButtonListMinHeight(int buttonListMinHeight) {
        this.buttonListMinHeight = buttonListMinHeight;
        return this;
    }

    public CommonBottomButtonListDialog setButtonListSpanCount(int buttonListSpanCount) {
        this.buttonListSpanCount = buttonListSpanCount;
        return this;
    }

    public OnClickButtonListener getOnClickButtonListener() {
        return onClickButtonListener;
    }

    public CommonBottomButtonListDialog setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
        return this;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_button_list;
    }

    @Override
    protected void onInitView(View rootView, @Nullable Bundle savedInstanceState) {

        if (buttonList == null) {
            buttonList = new ArrayList<>();
        }


        ivButtonList = rootView.findViewById(R.id.iv_button_list);
        ivCancelButton = rootView.findViewById(R.id.iv_cancel_button);

        if (buttonListMinHeight != 0) {
            ivButtonList.setMinimumHeight(buttonListMinHeight);
        }
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        ivButtonList.setLayoutManager(new GridLayoutManager(getActivity(), buttonListSpanCount));
        // The decoration gets the same span count as the layout manager, and its dp spacings are
        // converted to pixels for the current display.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(buttonListSpanCount, ConvertUtils.dp2px(20), ConvertUtils.dp2px(25), ConvertUtils.dp2px(25), true, true, false);
        ivButtonList.addItemDecoration(decoration);

        List<ButtonInfo> list = new ArrayList<>();
        // Null entries are skipped, so click positions index this filtered list rather than the
        // list passed in. For example, with [A, null, B], tapping B reports position 1.
        for (ButtonInfo info : buttonList) {
            if (info != null)
                list.add(info);
        }
        ButtonListAdapter buttonListAdapter = new ButtonListAdapter(list);
        buttonListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (getOnClickButtonListener() != null) {
                    // With a listener set, the dialog stays open, and the listener receives the
                    // dialog so it can dismiss it itself.
                    getOnClickButtonListener().onClickButton(CommonBottomButtonListDialog.this, buttonListAdapter.getItem(position).id, position);
                } else {
                    dismiss();
                }
            }
        });
        ivButtonList.setAdapter(buttonListAdapter);
    }

    /**
     * Dialog位置
     */
    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 按钮/选项 点击监听
     */
    public interface OnClickButtonListener {
        void onClickButton(CommonBottomButtonListDialog dialog, String buttonId, int position);
    }

    /**
     * 按钮类
     */
    public static class ButtonInfo {
        public String id;//按钮id
        public int icon;//按钮icon
        public String name;//按钮名称
        /**
         * When true the name is drawn with color333333, otherwise with color888888. It stays true
         * unless the four-argument constructor sets it.
         */
        public boolean isgl = true;

        public ButtonInfo() {
        }

        public ButtonInfo(String id, int icon, String name) {
            this.name = name;
            this.id = id;
            this.icon = icon;
        }
        public ButtonInfo(String id, int icon, String name , boolean isgl) {
            this.name = name;
            this.id = id;
            this.icon = icon;
            this.isgl = isgl;
        }
    }

    /**
     * Binds each ButtonInfo's icon resource and name into an item_common_button_list_dialog row.
     */
    private static class ButtonListAdapter extends BaseQuickAdapter<ButtonInfo, BaseViewHolder> {
        public ButtonListAdapter(List<ButtonInfo> list) {
            super(R.layout.item_common_button_list_dialog, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ButtonInfo item) {
            helper.setImageResource(R.id.iv_button_icon, item.icon);
            helper.setText(R.id.iv_button_text, item.name);
            if (item.isgl){
                helper.setTextColorRes(R.id.iv_button_text, R.color.color333333);
            }else {
                helper.setTextColorRes(R.id.iv_button_text, R.color.color888888);
            }

        }
    }


}
