/*
 * Bottom-anchored dialog that picks a reminder lead time on a single wheel of 25 entries, where
 * index 0 means no reminder and indexes 1 to 24 mean that many hours, so the wheel position is the
 * hour value itself. Callers chain setCurrentHour and setOnSelectHourListener before the dialog
 * builds its view, because onInitView reads both fields once. Cancel reports onCancel and confirm
 * reports onConfirm with the position, and each then dismisses the dialog.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.wheel.DGJWheelView;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小时数（0 不提醒，1~24 小时）
 */
public class SelectHourDialog extends BaseDialog {

    public interface OnSelectHourListener {
        void onCancel();

        void onConfirm(int hour);
    }

    /**
     * Initial wheel index, read only in onInitView; because position equals hour, 0 preselects the
     * no-reminder entry and 24 the last entry, and setting it after the view exists does not move
     * the wheel.
     */
    private int currentHour;
    private OnSelectHourListener onSelectHourListener;

    public SelectHourDialog setCurrentHour(int currentHour) {
        this.currentHour = currentHour;
        return this;
    }

    public SelectHourDialog setOnSelectHourListener(OnSelectHourListener onSelectHourListener) {
        this.onSelectHourListener = onSelectHourListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with the submit-count dialog; the title text set in onInitView is what
        // tells the two apart.
        return R.layout.dialog_select_number;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.iv_title)).setText("截止前提醒");
        // Index 0 holds the no-reminder label and index i holds the label for i hours, up to 24,
        // so no offset is needed when reading the position back.
        List<String> hours = new ArrayList<>();
        hours.add("不提醒");
        for (int i = 1; i <= 24; i++) hours.add(i + "小时");
        DGJWheelView.WheelViewStyle style = new DGJWheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = ResUtils.parseColor(R.color.color333333);
        style.backgroundColor = ResUtils.parseColor(R.color.colorF8F8F8);
        DGJWheelView<String> wheel = view.findViewById(R.id.wheelview1);
        wheel.setWheelAdapter(new ArrayWheelAdapter<>(getActivity()));
        wheel.setSkin(DGJWheelView.Skin.DGJ);
        wheel.setStyle(style);
        wheel.setWheelSize(5);
        wheel.setWheelData(hours);
        // Applied after setWheelData so the index refers to loaded data; a value outside 0..24 is
        // passed to the wheel unchecked.
        wheel.setSelectionNotDelayed(currentHour);
        view.findViewById(R.id.cancel).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onSelectHourListener != null) onSelectHourListener.onCancel();
                dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Math.max turns a negative position into 0, so the caller never sees a negative
                // hour; for example position 3 reports 3 hours.
                if (onSelectHourListener != null) onSelectHourListener.onConfirm(Math.max(0, wheel.getCurrentPosition()));
                dismiss();
            }
        });
    }
}
